// Part of the replacement for FFmpegAndroid (see FFmpeg): what FFmpeg.loadBinary reports, on the
// main thread. Callers override the calls they need.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onFailure() {
    }

    public void onSuccess() {
    }

    public void onFinish() {
    }
}
