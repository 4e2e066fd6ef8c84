// Replacement for the members of FFmpegAndroid (com.writingminds:FFmpegAndroid) that the project
// calls. Its bundled Android ffmpeg binary cannot run on this host, so this runs the machine's
// `ffmpeg` with the same arguments on a background thread and reports to the handler on the main
// thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FFmpeg {
    private static FFmpeg instance;
    private boolean running;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Throws when there is no ffmpeg on the PATH; otherwise checks that it answers "-version".
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (findBinary() == null) {
            throw new FFmpegNotSupportedException();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(handler::onStart);
        new Thread(() -> {
            final boolean ok = run(new String[]{"-version"}, new StringBuilder(), null, main);
            main.post(() -> {
                if (ok) {
                    handler.onSuccess();
                } else {
                    handler.onFailure();
                }
                handler.onFinish();
            });
        }).start();
    }

    /**
     * One command at a time: onStart, onProgress for each output line, then onSuccess (exit code
     * 0) or onFailure with the whole output, then onFinish. A next command may start from
     * onSuccess or onFailure.
     */
    public synchronized void execute(final String[] cmd, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException();
        }
        running = true;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(handler::onStart);
        new Thread(() -> {
            final StringBuilder output = new StringBuilder();
            final boolean ok = run(cmd, output, handler, main);
            synchronized (FFmpeg.this) {
                running = false;
            }
            main.post(() -> {
                if (ok) {
                    handler.onSuccess(output.toString());
                } else {
                    handler.onFailure(output.toString());
                }
                handler.onFinish();
            });
        }).start();
    }

    private static boolean run(String[] args, StringBuilder output, final ExecuteBinaryResponseHandler handler, Handler main) {
        String[] command = new String[args.length + 1];
        command[0] = "ffmpeg";
        System.arraycopy(args, 0, command, 1, args.length);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine also splits at '\r', which ffmpeg puts between its progress lines.
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                if (handler != null) {
                    final String progress = line;
                    main.post(() -> handler.onProgress(progress));
                }
            }
            return process.waitFor() == 0;
        } catch (IOException | RuntimeException e) {
            // e.g. a missing file name (null argument) or an ffmpeg that can't start
            output.append(e);
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private static File findBinary() {
        String path = System.getenv("PATH");
        for (String dir : (path == null ? "" : path).split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (!dir.isEmpty() && file.canExecute()) {
                return file;
            }
        }
        return null;
    }
}
