/*
 * Fills a ListView with InfoFile rows showing the track name and author. Recycled row views are
 * reused when given, but child views are looked up again on every getView call into fields shared
 * by the whole adapter. An item's status chooses between a transparent background and the
 * item_music_click drawable. A tap on the row reports its position to OnClickAddMusicListView.
 */
package com.galrono.music.slideshow.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.InfoFile;

import java.util.ArrayList;

public class AdapterMusic extends BaseAdapter {

    /**
     * These view fields are overwritten on each getView call, so they refer only to the row bound
     * most recently.
     */
    ImageView iv_music;
    LinearLayout ln_item;
    TextView tv_name, tv_author, tv_size, tv_add;
    private ArrayList<InfoFile> ls;
    private LayoutInflater inflater;
    private boolean check = true;
    private OnClickAddMusicListView onClick;

    public AdapterMusic(ArrayList<InfoFile> ls, LayoutInflater inflater, OnClickAddMusicListView onClick) {
        this.ls = ls;
        this.inflater = inflater;
        this.onClick = onClick;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public ArrayList<InfoFile> getLs() {
        return ls;
    }

    public void setLs(ArrayList<InfoFile> ls) {
        this.ls = ls;
    }

    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public InfoFile getItem(int i) {
        return ls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int p, View view, ViewGroup viewGroup) {

        // Reuses the recycled row when the ListView passes one and inflates only when there is
        // none.
        if (view == null) {
            view = inflater.inflate(R.layout.item_music, null);
        }
        // With no holder stored on the row, each call runs findViewById again for every child
        // view.
        ln_item = view.findViewById(R.id.ln_item);
        tv_name = view.findViewById(R.id.tv_name_music);
        tv_author = view.findViewById(R.id.tv_author);
        tv_size = view.findViewById(R.id.tv_size_music);
        tv_add = view.findViewById(R.id.tv_add);
        iv_music = view.findViewById(R.id.iv_music);

        final InfoFile infoFile = getItem(p);

        tv_name.setText(infoFile.getNamefile());
        tv_author.setText(infoFile.getAuthor());
        // Status true clears the background, and false applies the drawable that marks the row.
        if (infoFile.isStatus()) {
            ln_item.setBackgroundColor(Color.TRANSPARENT);
        } else
            ln_item.setBackgroundResource(R.drawable.item_music_click);
        ln_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // p is the position this view was bound with in this getView call.
                onClick.onAddMusic(p);
            }
        });

        return view;
    }

    public interface OnClickAddMusicListView {

        void onAddMusic(int position);
    }
}
