package com.galrono.music.slideshow.activities;

import android.support.v7.app.AppCompatActivity;

// Placeholder until its own issue: an empty screen.
public class EditImageActivity extends AppCompatActivity {
}
