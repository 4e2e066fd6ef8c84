/*
 * Shows theme preview images in a RecyclerView and passes taps to the OnClickTheme listener given
 * to the constructor. It reuses the item_filter row layout and hides that layout's tv_click label
 * on every bind. The list is held by reference, and setLs swaps it without notifying the
 * RecyclerView, so callers must notify after replacing or changing it.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.Theme;

import java.util.ArrayList;

public class AdapterTheme extends RecyclerView.Adapter<AdapterTheme.ThemeHolder> {
    private Context mContext;
    private ArrayList<Theme> ls;
    private OnClickTheme onClickTheme;

    public AdapterTheme(Context mContext, ArrayList<Theme> ls, OnClickTheme onClickTheme) {
        this.mContext = mContext;
        this.ls = ls;
        this.onClickTheme = onClickTheme;
    }

    public ArrayList<Theme> getLs() {
        return ls;
    }

    public void setLs(ArrayList<Theme> ls) {
        this.ls = ls;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter, parent, false);
        return new ThemeHolder(v);
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, final int position) {
        final Theme theme = ls.get(position);
        Glide.with(mContext).load(Uri.parse("file:///android_asset/" + theme.getAvat())).override(150, 150).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position fixed when this row was bound.
                onClickTheme.onClickTheme(position);
            }
        });
        // item_filter also holds a tv_click label, which is hidden on every bind so theme rows
        // show only the image.
        holder.tv_click.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return ls.size();
    }

    /**
     * Lets a listener turn a position from onClickTheme back into its Theme. A position outside ls
     * throws IndexOutOfBoundsException.
     */
    public Theme getItem(int position) {
        return ls.get(position);
    }

    public interface OnClickTheme {
        void onClickTheme(int position);
    }

    public class ThemeHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView tv_click;

        public ThemeHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_image);
            tv_click = itemView.findViewById(R.id.tv_click);

        }
    }
}
