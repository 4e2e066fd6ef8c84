/*
 * A plain holder for the MediaStore fields of one image or album, given at construction.
 * Afterwards only the name, the path and the status flag can change.
 */
package com.galrono.music.slideshow.objects;

/**
 * One image on the device as the MediaStore lists it, or an album (a folder) named after its
 * bucket, with a selection flag.
 */
public class Image {
    private String bucket;
    private String namefile;
    private String pathfile;
    private int sizeKB;
    private String dateAdded;
    private boolean serverSide;
    private String mimeType;
    private boolean isLess1MB;
    /**
     * status defaults to false, so a new image starts unselected until setStatus(true) is called.
     */
    private boolean status;

    /**
     * The empty constructor leaves every field null, zero or false.
     */
    public Image() {
    }

    /**
     * Every field except status comes from the arguments. isLess1MB is stored as given, not worked
     * out from sizeKB.
     */
    public Image(String bucket, String namefile, String pathfile, int sizeKB, String dateAdded,
                 boolean serverSide, String mimeType, boolean isLess1MB) {
        this.bucket = bucket;
        this.namefile = namefile;
        this.pathfile = pathfile;
        this.sizeKB = sizeKB;
        this.dateAdded = dateAdded;
        this.serverSide = serverSide;
        this.mimeType = mimeType;
        this.isLess1MB = isLess1MB;
    }

    public String getBucket() {
        return bucket;
    }

    public String getNamefile() {
        return namefile;
    }

    public void setNamefile(String namefile) {
        this.namefile = namefile;
    }

    public String getPathfile() {
        return pathfile;
    }

    public void setPathfile(String pathfile) {
        this.pathfile = pathfile;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
