/*
 * Shows ratio thumbnails from the app's assets in a RecyclerView and reports taps through the
 * OnClickRatio listener passed to the constructor. The image in each row depends on the
 * RatioObject's status flag, so a caller changes which ratio looks selected by flipping status on
 * the list items and asking the adapter to rebind. The list is held by reference. setLs only swaps
 * that reference and does not notify the RecyclerView, so callers must notify after replacing or
 * changing the list.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.RatioObject;

import java.util.ArrayList;

public class AdapterRatio extends RecyclerView.Adapter<AdapterRatio.RatioHolder> {

    private ArrayList<RatioObject> ls;
    private Context mContext;
    private OnClickRatio onClickRatio;

    public AdapterRatio(Context context, ArrayList<RatioObject> ls, OnClickRatio onClickRatio) {
        this.mContext = context;
        this.ls = ls;
        this.onClickRatio = onClickRatio;
    }

    public ArrayList<RatioObject> getLs() {
        return ls;
    }

    public void setLs(ArrayList<RatioObject> ls) {
        this.ls = ls;
    }

    @Override
    public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false);
        return new RatioHolder(view);
    }

    @Override
    public void onBindViewHolder(final RatioHolder holder, final int position) {

        // The position must be a valid index into ls. This holds because getItemCount reports
        // ls.size().
        final RatioObject ratioObject = ls.get(position);

        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the listener the index fixed when this row was bound, and the listener
                // decides what a selection means.
                onClickRatio.onClickRatio(position);

            }
        });

        if (ratioObject.isStatus()) {
            Glide.with(mContext).load(Uri.parse("file:///android_asset/" + ratioObject.getPathClick())).override(150, 150).into(holder.thumbnail);
        } else {
            Glide.with(mContext).load(Uri.parse("file:///android_asset/" + ratioObject.getPath())).override(150, 150).into(holder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return ls.size();
    }


    public class RatioHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public RatioHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_image);

        }
    }

    public interface OnClickRatio {
        void onClickRatio(int postion);
    }
}
