package com.galrono.music.slideshow.utils;

import com.galrono.music.slideshow.objects.Theme;

import java.util.ArrayList;

// Placeholder until the issue on export, themes and music: compile-only members.
public class ThemeCreation {
    public static ArrayList<Theme> creatTheme(Cache cache) {
        return new ArrayList<>();
    }
}
