/*
 * Single callback that hands a result back as one string input.
 */
package com.galrono.music.slideshow.interfaces;

public interface ResultCommand {
    void resultCommand(String input);
}
