/*
 * Shows a spinning indeterminate circle with a label while a long task runs, and can be closed
 * neither by touch outside nor by the back key. updatePro and setContent both write to the same
 * label, so whichever runs last decides what it shows, a percentage or free text.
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

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.galrono.music.slideshow.R;

public class ProcessingFfmpegDialog extends AlertDialog {
    private AnimatedCircleLoadingView circleProgress;
    private Context context;
    private TextView tv_pt;

    public ProcessingFfmpegDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_progressbar);
        tv_pt= findViewById(R.id.tv_pt);
        setCancelable(false);
        circleProgress = findViewById(R.id.cricleload);
        circleProgress.startIndeterminate();
    }

    /**
     * Values above 100 are ignored; any other value makes the label visible and shows it with a
     * percent sign, e.g. 57 shows "57%".
     */
    public void updatePro(int pt) {
        if (pt <= 100) {
             tv_pt.setVisibility(View.VISIBLE);
            try {
                tv_pt.setText(pt + "%");
            } catch (Exception e) {
                circleProgress = findViewById(R.id.cricleload);
                e.printStackTrace();
            }
        }
    }
    /**
     * Replaces the label text with s as given; unlike updatePro it leaves the label's visibility
     * alone.
     */
    public void setContent(String s){
        try {
            tv_pt.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Left empty so the back key does nothing while processing runs.
     */
    @Override
    public void onBackPressed() {
    }
}
