/*
 * Lists font files from the app's assets for an AdapterView and draws each row's text in its own
 * typeface. Each string in the list is an asset path handed straight to Typeface.createFromAsset.
 */
package com.galrono.music.slideshow.adapters;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.music.slideshow.R;

import java.util.ArrayList;

public class AdapterTextFont extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> ls;
    TextView tv_text;

    public AdapterTextFont(LayoutInflater inflater, ArrayList<String> ls) {
        this.inflater = inflater;
        this.ls = ls;
    }


    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public String getItem(int position) {
        return ls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_font, null);
        }

        tv_text = convertView.findViewById(R.id.tv_text);

        String url = getItem(position);
        AssetManager assetManager = convertView.getContext().getAssets();
        // A new Typeface is built on every getView call, including when a recycled row is rebound.
        // The path must name a font asset, or createFromAsset throws.
        Typeface font = Typeface.createFromAsset(assetManager, url);

        tv_text.setTypeface(font);
        return convertView;
    }
}
