/*
 * Lists video files in a RecyclerView, each row with a name, a thumbnail and a check overlay. Both
 * taps and long presses on the thumbnail go to an OnClickVideo listener. Each InfoFile drives its
 * row: isCheckThumnail chooses between Glide loading the file on disk and the bundled app icon,
 * and isStatus shows or hides the check overlay. The caller owns selection state: it flips status
 * on the InfoFile objects and asks the adapter to rebind, since setLs only swaps the list
 * reference.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.InfoFile;

import java.io.File;
import java.util.ArrayList;

public class AdapterVideo extends RecyclerView.Adapter<AdapterVideo.VideoHolder> {
    private ArrayList<InfoFile> ls;
    private Context context;
    private OnClickVideo onClickVideo;

    public AdapterVideo(ArrayList<InfoFile> ls, Context context, OnClickVideo onClickVideo) {
        this.ls = ls;
        this.context = context;
        this.onClickVideo = onClickVideo;

    }

    public ArrayList<InfoFile> getLs() {
        return ls;
    }

    public void setLs(ArrayList<InfoFile> ls) {
        this.ls = ls;
    }

    public InfoFile getItem(int position) {
        return ls.get(position);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_video, parent, false);
        return new VideoHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, final int position) {
        final InfoFile file = getItem(position);
        holder.tv_name.setText(file.getNamefile());

        // Both branches set an image, so a recycled holder never keeps the previous row's
        // thumbnail. When the flag is false the file is not read at all.
        if (file.isCheckThumnail()) {

            Glide.with(context).load(Uri.fromFile(new File(file.getPathfile()))).into(holder.iv_image);
        } else {
            holder.iv_image.setImageResource(R.drawable.ic_icon);
        }

        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVideo.onClickVideo(position);
            }
        });

        holder.iv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onClickVideo.onLongClickVideo(position);
                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                return true;
            }
        });

        // Visibility is set in both branches because holders are recycled. Setting it only for
        // checked files would leave the overlay on unchecked rows that reuse a checked holder.
        if (file.isStatus()) {
            holder.rl_check.setVisibility(View.VISIBLE);
        } else {
            holder.rl_check.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return ls.size();

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public interface OnClickVideo {
        void onClickVideo(int postion);

        void onLongClickVideo(int postion);
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        RelativeLayout rl_check;

        public VideoHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_video);
            tv_name = itemView.findViewById(R.id.tv_name);
            // The view with id ln_check is assigned to a RelativeLayout field, so in item_video it
            // must be a RelativeLayout or this assignment throws ClassCastException.
            rl_check = itemView.findViewById(R.id.ln_check);

        }
    }
}
