/*
 * Plays an exported or saved slideshow video in a VideoView and offers to share it to Facebook,
 * Instagram or any app. onCreate reads the path from the intent and may move the file first. It
 * then wires every button to the single on_click listener, and all of the actions read the final
 * pathVideo. The move has to happen before the link text and the player path are set, because both
 * read pathVideo afterwards.
 */
package com.galrono.music.slideshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import java.io.File;

/**
 * Plays one video, whose path arrives in the "dataintent" extra, and shares it. Opened by the
 * export (no "dataintentcheck" extra) it first moves the new video from the temp folder into
 * Contants.PATHVIDEO, so that it shows in the collections.
 */
public class PreviewVideoActivity extends AppCompatActivity {
    private VideoView vv_video;
    private LinearLayout ln_fb, ln_in, ln_share;
    private ImageView iv_back;
    private TextView tv_title, tv_link;
    private String pathVideo;
    /**
     * These package names are checked with Utils.isPackageInstalled before a targeted share. The
     * ln_more button passes an empty package instead.
     */
    private String packFB = "com.facebook.katana";
    private String packIN = "com.instagram.android";
    private String typevideo = "video/*";

    /**
     * One listener serves every clickable view, and the switch picks the action by view id. An id
     * with no case does nothing.
     */
    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ln_fb:
                    // A direct share is attempted only when that package is installed. Otherwise a
                    // short toast with R.string.fb_una is shown.
                    if (Utils.isPackageInstalled(PreviewVideoActivity.this, packFB)) {
                        Utils.creatShare(PreviewVideoActivity.this, packFB, pathVideo, typevideo);
                    } else {
                        Toast.makeText(PreviewVideoActivity.this, getResources().getString(R.string.fb_una), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ln_in:
                    if (Utils.isPackageInstalled(PreviewVideoActivity.this, packIN)) {
                        Utils.creatShare(PreviewVideoActivity.this, packIN, pathVideo, typevideo);
                    } else {
                        Toast.makeText(PreviewVideoActivity.this, getResources().getString(R.string.is_unva), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ln_more:
                    Utils.creatShare(PreviewVideoActivity.this, "", pathVideo, typevideo);
                    break;
                // Back goes through onBackPressed so that the slide-out transition also runs for
                // this button.
                case R.id.iv_back:
                    onBackPressed();
                    break;
                // Tapping the video switches between pause and resume.
                case R.id.vv_video:
                    if (vv_video.isPlaying()) {
                        vv_video.pause();
                    } else {
                        vv_video.start();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        // This is the path the extra carries. The block below may replace it with the moved
        // location.
        pathVideo = getIntent().getStringExtra(Contants.DATAINTENT);
        // A missing check extra means the video comes straight from the export, and only then is
        // it moved. The file name is kept, so a/b/clip.mp4 becomes Contants.PATHVIDEO +
        // "/clip.mp4".
        if (getIntent().getStringExtra(Contants.DATAINTENTCHECK) == null) {
            String pathMoved = Contants.PATHVIDEO + "/" + new File(pathVideo).getName();
            Utils.moveFile(pathVideo, pathMoved);
            // From here on pathVideo names the moved file, so the link text, the player and every
            // share use the new location.
            pathVideo = pathMoved;
        }
        vv_video = findViewById(R.id.vv_video);
        ln_fb = findViewById(R.id.ln_fb);
        ln_in = findViewById(R.id.ln_in);
        ln_share = findViewById(R.id.ln_more);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.collections));
        tv_link = findViewById(R.id.tv_link);
        tv_link.setText("Link" + "\n" + pathVideo);
        ln_fb.setOnClickListener(on_click);
        ln_in.setOnClickListener(on_click);
        ln_share.setOnClickListener(on_click);
        iv_back.setOnClickListener(on_click);
        vv_video.setOnClickListener(on_click);
        // Playback starts at once, and the click listener on the view lets the user pause it.
        vv_video.setVideoPath(pathVideo);
        vv_video.start();
    }

    @Override
    public void onBackPressed() {
        // The transition is set before finish, so the closing screen slides out to the right.
        AnimationTranslate.previewAnimation(this);
        finish();
    }
}
