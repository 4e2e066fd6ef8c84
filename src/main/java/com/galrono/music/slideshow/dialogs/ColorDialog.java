/*
 * Shows a colour picker over a transparent window. Each swatch view maps to the colour resource at
 * the same index in a parallel array. Any tap closes the dialog before the listener is told what
 * was picked.
 */
package com.galrono.music.slideshow.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.galrono.music.slideshow.R;

/**
 * Lets the user pick one of eight fixed colours and passes it to the listener, or cancel.
 */
public class ColorDialog extends AlertDialog implements View.OnClickListener {
    /**
     * SWATCHES and COLORS are parallel arrays: the swatch at index i picks the colour at index i.
     * Both must keep the same order and length.
     */
    private static final int[] SWATCHES = {R.id.tv_black, R.id.tv_white, R.id.tv_red, R.id.tv_green,
            R.id.tv_blue, R.id.tv_yellow, R.id.tv_orange, R.id.tv_purple};
    private static final int[] COLORS = {R.color.color_black, R.color.color_white, R.color.color_red,
            R.color.color_green, R.color.color_blue, R.color.color_yellow, R.color.color_orange, R.color.color_purple};
    private OnButtonClicked onButtonClicked;

    public ColorDialog(@NonNull Context context, OnButtonClicked onButtonClicked) {
        super(context);
        this.onButtonClicked = onButtonClicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent window background, only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_color);
        for (int id : SWATCHES) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the listener runs after it has already closed.
        dismiss();
        // The first swatch whose id matches wins. For example, tv_red is index 2, so color_red
        // resolved to an int is passed on. tv_cancel is the only other view given this listener,
        // so it falls through to onCancelClicked.
        for (int i = 0; i < SWATCHES.length; i++) {
            if (v.getId() == SWATCHES[i]) {
                onButtonClicked.onColorClicked(getContext().getResources().getColor(COLORS[i]));
                return;
            }
        }
        onButtonClicked.onCancelClicked();
    }

    public interface OnButtonClicked {
        void onColorClicked(int color);

        void onCancelClicked();
    }
}
