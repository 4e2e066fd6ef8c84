package com.galrono.music.slideshow.utils.stickers;

import android.view.MotionEvent;

/**
 * What a BitmapStickerIcon does when it is dragged and released on the current sticker; most icons
 * act only on release.
 */
public interface StickerIconEvent {
    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    void onActionUp(StickerView stickerView, MotionEvent event);
}
