/*
 * Lets a user reorder RecyclerView items by long-press drag and remove them by swipe. Both
 * gestures are forwarded to an ItemTouchMoveRecylview implementation that owns the list.
 * ItemTouchHelper calls onMove for each drag step and onSwiped once a swipe completes. This
 * callback only relays adapter positions, leaving data changes and view notification to the
 * receiver.
 */
package com.galrono.music.slideshow.adapters;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.galrono.music.slideshow.interfaces.ItemTouchMoveRecylview;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchMoveRecylview mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchMoveRecylview adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Drags move only left or right. Swipes use START and END, which follow the layout
        // direction.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so dragging continues from the
        // target's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The direction argument is ignored, so a swipe either way removes the item at the
        // holder's current adapter position.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

}
