package com.galrono.music.slideshow.objects;

/**
 * A sticker asset path plus a status flag; when AssetsReader builds it, the path starts with
 * "sticker/".
 */
public class StickerObject {
    private String pathSticker;
    private boolean status;

    public StickerObject(String pathSticker, boolean status) {
        this.pathSticker = pathSticker;
        this.status = status;
    }

    public String getPathSticker() {
        return pathSticker;
    }

    public void setPathSticker(String pathSticker) {
        this.pathSticker = pathSticker;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
