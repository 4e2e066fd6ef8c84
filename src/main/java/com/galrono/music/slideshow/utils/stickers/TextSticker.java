package com.galrono.music.slideshow.utils.stickers;

import android.content.Context;
import android.graphics.Typeface;

// Placeholder until the issue on text and stickers: compile-only members.
public class TextSticker extends Sticker {
    public TextSticker(Context context) {
    }

    public TextSticker setText(String text) {
        return this;
    }

    public TextSticker setTextColor(int color) {
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        return this;
    }

    public TextSticker setMaxTextSize(float size) {
        return this;
    }

    public TextSticker resizeText() {
        return this;
    }
}
