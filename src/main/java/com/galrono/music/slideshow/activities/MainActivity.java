/*
 * Entry screen: wires the four buttons, keeps an FFmpeg instance in the shared Contants.ffmpeg and
 * starts loading its binary, and creates the app's folders once both storage permissions are held.
 * When they are missing at start, they are requested, and the folders are created in the result
 * callback only if both are granted by then.
 */
package com.galrono.music.slideshow.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegNotSupportedException;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

/**
 * The start: asks for the storage permissions, creates the app's folders, loads ffmpeg and offers
 * the four ways in: make a slideshow, edit a photo, collections and rate the app.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that is matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_slideshow:
                    startActivity(new Intent(MainActivity.this, ImagePickerActivity.class));
                    AnimationTranslate.nextAnimation(MainActivity.this);
                    break;
                case R.id.tv_edit_photo:
                    // The picker in this mode opens the tapped photo in EditImageActivity.
                    Intent intent = new Intent(MainActivity.this, ImagePickerActivity.class);
                    intent.putExtra("editimage", true);
                    startActivity(intent);
                    AnimationTranslate.nextAnimation(MainActivity.this);
                    break;
                case R.id.tv_collections:
                    startActivity(new Intent(MainActivity.this, CollectionsActivity.class));
                    AnimationTranslate.nextAnimation(MainActivity.this);
                    break;
                case R.id.tv_rate:
                    Utils.rateApp(MainActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_slideshow).setOnClickListener(on_click);
        findViewById(R.id.tv_edit_photo).setOnClickListener(on_click);
        findViewById(R.id.tv_collections).setOnClickListener(on_click);
        findViewById(R.id.tv_rate).setOnClickListener(on_click);
        // Uses the application context so the shared instance does not hold this activity.
        Contants.ffmpeg = FFmpeg.getInstance(getApplicationContext());
        try {
            // A failed load is only logged, and an unsupported device only prints the exception;
            // in both cases the screen carries on.
            Contants.ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.d("DEBUG", "ffmpeg not loaded");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }
        // Utils.checkPermission sums the checks, so anything but 0 means one is missing.
        if (Utils.checkPermission(PERMISSIONS, this) == 0) {
            Utils.creatFolder();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults, so if either permission is
        // denied the folders are not created, and the request comes again only on the next
        // onCreate.
        if (requestCode == REQUEST_PERMISSION && Utils.checkPermission(PERMISSIONS, this) == 0) {
            Utils.creatFolder();
        }
    }
}
