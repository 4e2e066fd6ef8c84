// Placeholder until the issue on export: compile-only members of the FFmpeg replacement.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

public class FFmpeg {
    public static FFmpeg getInstance(Context context) {
        return new FFmpeg();
    }

    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
    }
}
