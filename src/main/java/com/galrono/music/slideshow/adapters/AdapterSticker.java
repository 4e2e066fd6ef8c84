/*
 * Supplies sticker thumbnails from the app's assets to an AdapterView through the BaseAdapter
 * contract. getView reuses a recycled row when one is passed in, looks up its image view, and has
 * Glide load the sticker's asset path into it at 150 by 150 pixels.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.StickerObject;

import java.util.ArrayList;

public class AdapterSticker extends BaseAdapter {

    private Context context;
    private ArrayList<StickerObject> ls;
    ImageView iv_stick;

    public AdapterSticker(ArrayList<StickerObject> ls, Context context) {
        this.ls = ls;
        this.context = context;
    }

    public ArrayList<StickerObject> getLs() {
        return ls;
    }

    public void setLs(ArrayList<StickerObject> ls) {
        this.ls = ls;
    }

    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public StickerObject getItem(int position) {
        return ls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must tell rows apart by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null convertView means there is no row to reuse, so a fresh item_sticker layout is
            // inflated. Otherwise the old row is rebound with this position's sticker.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticker, null);
        }

        iv_stick = convertView.findViewById(R.id.iv_effect);

        StickerObject sticker = getItem(position);

        Glide.with(context).load(Uri.parse("file:///android_asset/" + sticker.getPathSticker())).override(150, 150).into(iv_stick);
        return convertView;
    }
}
