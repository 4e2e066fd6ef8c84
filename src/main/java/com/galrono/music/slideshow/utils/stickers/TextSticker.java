/*
 * Lays the text out with a StaticLayout cached in staticLayout and draws it through Sticker's
 * drawContent. setText and setTypeface drop the cached layout, so drawContent rebuilds it at
 * whatever size the paint has. setMaxTextSize only changes the bound that the next resizeText
 * starts from. To fit the text again after changing text, face or maximum, call resizeText.
 * Setters return the sticker so calls can be chained.
 */
package com.galrono.music.slideshow.utils.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker showing text, centred in a box as wide as the screen and half as high; resizeText
 * picks the largest size up to the maximum at which the text fits that box.
 */
public class TextSticker extends Sticker {
    private Context context;
    private TextPaint textPaint;
    private String text = "";
    private float maxTextSize, minTextSize;
    private StaticLayout staticLayout;
    private int width, height;

    public TextSticker(Context context) {
        this.context = context;
        // The box is the display's width in pixels and half that high; for example, 1080 px wide
        // gives a 540 px box height.
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        // Both bounds are converted from sp with the display metrics, so at a scaled density of 3
        // they are 18 px and 96 px.
        minTextSize = spToPx(6);
        maxTextSize = spToPx(32);
        textPaint.setTextSize(maxTextSize);
    }

    public TextSticker setText(String text) {
        this.text = text;
        staticLayout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    // A null typeface is the default face.
    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        staticLayout = null;
        return this;
    }

    // In sp, like a TextView's text size.
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = spToPx(size);
        return this;
    }

    public TextSticker resizeText() {
        float size = maxTextSize;
        textPaint.setTextSize(size);
        staticLayout = makeLayout();
        // Steps down one pixel at a time from the maximum until the laid-out text fits the box
        // height. Math.max makes the last step land exactly on the minimum, where the loop stops
        // even if the text is still taller than the box.
        while (size > minTextSize && staticLayout.getHeight() > height) {
            size = Math.max(minTextSize, size - 1);
            textPaint.setTextSize(size);
            staticLayout = makeLayout();
        }
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (staticLayout == null) {
            staticLayout = makeLayout();
        }
        canvas.save();
        // Shifts the text down by half the spare height, e.g. a 540 box and a 300 layout give 120.
        // A layout taller than the box gets a negative shift and overflows both edges equally.
        canvas.translate(0, (height - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    private StaticLayout makeLayout() {
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
