/*
 * Shows a reorderable list of chosen image paths, each with a thumbnail and one action button.
 * Drags come in through onItemMove, which reorders the string list in place, passes the move on to
 * the listener set with setMoveLoadRecylview, and then tells the RecyclerView. The action button
 * reports the holder's current position to OnClickImage. isMakerVideo picks only the button's
 * icon.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.interfaces.ItemTouchMoveRecylview;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AdapterImageSelected extends RecyclerView.Adapter<AdapterImageSelected.ItemImage> implements ItemTouchMoveRecylview {

    private Context mContext;
    private ArrayList<String> lsImage;
    private OnClickImage onClickImage;
    private ItemTouchMoveRecylview moveLoadRecylview;
    /**
     * True shows an edit icon on each row's button, false a delete icon; the callback is the same
     * either way.
     */
    private boolean isMakerVideo = true;

    public AdapterImageSelected(Context mContext, ArrayList<String> ls, boolean isMakerVideo, OnClickImage onClickImage) {
        this.mContext = mContext;
        this.lsImage = ls;
        this.isMakerVideo = isMakerVideo;
        this.onClickImage = onClickImage;
    }

    public ItemTouchMoveRecylview getMoveLoadRecylview() {
        return moveLoadRecylview;
    }

    /**
     * Must be set before the first drag, because onItemMove calls this listener without a null
     * check.
     */
    public void setMoveLoadRecylview(ItemTouchMoveRecylview moveLoadRecylview) {
        this.moveLoadRecylview = moveLoadRecylview;
    }

    public ArrayList<String> getLsImage() {
        return lsImage;
    }

    public void setLsImage(ArrayList<String> lsImage) {
        this.lsImage = lsImage;
    }

    @Override
    public ItemImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image1, parent, false);
        return new ItemImage(root);
    }

    @Override
    public void onBindViewHolder(final ItemImage holder, final int position) {
        String image = lsImage.get(position);
        Glide.with(mContext).load(new File(image)).override(150, 150).into(holder.thumbnail);

        holder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time so the index stays right after drags;
                // RecyclerView returns NO_POSITION (-1) if the holder is no longer bound.
                onClickImage.onClickcleanImage(holder.getAdapterPosition());
            }
        });
        if (isMakerVideo) {
            holder.iv_remove.setImageResource(R.drawable.ic_edittext);
        } else {
            holder.iv_remove.setImageResource(R.drawable.ic_del);

        }

    }


    @Override
    public int getItemCount() {
        return lsImage.size();
    }

    /**
     * Neighbouring swaps shift the item one step at a time: moving index 1 to 3 in [A,B,C,D] gives
     * [A,C,B,D], then [A,C,D,B], so the others slide back by one instead of trading places with
     * the moved item.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++)
                Collections.swap(lsImage, i, i + 1);
        } else {
            for (int i = fromPosition; i > toPosition; i--)
                Collections.swap(lsImage, i, i - 1);
        }
        // The outside listener gets the same from and to indices after the list is already
        // reordered, then the view is told to animate the move.
        moveLoadRecylview.onItemMove(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }


    public class ItemImage extends RecyclerView.ViewHolder {
        ImageView thumbnail, iv_remove;


        public ItemImage(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_image);
            iv_remove = view.findViewById(R.id.iv_remove);

        }
    }

    public interface OnClickImage {

        void onClickcleanImage(int pos);
    }
}
