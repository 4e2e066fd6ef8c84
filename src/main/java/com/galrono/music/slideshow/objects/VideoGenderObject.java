/*
 * Carries the settings for rendering one video: effect types, a background given as a color, an
 * image path or a bitmap, a frame path, input image paths, an output path, duration, music path
 * and output size. AsynSaveImage hands it to Utils so that each source bitmap is scaled and drawn
 * with these settings before saving. Callers fill the remaining fields through setters before use.
 */
package com.galrono.music.slideshow.objects;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.galrono.music.slideshow.utils.Contants;

import java.util.ArrayList;

public class VideoGenderObject {
    private ArrayList<Contants.Type> effect;
    private int color;
    private String pathBG;
    private String pathFrame;

    /**
     * Only setBmpBG fills this; neither the constructor nor pathBG's setter loads it.
     */
    private Bitmap bmpBG;


    private boolean isBGColor;
    private boolean isBG;

    private ArrayList<String> pathin;
    private String pathout;

    private int duration;
    private String pathMusic;

    private int widthV;
    private int videoH;

    public Bitmap getBmpBG() {
        return bmpBG;
    }

    public void setBmpBG(Bitmap bmpBG) {
        this.bmpBG = bmpBG;
    }

    /**
     * Defaults to a black color background with isBG true and a single NORMAL effect, so a fresh
     * object has a usable background and effect. The paths stay null and duration and sizes stay 0
     * until set.
     */
    public VideoGenderObject() {
        isBGColor = true;
        isBG = true;
        color = Color.BLACK;
        effect = new ArrayList<>();
        effect.add(Contants.Type.NORMAL);
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object's effects.
     */
    public ArrayList<Contants.Type> getEffect() {
        return effect;
    }

    public void setEffect(ArrayList<Contants.Type> effect) {
        this.effect = effect;
    }

    public String getPathFrame() {
        return pathFrame;
    }

    public void setPathFrame(String pathFrame) {
        this.pathFrame = pathFrame;
    }

    public boolean isBG() {
        return isBG;
    }

    public void setBG(boolean BG) {
        isBG = BG;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isBGColor() {
        return isBGColor;
    }

    public void setBGColor(boolean BGColor) {
        isBGColor = BGColor;
    }

    public ArrayList<String> getPathin() {
        return pathin;
    }

    public void setPathin(ArrayList<String> pathin) {
        this.pathin = pathin;
    }

    public String getPathout() {
        return pathout;
    }

    public void setPathout(String pathout) {
        this.pathout = pathout;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPathMusic() {
        return pathMusic;
    }

    public void setPathMusic(String pathMusic) {
        this.pathMusic = pathMusic;
    }

    public String getPathBG() {
        return pathBG;
    }

    public void setPathBG(String pathBG) {
        this.pathBG = pathBG;
    }

    public int getWidthV() {
        return widthV;
    }

    public void setWidthV(int widthV) {
        this.widthV = widthV;
    }

    public int getVideoH() {
        return videoH;
    }

    public void setVideoH(int videoH) {
        this.videoH = videoH;
    }
}
