package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled tracks (assets/audio) and frames (assets/frames) to Contants.TEMPSOUND and
 * Contants.TEMPFRAME under their own names, so that the hot-music list, a picked frame and the
 * themes name real files that MediaPlayer, Glide and ffmpeg can open.
 */
public class Cache {

    public Cache(Context context) {
        copyFolder(context, "audio", Contants.TEMPSOUND);
        copyFolder(context, "frames", Contants.TEMPFRAME);
    }

    public String getPathMusic(String name) {
        return Contants.TEMPSOUND + "/" + name;
    }

    public String getPathFrame(String name) {
        return Contants.TEMPFRAME + "/" + name;
    }

    /**
     * Files already there with some content are kept.
     */
    private void copyFolder(Context context, String folder, String pathout) {
        new File(pathout).mkdirs();
        try {
            for (String name : context.getAssets().list(folder)) {
                File file = new File(pathout, name);
                if (file.length() > 0) {
                    continue;
                }
                try (InputStream in = context.getAssets().open(folder + "/" + name);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            Log.d("CACHE", "copy " + folder + ": " + e);
        }
    }
}
