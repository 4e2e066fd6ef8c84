/*
 * A two-button confirmation dialog with a title and message supplied by the caller. The
 * constructor stores the texts and the listener, and onCreate builds the views and fills them.
 * onClick closes the dialog and then reports which of the two buttons was pressed.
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

/**
 * Asks the user to confirm: shows a title and a content, and reports OK or Cancel to the
 * listener after closing.
 */
public class WarrmingDialog extends AlertDialog implements View.OnClickListener {
    private OnButtonClick onButtonClick;
    private String title, content;
    private TextView tv_title, tv_content, tv_ok, tv_cancel;

    /**
     * title and content are only stored here and reach the views in onCreate. They must therefore
     * be set before the dialog is shown.
     */
    public WarrmingDialog(@NonNull Context context, OnButtonClick onButtonClick, String title, String content) {
        super(context);
        this.onButtonClick = onButtonClick;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent window background, only the layout's own drawing shows around the
        // dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_warrming);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before either callback runs, so the listener sees it already
        // dismissed.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_ok:
                onButtonClick.onOkClick();
                break;
            case R.id.tv_cancel:
                onButtonClick.onCancelClick();
                break;
        }
    }

    public interface OnButtonClick {
        void onOkClick();

        void onCancelClick();
    }
}
