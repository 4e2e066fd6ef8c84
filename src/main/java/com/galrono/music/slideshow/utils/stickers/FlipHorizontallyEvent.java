package com.galrono.music.slideshow.utils.stickers;

import android.view.MotionEvent;

/**
 * The flip icon: mirrors the current sticker left to right.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
