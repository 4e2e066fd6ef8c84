/*
 * Shows one saved image whose file path arrives as an intent extra, with the path printed under
 * it, a banner ad, and buttons to share, delete or go back. onCreate reads the path and the two
 * target package names before calling init, because init and the shared click listener both read
 * those fields. Each share button goes through Utils.creatShare with the same path and image MIME
 * type. Deleting is confirmed through a WarrmingDialog whose OK callback removes the file and
 * closes the screen. Back, by button or key, plays the same exit transition before finishing.
 */
package com.galrono.music.slideshow.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.dialogs.WarrmingDialog;
import com.galrono.music.slideshow.utils.Ads;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import java.io.File;

public class SlideImageActivity extends AppCompatActivity {
    private ImageView iv_image, iv_remove;
    private LinearLayout ln_fb, ln_in, ln_share;
    private String pathImage;
    private ImageView iv_back;
    private TextView tv_title, tv_link;
    private WarrmingDialog removeDialog;
    private String packFB;
    private String packIN;
    /**
     * MIME type passed to every share call; the wildcard lets the receiving app accept any image
     * format.
     */
    private String typeimage = "image/*";
    private RelativeLayout rlads;

    /**
     * One listener is attached to the back, remove and three share views, and it picks the action
     * by view id, so a new button needs both a case here and a setOnClickListener call in init.
     */
    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.ln_fb:
                    // The install check comes before the share so that a missing app gives a short
                    // toast rather than a share aimed at a package that is not there.
                    if (Utils.isPackageInstalled(SlideImageActivity.this, packFB)) {
                        Utils.creatShare(SlideImageActivity.this, packFB, pathImage, typeimage);
                    } else {
                        Toast.makeText(SlideImageActivity.this, getResources().getString(R.string.fb_una), Toast.LENGTH_SHORT).show();

                    }
                    break;
                case R.id.ln_in:
                    if (Utils.isPackageInstalled(SlideImageActivity.this, packIN)) {
                        Utils.creatShare(SlideImageActivity.this, packIN, pathImage, typeimage);
                    } else {
                        Toast.makeText(SlideImageActivity.this, getResources().getString(R.string.is_unva), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ln_more:
                    // This row uses the same helper and MIME type as the two app-specific rows but
                    // has no install check.
                    Utils.creatShare(SlideImageActivity.this, "", pathImage, typeimage);
                    break;
                case R.id.iv_back:
                    // Same transition-then-finish order as onBackPressed, so both ways out look
                    // the same.
                    AnimationTranslate.previewAnimation(SlideImageActivity .this);
                    finish();
                    break;
                case R.id.iv_remove:
                    // Only opens the confirmation; the file is deleted later, in the dialog's OK
                    // callback built in init.
                    removeDialog.show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the same bits as both value and mask turns on translucent navigation and
        // fullscreen without touching other window flags.
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_slide_image);
        Intent intent = getIntent();

        // The caller must supply this extra, since init passes it straight to new File, string
        // concatenation and Uri.parse.
        pathImage = intent.getStringExtra(Contants.DATAINTENT);
        packFB = "com.facebook.katana";
        packIN = "com.instagram.android";
        // Must run after pathImage, packFB and packIN are set, because it builds the dialog, the
        // link text and the image from them.
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again each time the window regains focus, for example
        // after removeDialog closes, so the bars stay hidden.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // hide status bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

        }
    }

    public void init() {
        iv_remove = findViewById(R.id.iv_remove);
        // The dialog is built once and reused on every tap of the remove button; OK deletes the
        // file only if it exists and then finishes the screen either way.
        removeDialog = new WarrmingDialog(this, new WarrmingDialog.OnButtonClick() {
            @Override
            public void onOkClick() {
                File file = new File(pathImage);
                if (file.exists()) {
                    file.delete();
                }
                finish();
            }

            @Override
            public void onCancelClick() {

            }
        }, getResources().getString(R.string.title_remove), getResources().getString(R.string.content_remove));
        rlads = findViewById(R.id.rlads);
        // The ad container is hidden when loading fails and shown on load or open, so a failed ad
        // leaves no empty space.
        Ads.showBanner(this, rlads, new Ads.OnAdsListener() {
            @Override
            public void onError() {
                rlads.setVisibility(View.GONE);
                Log.d("DEBUG", "error");
            }

            @Override
            public void onAdLoaded() {
                rlads.setVisibility(View.VISIBLE);
                Log.d("DEBUG", "loaded");
            }

            @Override
            public void onAdOpened() {
                rlads.setVisibility(View.VISIBLE);
                Log.d("DEBUG", "opened");
            }
        });
        // The remove button is made visible in code here, so the layout alone does not decide
        // whether it shows.
        iv_remove.setVisibility(View.VISIBLE);
        iv_remove.setOnClickListener(on_click);
        iv_image = findViewById(R.id.iv_image);

        ln_fb = findViewById(R.id.ln_fb);
        ln_in = findViewById(R.id.ln_in);
        ln_share = findViewById(R.id.ln_more);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.collections));
        tv_link = findViewById(R.id.tv_link);
        // Shows two lines, the word Link and then the full file path.
        tv_link.setText("Link" + "\n" + pathImage);


        ln_fb.setOnClickListener(on_click);
        ln_in.setOnClickListener(on_click);
        ln_share.setOnClickListener(on_click);
        iv_back.setOnClickListener(on_click);
        // The plain file path is handed to the ImageView as a parsed URI.
        iv_image.setImageURI(Uri.parse(pathImage));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // Matches the iv_back branch of on_click, so the hardware back key and the back button
        // leave the same way.
        AnimationTranslate.previewAnimation(this);
        finish();
    }
}
