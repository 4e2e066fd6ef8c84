package com.galrono.music.slideshow.objects;

/**
 * A file in a list: an exported video (with whether a thumbnail could be made) or a music track
 * (with its author), plus a selection flag.
 */
public class InfoFile {
    private String namefile;
    private String pathfile;
    private long duration;
    private long size;
    private String author;
    private boolean checkThumnail;
    private boolean status;

    public InfoFile(String namefile, String pathfile, long duration, long size, boolean checkThumnail) {
        this.namefile = namefile;
        this.pathfile = pathfile;
        this.duration = duration;
        this.size = size;
        this.checkThumnail = checkThumnail;
    }

    public InfoFile(String namefile, String pathfile, long size, String author) {
        this.namefile = namefile;
        this.pathfile = pathfile;
        this.size = size;
        this.author = author;
    }

    public String getNamefile() {
        return namefile;
    }

    public String getPathfile() {
        return pathfile;
    }

    public String getAuthor() {
        return author;
    }

    public boolean isCheckThumnail() {
        return checkThumnail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
