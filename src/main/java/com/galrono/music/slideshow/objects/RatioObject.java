/*
 * Holds one aspect-ratio choice: a Contants.SizeVideo value, an icon path for the idle state,
 * another for the active state, and a selected flag. AssetsReader.getDrawableFromAssetsRatio
 * builds the six entries, each with status false, so callers flip status to mark the current
 * choice.
 */
package com.galrono.music.slideshow.objects;

import com.galrono.music.slideshow.utils.Contants;

public class RatioObject {
    private Contants.SizeVideo ratio;
    private String path;
    private String pathClick;
    private boolean status;

    public RatioObject(Contants.SizeVideo ratio, String path, String pathClick, boolean status) {
        this.ratio = ratio;
        this.path = path;
        this.pathClick = pathClick;
        this.status = status;
    }

    public Contants.SizeVideo getRatio() {
        return ratio;
    }

    public void setRatio(Contants.SizeVideo ratio) {
        this.ratio = ratio;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathClick() {
        return pathClick;
    }

    public void setPathClick(String pathClick) {
        this.pathClick = pathClick;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
