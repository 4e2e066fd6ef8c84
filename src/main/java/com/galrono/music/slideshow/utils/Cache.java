package com.galrono.music.slideshow.utils;

import android.content.Context;

// Placeholder until the issue on export, themes and music: compile-only members.
public class Cache {
    public Cache(Context context) {
    }
}
