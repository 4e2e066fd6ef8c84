/*
 * Callbacks for removing an item and moving one between list positions.
 */
package com.galrono.music.slideshow.interfaces;

public interface ItemTouchMoveRecylview {
    void onItemDismiss(int position);
    boolean onItemMove(int fromPosition, int toPosition);
}
