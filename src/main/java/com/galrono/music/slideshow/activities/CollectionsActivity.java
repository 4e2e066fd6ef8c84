package com.galrono.music.slideshow.activities;

import android.support.v7.app.AppCompatActivity;

// Placeholder until the issue on collections: compile-only members.
public class CollectionsActivity extends AppCompatActivity {
    public void updateCheck(boolean check) {
    }
}
