/*
 * Binds FilterFrameObjects to rows in one of two modes chosen by isEffect. In frame mode each row
 * shows a 150x150 thumbnail loaded from the app's assets; in effect mode the row is widened and
 * shows only the item's title text. In both modes a tap reports the position to OnClickFilter, and
 * the item's status flag shows or hides the tv_click marker. The list and the mode can be swapped
 * through setters; the caller then has to notify the adapter for rows to be rebound.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.FilterFrameObjects;

import java.util.ArrayList;

public class AdapterFilter extends RecyclerView.Adapter<AdapterFilter.FilterHolder> {
    private Context mContext;
    private ArrayList<FilterFrameObjects> ls;
    private OnClickFilter onClickFilter;
    /**
     * Picks which of the two row looks onBindViewHolder uses for every row.
     */
    private boolean isEffect = false;

    public AdapterFilter(Context mContext, ArrayList<FilterFrameObjects> ls, OnClickFilter onClickFilter, boolean isEffect) {
        this.mContext = mContext;
        this.ls = ls;
        this.onClickFilter = onClickFilter;
        this.isEffect = isEffect;
    }

    public ArrayList<FilterFrameObjects> getLs() {
        return ls;
    }

    /**
     * Only replaces the reference; nothing is rebound until the caller notifies the adapter.
     */
    public void setLs(ArrayList<FilterFrameObjects> ls) {
        this.ls = ls;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterHolder(root);
    }

    public boolean isEffect() {
        return isEffect;
    }

    /**
     * Only flips the flag; rows already on screen keep their old look until they are rebound.
     */
    public void setEffect(boolean effect) {
        isEffect = effect;
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        FilterFrameObjects fl = ls.get(position);
        if (!isEffect) {
            holder.tv_effect.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(Uri.parse("file:///android_asset/" + fl.getPathImage())).override(150, 150).into(holder.thumbnail);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickFilter.onClickFilter(position);
                }
            });
        } else {

            // The cast needs the row's root to be attached to a RecyclerView; the width comes from
            // the s100dp dimension so text labels get a fixed width.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.ln_filter.getLayoutParams();
            params.width = mContext.getResources().getDimensionPixelSize(R.dimen.s100dp);
            holder.ln_filter.setLayoutParams(params);
            holder.tv_effect.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.tv_effect.setText(fl.getTilte());
            // In effect mode the listener goes on the text view, because the thumbnail is hidden
            // and gets no click.
            holder.tv_effect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickFilter.onClickFilter(position);
                }
            });
        }
        // The marker follows the item's status in both modes, so selection shows the same way for
        // frames and effects.
        if (fl.isStatus()) {
            holder.tv_click.setVisibility(View.VISIBLE);
        } else {
            holder.tv_click.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return ls.size();
    }


    public class FilterHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView tv_click;
        LinearLayout ln_filter;
        TextView tv_effect;

        public FilterHolder(View view) {
            super(view);
            ln_filter = view.findViewById(R.id.ln_filter);
            thumbnail = view.findViewById(R.id.iv_image);
            tv_click = view.findViewById(R.id.tv_click);
            tv_effect = view.findViewById(R.id.tv_effect);


        }
    }

    public interface OnClickFilter {
        void onClickFilter(int position);
    }
}
