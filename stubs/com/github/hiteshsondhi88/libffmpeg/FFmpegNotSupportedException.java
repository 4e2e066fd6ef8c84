// Part of the replacement for FFmpegAndroid (see FFmpeg): thrown by loadBinary when this machine
// has no ffmpeg on the PATH.
package com.github.hiteshsondhi88.libffmpeg;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException() {
        super("no ffmpeg on the PATH");
    }
}
