/*
 * Binds Item objects to rows that each show an icon and a title. An item's status picks both the
 * icon, its clicked image or its normal one, and the title color, yellow or the normal text color.
 * A tap on the icon reports the row position to ClickItemRC. The owner changes the status and
 * notifies the adapter to move the highlight.
 */
package com.galrono.music.slideshow.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.Item;

import java.util.ArrayList;

public class AdapterItems extends RecyclerView.Adapter<AdapterItems.ItemHolder> {
    private ArrayList<Item> ls;
    private ClickItemRC onClickItem;
    private Context context;

    public AdapterItems(ArrayList<Item> ls, Context context, ClickItemRC onClickItem) {
        this.ls = ls;
        this.context = context;
        this.onClickItem = onClickItem;
    }

    public ArrayList<Item> getLs() {
        return ls;
    }

    public void setLs(ArrayList<Item> ls) {
        this.ls = ls;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        View root = LayoutInflater.from(context).inflate(R.layout.itemrc_layout, parent, false);
        return new ItemHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        Item item = getItem(position);
        holder.tv_title.setText(item.getTitle());
        // Both the icon and the title color follow status, so a selected row is set apart in two
        // ways at once.
        if (item.isStatus()) {
            holder.iv_item.setImageResource(item.getImageClicked());
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.colorYellow));
        } else {
            holder.iv_item.setImageResource(item.getImage());
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        // Only the icon is clickable; a tap on the title does nothing.
        holder.iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItem.onClickItems(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ls.size();
    }

    /**
     * Indexes the current list; onBindViewHolder reads rows through this.
     */
    public Item getItem(int p) {
        return ls.get(p);
    }

    public interface ClickItemRC {
        void onClickItems(int position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        TextView tv_title;

        public ItemHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_titleitem);
            iv_item = view.findViewById(R.id.iv_item);
        }
    }
}
