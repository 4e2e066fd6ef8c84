// Part of the replacement for FFmpegAndroid (see FFmpeg): thrown by execute while another command
// still runs.
package com.github.hiteshsondhi88.libffmpeg;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException() {
        super("an ffmpeg command is already running");
    }
}
