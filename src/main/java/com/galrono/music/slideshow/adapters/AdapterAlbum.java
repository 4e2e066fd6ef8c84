/*
 * Binds a list of Image objects to album rows, each with the file name as title and a thumbnail
 * loaded by Glide from the file path. A tap on the thumbnail reports the row's position to the
 * OnClickAlbum callback, and the owner looks the item up again, for instance through getAlbumList.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.Image;

import java.io.File;
import java.util.ArrayList;

public class AdapterAlbum extends RecyclerView.Adapter<AdapterAlbum.ItemAlbum> {
    private Context mContext;
    private ArrayList<Image> albumList;
    private OnClickAlbum onClickAlbum;

    public AdapterAlbum(Context mContext, ArrayList<Image> ls, OnClickAlbum onClickAlbum) {
        this.mContext = mContext;
        this.albumList = ls;
        this.onClickAlbum = onClickAlbum;
    }

    /**
     * Returns the adapter's own list reference, so edits through it change what the adapter shows
     * after the caller notifies it.
     */
    public ArrayList<Image> getAlbumList() {
        return albumList;
    }

    @Override
    public ItemAlbum onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new ItemAlbum(root);
    }

    @Override
    public void onBindViewHolder(final ItemAlbum holder, final int position) {
        final Image album = albumList.get(position);
        holder.title.setText(album.getNamefile());
        // Unlike the other image adapters, no override size is set here, so Glide picks the size
        // from the target view.
        Glide.with(mContext).load(new File(album.getPathfile())).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was last bound.
                onClickAlbum.onClickAlbum(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Caches the row's title and thumbnail views so binding does not search the layout again.
     */
    public class ItemAlbum extends RecyclerView.ViewHolder {
        TextView title;
        ImageView thumbnail;


        public ItemAlbum(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_name_folder);
        }
    }

    public interface OnClickAlbum {
        void onClickAlbum(int position);
    }
}
