/*
 * Shows an untitled progress dialog that can't be cancelled, whose text uploadDiag sets to a
 * percentage; the text view exists only after onCreate, which show() triggers.
 */
package com.galrono.music.slideshow.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.TextView;

import com.galrono.music.slideshow.R;

public class ProcessingDialog extends Dialog {
    private TextView tv_content;

    public ProcessingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_process);
        setCancelable(false);
         tv_content= findViewById(R.id.tv_content);
    }


    /**
     * Writes pt followed by " %", e.g. 42 becomes "42 %"; any exception, such as the view not yet
     * being bound, is printed rather than thrown.
     */
    public void uploadDiag(int pt) {

        try {
            tv_content.setText( pt+ " %");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
