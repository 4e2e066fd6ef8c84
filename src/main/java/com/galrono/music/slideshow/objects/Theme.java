/*
 * Bundles the settings of one theme: preview and name strings, music, background and frame paths,
 * a filter type, a list of effect types and two flags. It implements Serializable so a whole theme
 * can be passed or stored as one object. Every field is a string, a boolean, a Contants.Type or a
 * list of those.
 */
package com.galrono.music.slideshow.objects;

import com.galrono.music.slideshow.utils.Contants;

import java.io.Serializable;
import java.util.ArrayList;

public class Theme implements Serializable {
    private String avat;
    private String name;
    private String music;
    private String pathBG;
    private String pathFrame;

    private Contants.Type filter;

    /**
     * Null until setLsEffects is called; the getter returns this same list, so changes made by the
     * caller edit the theme.
     */
    private ArrayList<Contants.Type> lsEffects;
    /**
     * Starts unselected; isBG has no initializer, so it also starts false.
     */
    private boolean status = false;
    private boolean isBG;

    public boolean isBG() {
        return isBG;
    }

    public void setBG(boolean BG) {
        isBG = BG;
    }

    public String getPathFrame() {
        return pathFrame;
    }

    public void setPathFrame(String pathFrame) {
        this.pathFrame = pathFrame;
    }

    public ArrayList<Contants.Type> getLsEffects() {
        return lsEffects;
    }

    public void setLsEffects(ArrayList<Contants.Type> lsEffects) {
        this.lsEffects = lsEffects;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAvat() {
        return avat;
    }

    public void setAvat(String avat) {
        this.avat = avat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getPathBG() {
        return pathBG;
    }

    public void setPathBG(String pathBG) {
        this.pathBG = pathBG;
    }

    public Contants.Type getFilter() {
        return filter;
    }

    public void setFilter(Contants.Type filter) {
        this.filter = filter;
    }
}
