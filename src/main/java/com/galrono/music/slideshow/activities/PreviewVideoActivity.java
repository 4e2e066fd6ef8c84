package com.galrono.music.slideshow.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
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
    private String packFB = "com.facebook.katana";
    private String packIN = "com.instagram.android";
    private String typevideo = "video/*";

    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ln_fb:
                    if (isPackageInstalled(packFB)) {
                        creatShare(packFB, pathVideo);
                    } else {
                        Toast.makeText(PreviewVideoActivity.this, getResources().getString(R.string.fb_una), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ln_in:
                    if (isPackageInstalled(packIN)) {
                        creatShare(packIN, pathVideo);
                    } else {
                        Toast.makeText(PreviewVideoActivity.this, getResources().getString(R.string.is_unva), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ln_more:
                    creatShare("", pathVideo);
                    break;
                case R.id.iv_back:
                    onBackPressed();
                    break;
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
        pathVideo = getIntent().getStringExtra("dataintent");
        if (getIntent().getStringExtra("dataintentcheck") == null) {
            String pathMoved = Contants.PATHVIDEO + "/" + new File(pathVideo).getName();
            Utils.moveFile(pathVideo, pathMoved);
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
        vv_video.setVideoPath(pathVideo);
        vv_video.start();
    }

    /**
     * Sends url as a video stream through a chooser; an empty pack lets any app receive it.
     */
    public void creatShare(String pack, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(typevideo);
        if (pack != null && !pack.isEmpty()) {
            share.setPackage(pack);
        }
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.galrono.music.slideshow.provider", new File(url)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share to"));
    }

    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        AnimationTranslate.previewAnimation(this);
        finish();
    }
}
