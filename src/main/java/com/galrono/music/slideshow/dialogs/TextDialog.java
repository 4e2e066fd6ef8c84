/*
 * Collects a caption with a font and a color and hands them to the OnButtonClick callback. The
 * spinner lists font asset paths from Utils.initListFont; picking one loads that typeface,
 * previews it in the input field and keeps it for the result. The color swatch opens a ColorDialog
 * whose choice or cancellation updates the kept color. OK and cancel both dismiss this dialog
 * before calling the callback, so the caller runs after the dialog is gone.
 */
package com.galrono.music.slideshow.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.adapters.AdapterTextFont;
import com.galrono.music.slideshow.utils.Utils;

import java.util.ArrayList;

public class TextDialog extends Dialog implements View.OnClickListener {
    private OnButtonClick onButtonClick;
    private ArrayList<String> lsFont;
    private Spinner spinner;
    private EditText ed_input;
    private TextView tv_color, tv_cancel, tv_ok;
    private ColorDialog colorDialog;
    /**
     * Stays null until the spinner reports a selection, and is passed to onOkClick as it stands.
     */
    private Typeface typeface;
    /**
     * Starts as black and changes only through the color dialog's callbacks.
     */
    private int color;
    private AdapterTextFont adapterTextFont;
    private LinearLayout ln_dialog;
    public TextDialog(@NonNull Context context, OnButtonClick onButtonClick) {
        super(context);
        this.onButtonClick = onButtonClick;
        color = Color.BLACK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_text);
        // The panel is sized to the screen width less one s30sp dimension, e.g. a 1080 px screen
        // with that dimension at 90 px gives 990 px; the cast below requires the panel's parent to
        // be a RelativeLayout.
        int width = Utils.getWidthScreen(getContext());
        ln_dialog = findViewById(R.id.ln_dialog);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ln_dialog.getLayoutParams();
        lp.width = width - getContext().getResources().getDimensionPixelSize(R.dimen.s30sp);
        ln_dialog.setLayoutParams(lp);
        ed_input = findViewById(R.id.ed_input);
        tv_color = findViewById(R.id.tv_color);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        spinner = findViewById(R.id.sp_font);
        lsFont = Utils.initListFont();
        adapterTextFont = new AdapterTextFont(getLayoutInflater(), lsFont);
        spinner.setAdapter(adapterTextFont);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at position is used as a path in the app's assets, and the
                // typeface is loaded again on every selection.
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), adapterTextFont.getItem(position));
                ed_input.setTypeface(face);
                typeface = face;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tv_color.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Built once here and reused on each swatch click; its callbacks write into this dialog's
        // color field and the swatch background.
        colorDialog = new ColorDialog(getContext(), new ColorDialog.OnButtonClicked() {
            @Override
            public void onColorClicked(int color) {
                TextDialog.this.color = color;
                tv_color.setBackgroundColor(color);
            }

            @Override
            public void onCancelClicked() {
                // Cancelling the color picker returns the color, and the swatch showing it, to
                // black.
                TextDialog.this.color = Color.BLACK;
                tv_color.setBackgroundColor(Color.BLACK);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_color:
                colorDialog.show();
                break;
            case R.id.tv_ok:
                // Starts empty so that if reading the field fails the empty branch runs; both
                // branches dismiss first and then report, the empty one passing "".
                String input = "";
                try {
                    input = ed_input.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (input.equals("")) {
                    dismiss();
                    onButtonClick.onOkClick("", typeface, color);
                } else {
                    dismiss();

                    onButtonClick.onOkClick(ed_input.getText().toString(), typeface, color);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                onButtonClick.onCancelClick();
                break;

        }
    }

    /**
     * Exactly one method is called each time the dialog is closed through its buttons, onOkClick
     * with the text, the possibly null typeface and the color, or onCancelClick.
     */
    public interface OnButtonClick {
        void onOkClick(String content, Typeface typeface, int color);

        void onCancelClick();
    }

}
