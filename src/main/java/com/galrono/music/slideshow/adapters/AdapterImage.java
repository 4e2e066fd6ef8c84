/*
 * Binds Image objects to a grid of 150x150 thumbnails loaded by Glide from each file path. A tap
 * always reports the position through OnClickImage.onClickImage. When checkalbum is false, a long
 * press also reports the position and each row shows or hides its check overlay from the image's
 * status flag. When it is true, neither the long-press listener nor the overlay is set here.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.Image;

import java.io.File;
import java.util.ArrayList;

public class AdapterImage extends RecyclerView.Adapter<AdapterImage.ItemImage> {

    private Context mContext;
    private ArrayList<Image> lsImage;
    private OnClickImage onClickImage;
    /**
     * True by default, so long press and the check overlay stay off until setCheckalbum(false) is
     * called.
     */
    private boolean checkalbum = true;

    public AdapterImage(Context mContext, ArrayList<Image> ls, OnClickImage onClickImage) {
        this.mContext = mContext;
        this.lsImage = ls;
        this.onClickImage = onClickImage;
    }

    public boolean isCheckalbum() {
        return checkalbum;
    }

    /**
     * Does not rebind rows; the new mode applies to rows bound after this call.
     */
    public void setCheckalbum(boolean checkalbum) {
        this.checkalbum = checkalbum;
    }

    @Override
    public ItemImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ItemImage(root);
    }

    /**
     * Looks up by index in the current list; an index outside it throws.
     */
    public Image getItem(int p) {
        return lsImage.get(p);
    }

    public ArrayList<Image> getLsImage() {
        return lsImage;
    }

    public void setLsImage(ArrayList<Image> lsImage) {
        this.lsImage = lsImage;
    }

    @Override
    public void onBindViewHolder(final ItemImage holder, final int position) {
        Image image = lsImage.get(position);
        Glide.with(mContext).load(new File(image.getPathfile())).override(150, 150).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickImage.onClickImage(position);
            }
        });
        // Both the long-press listener and the overlay visibility are set only in this branch.
        if (checkalbum == false) {
            holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onClickImage.onLongClickImage(position);
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire when the finger lifts.
                    return true;
                }
            });

            if (image.isStatus()) {
                holder.rl_check.setVisibility(View.VISIBLE);
            } else {
                holder.rl_check.setVisibility(View.GONE);

            }
        }

    }


    @Override
    public int getItemCount() {
        return lsImage.size();
    }


    public class ItemImage extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        RelativeLayout rl_check;

        public ItemImage(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_image);
            rl_check = view.findViewById(R.id.ln_check);

        }
    }

    /**
     * The owner must implement both methods, even if it only uses onClickImage.
     */
    public interface OnClickImage {
        void onLongClickImage(int pos);

        void onClickImage(int pos);
    }
}
