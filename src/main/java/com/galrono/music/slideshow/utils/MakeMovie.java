package com.galrono.music.slideshow.utils;

import com.galrono.music.slideshow.interfaces.ResultCommand;
import com.galrono.music.slideshow.interfaces.UpdateProressBar;
import com.galrono.music.slideshow.objects.VideoGenderObject;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.util.ArrayList;

// Placeholder until the issue on export, themes and music: compile-only members.
public class MakeMovie {
    public MakeMovie(FFmpeg ffmpeg, ResultCommand resultCommand, UpdateProressBar updateProressBar) {
    }

    public void executeMakervideoNormal(VideoGenderObject videoGO) {
    }

    public void executeMakervideoEffect(ArrayList<String> pathin, String pathout, String size, int duration, Contants.Type type) {
    }

    public void executeMakervideoTheme(VideoGenderObject videoGO) {
    }

    public void addFrameOnVideo(String pathin, String pathFrame, String pathout) {
    }

    public void addAudioWithVideo(String pathin, String pathMusic, String pathout) {
    }

    public void cropAudio(String pathin, String pathout, int start, int end) {
    }
}
