package com.galrono.music.slideshow.utils.stickers;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the current sticker. gravity: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    final Drawable drawable;
    final int gravity;
    StickerIconEvent iconEvent;
    // Centre on the view, set each time the icon is drawn.
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
