/*
 * Holds one selectable entry for the frame, gradient, background, effect and filter pickers: a
 * title, a preview image path, a selected flag, a working path and a Contants.Type. AssetsReader
 * creates every instance with status false. Frames, gradients and backgrounds repeat the preview
 * path as path and use Type.NULL. Effects leave path empty and carry their effect type. Filters
 * point path at a .acv file with the same index as the preview.
 */
package com.galrono.music.slideshow.objects;

import com.galrono.music.slideshow.utils.Contants;

public class FilterFrameObjects {
    private String tilte ;
    private String pathImage;
    private boolean status;
    private String path;
    private Contants.Type type;

    public FilterFrameObjects(String tilte, String pathImage, boolean status, String path, Contants.Type type) {
        this.tilte = tilte;
        this.pathImage = pathImage;
        this.status = status;
        this.path = path;
        this.type = type;
    }

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    public String getPathImage() {
        return pathImage;
    }

    public void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Contants.Type getType() {
        return type;
    }

    public void setType(Contants.Type type) {
        this.type = type;
    }
}
