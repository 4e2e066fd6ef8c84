package com.galrono.music.slideshow.utils;

import com.galrono.music.slideshow.objects.Theme;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fixed themes: a thumbnail in assets/theme, a bundled track and frame as the files Cache
 * copied, a filter and two or more effects. A theme draws its frame, so isBG is false.
 */
public class ThemeCreation {

    public static ArrayList<Theme> creatTheme(Cache cache) {
        ArrayList<Theme> ls = new ArrayList<>();
        ls.add(creat("Sunny", "theme/sunny.png", cache.getPathMusic("sunny_day.m4a"), cache.getPathFrame("frame1.png"),
                Contants.Type.FILTER1, Contants.Type.FADEIN, Contants.Type.ZOOMIN));
        ls.add(creat("Night", "theme/night.png", cache.getPathMusic("quiet_night.m4a"), cache.getPathFrame("frame2.png"),
                Contants.Type.FILTER2, Contants.Type.FADEOUT, Contants.Type.ZOOMOUTFADE));
        ls.add(creat("Party", "theme/party.png", cache.getPathMusic("sunny_day.m4a"), cache.getPathFrame("frame3.png"),
                Contants.Type.FILTER3, Contants.Type.CORNERIN, Contants.Type.CORNEROUT, Contants.Type.ZOOMINFADE));
        return ls;
    }

    private static Theme creat(String name, String avat, String music, String frame, Contants.Type filter, Contants.Type... effects) {
        Theme theme = new Theme();
        theme.setName(name);
        theme.setAvat(avat);
        theme.setMusic(music);
        theme.setPathFrame(frame);
        theme.setFilter(filter);
        theme.setLsEffects(new ArrayList<>(Arrays.asList(effects)));
        theme.setBG(false);
        return theme;
    }
}
