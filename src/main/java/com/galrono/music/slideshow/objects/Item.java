/*
 * Describes one slideshow menu item: a title, two int image values for its normal and clicked
 * look, a Contants.SlideShow type and a selected flag. All of these are plain mutable fields with
 * getters and setters.
 */
package com.galrono.music.slideshow.objects;

import com.galrono.music.slideshow.utils.Contants;

public class Item {
    private String title ;
    private int image;
    private int imageClicked;
    private Contants.SlideShow type;
    /**
     * Nothing in this class ties status to which of image or imageClicked is shown; that pairing
     * is left to callers.
     */
    private boolean status;

    public Item(String title, int image, int imageClicked, Contants.SlideShow type, boolean status) {

        this.title = title;
        this.image = image;
        this.imageClicked = imageClicked;
        this.type = type;
        this.status = status;
    }

    public Contants.SlideShow getType() {
        return type;
    }

    public void setType(Contants.SlideShow type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getImageClicked() {
        return imageClicked;
    }

    public void setImageClicked(int imageClicked) {
        this.imageClicked = imageClicked;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
