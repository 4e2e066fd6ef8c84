package com.galrono.music.slideshow.utils;

import android.util.Log;

import com.galrono.music.slideshow.interfaces.ResultCommand;
import com.galrono.music.slideshow.interfaces.UpdateProressBar;
import com.galrono.music.slideshow.objects.VideoGenderObject;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegCommandAlreadyRunningException;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the ffmpeg commands of the export chain. Each step reports its Contants name to
 * resultCommand when it succeeds, or ERROR when it fails; each progress line's "time=hh:mm:ss.xx"
 * goes to updateProress. Only options both Debian's ffmpeg and Android builds know are used.
 */
public class MakeMovie {
    private static final String ERROR = "Error";
    private static final int FPS = 25;
    private static final Pattern TIME = Pattern.compile("time=(\\d+:\\d+:\\d+\\.\\d+)");
    private FFmpeg ffmpeg;
    private ResultCommand resultCommand;
    private UpdateProressBar updateProressBar;

    public MakeMovie(FFmpeg ffmpeg, ResultCommand resultCommand, UpdateProressBar updateProressBar) {
        this.ffmpeg = ffmpeg;
        this.resultCommand = resultCommand;
        this.updateProressBar = updateProressBar;
    }

    /**
     * Each saved frame for getDuration() ms, with the music under it when set.
     */
    public void executeMakervideoNormal(VideoGenderObject videoGO) {
        ArrayList<Contants.Type> effects = new ArrayList<>();
        effects.add(Contants.Type.NORMAL);
        makeVideo(videoGO.getPathin(), videoGO.getPathout(), videoGO.getWidthV(), videoGO.getVideoH(),
                videoGO.getDuration(), effects, videoGO.getPathMusic(), Contants.NORMAL);
    }

    /**
     * The same transition on every slide; size is "WxH".
     */
    public void executeMakervideoEffect(ArrayList<String> pathin, String pathout, String size, int duration, Contants.Type type) {
        String[] wh = size.split("x");
        ArrayList<Contants.Type> effects = new ArrayList<>();
        effects.add(type);
        makeVideo(pathin, pathout, Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), duration, effects, null, Contants.EFFECT);
    }

    /**
     * Each slide with one of the theme's effects, picked at random as the preview does.
     */
    public void executeMakervideoTheme(VideoGenderObject videoGO) {
        makeVideo(videoGO.getPathin(), videoGO.getPathout(), videoGO.getWidthV(), videoGO.getVideoH(),
                videoGO.getDuration(), videoGO.getEffect(), null, Contants.EFFECT);
    }

    /**
     * The frame image scaled to the video's size and laid over it; the audio is kept.
     */
    public void addFrameOnVideo(String pathin, String pathFrame, String pathout) {
        execute(new String[]{"-y", "-i", pathin, "-i", pathFrame, "-filter_complex",
                "[1:v][0:v]scale2ref[f][v];[v][f]overlay=0:0", "-map", "0:a?", "-c:v", "libx264",
                "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "copy", pathout}, Contants.FRAME);
    }

    /**
     * The music under the video, padded with silence or cut to the video's length; with no music,
     * the video as it is.
     */
    public void addAudioWithVideo(String pathin, String pathMusic, String pathout) {
        if (pathMusic == null || pathMusic.isEmpty()) {
            execute(new String[]{"-y", "-i", pathin, "-c", "copy", pathout}, Contants.ADDAUDIOVIDEO);
        } else {
            execute(new String[]{"-y", "-i", pathin, "-i", pathMusic, "-filter_complex", "[1:a]apad[a]",
                    "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", "-shortest", pathout}, Contants.ADDAUDIOVIDEO);
        }
    }

    /**
     * The track from startSecond to endSecond, in the source's own codec.
     */
    public void cropAudio(String pathin, String pathout, int startSecond, int endSecond) {
        execute(new String[]{"-y", "-ss", String.valueOf(startSecond), "-i", pathin, "-t",
                String.valueOf(endSecond - startSecond), "-vn", "-c:a", "copy", pathout}, Contants.TRIMAUDIO);
    }

    /**
     * Each picture looped for duration ms, scaled to w x h, with one of effects picked at random.
     */
    private void makeVideo(ArrayList<String> pathin, String pathout, int w, int h, int duration,
                           ArrayList<Contants.Type> effects, String pathMusic, String result) {
        float second = duration / 1000f;
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add("-y");
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        Random rd = new Random();
        for (int i = 0; i < pathin.size(); i++) {
            addAll(cmd, "-loop", "1", "-framerate", String.valueOf(FPS), "-t", String.valueOf(second), "-i", pathin.get(i));
            Contants.Type type = effects.get(rd.nextInt(effects.size()));
            filter.append("[").append(i).append(":v]scale=").append(w).append(":").append(h).append(",setsar=1")
                    .append(effect(type, second, w, h)).append("[v").append(i).append("];");
            concat.append("[v").append(i).append("]");
        }
        filter.append(concat).append("concat=n=").append(pathin.size()).append(":v=1:a=0[v]");
        boolean music = pathMusic != null && !pathMusic.isEmpty();
        if (music) {
            addAll(cmd, "-i", pathMusic);
        }
        addAll(cmd, "-filter_complex", filter.toString(), "-map", "[v]");
        if (music) {
            addAll(cmd, "-map", pathin.size() + ":a", "-c:a", "aac");
        }
        addAll(cmd, "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-r", String.valueOf(FPS),
                "-t", String.valueOf(second * pathin.size()), pathout);
        execute(cmd.toArray(new String[0]), result);
    }

    /**
     * The filters after the scaling of one slide for a transition; "" for NORMAL and the rest.
     */
    private String effect(Contants.Type type, float second, int w, int h) {
        float fade = Math.min(0.5f, second / 2);
        String fadeIn = ",fade=t=in:st=0:d=" + fade;
        String fadeOut = ",fade=t=out:st=" + (second - fade) + ":d=" + fade;
        String zoomIn = "1+0.3*on/" + Math.round(second * FPS);
        String zoomOut = "1.3-0.3*on/" + Math.round(second * FPS);
        String center = ":x='iw/2-iw/zoom/2':y='ih/2-ih/zoom/2'";
        switch (type) {
            case FADEIN:
                return fadeIn;
            case FADEOUT:
                return fadeOut;
            case ZOOMIN:
                return zoom(zoomIn, center, w, h);
            case ZOOMOUT:
                return zoom(zoomOut, center, w, h);
            case ZOOMINFADE:
                return zoom(zoomIn, center, w, h) + fadeIn;
            case ZOOMOUTFADE:
                return zoom(zoomOut, center, w, h) + fadeOut;
            case CORNERIN:
                return zoom(zoomIn, ":x=0:y=0", w, h);
            case CORNEROUT:
                return zoom(zoomOut, ":x=0:y=0", w, h);
            default:
                return "";
        }
    }

    private String zoom(String z, String xy, int w, int h) {
        return ",zoompan=z='" + z + "'" + xy + ":d=1:s=" + w + "x" + h + ":fps=" + FPS;
    }

    private static void addAll(ArrayList<String> list, String... values) {
        for (String value : values) {
            list.add(value);
        }
    }

    private void execute(String[] cmd, final String result) {
        try {
            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onProgress(String message) {
                    Matcher matcher = TIME.matcher(message);
                    if (matcher.find()) {
                        updateProressBar.updateProress(matcher.group(1));
                    }
                }

                @Override
                public void onSuccess(String message) {
                    resultCommand.resultCommand(result);
                }

                @Override
                public void onFailure(String message) {
                    Log.d("FFMPEG", message);
                    resultCommand.resultCommand(ERROR);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
            resultCommand.resultCommand(ERROR);
        }
    }
}
