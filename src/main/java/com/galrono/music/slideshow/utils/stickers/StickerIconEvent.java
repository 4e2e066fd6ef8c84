package com.galrono.music.slideshow.utils.stickers;

import android.view.MotionEvent;

/**
 * What a BitmapStickerIcon does when it is pressed, dragged and released on the current sticker.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
