package com.galrono.music.slideshow.utils.stickers;

import android.graphics.drawable.Drawable;

// Placeholder until the issue on text and stickers: compile-only members.
public class BitmapStickerIcon {
    public BitmapStickerIcon(Drawable drawable, int gravity) {
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
    }
}
