/*
 * Single callback passing progress to a listener as a string value.
 */
package com.galrono.music.slideshow.interfaces;

public interface UpdateProressBar {
    void updateProress(String input);
}
