/*
 * Offers four fixed slide durations in a dialog and reports the chosen one in milliseconds through
 * the OnButtonClicked callback given to the constructor. onCreate binds the four option views and
 * routes their clicks to onClick. onClick maps the clicked view's id to a value, reports it, then
 * dismisses the dialog.
 */
package com.galrono.music.slideshow.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.galrono.music.slideshow.R;

public class DurationDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Receives the chosen duration; the constructor stores it without a null check, and onClick
     * calls it for each recognised option.
     */
    private OnButtonClicked onButtonClicked;
    private TextView tv_1s, tv_1_5s, tv_2_0s, tv_3_0s;

    public DurationDialog(@NonNull Context context, OnButtonClicked onButtonClicked) {
        super(context);
        this.onButtonClicked = onButtonClicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window, so only the layout's own background shows around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_duration);
        tv_1s = findViewById(R.id.tv_1s);
        tv_1_5s = findViewById(R.id.tv_1_5s);
        tv_2_0s = findViewById(R.id.tv_2_0s);
        tv_3_0s = findViewById(R.id.tv_3_0s);
        tv_1s.setOnClickListener(this);
        tv_1_5s.setOnClickListener(this);
        tv_2_0s.setOnClickListener(this);
        tv_3_0s.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each id maps to a whole number of milliseconds, e.g. the 1.5 s option reports 1500; an
        // unmatched id reports nothing but still reaches dismiss below.
        switch (v.getId()) {
            case R.id.tv_1s:
                onButtonClicked.onButtonClick(1000);
                break;
            case R.id.tv_1_5s:
                onButtonClicked.onButtonClick(1500);
                break;
            case R.id.tv_2_0s:
                onButtonClicked.onButtonClick(2000);
                break;
            case R.id.tv_3_0s:
                onButtonClicked.onButtonClick(3000);
                break;
        }
        dismiss();
    }

    public interface OnButtonClicked {
        /**
         * duration is in milliseconds, one of 1000, 1500, 2000 or 3000.
         */
        void onButtonClick(int duration);
    }
}
