// Part of the replacement for FFmpegAndroid (see FFmpeg): what FFmpeg.execute reports, on the main
// thread. Callers override the calls they need.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    /** One line of ffmpeg's output. */
    public void onProgress(String message) {
    }

    /** The whole output of a command that exited with 0. */
    public void onSuccess(String message) {
    }

    /** The whole output of a command that failed or could not start. */
    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
