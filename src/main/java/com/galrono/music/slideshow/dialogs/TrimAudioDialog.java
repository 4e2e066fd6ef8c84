/*
 * Plays a music file in a loop while the user picks a start and an end second on a range seek bar,
 * then reports the pair through onTrimClicked, or reports a cancel. setPathmusic must be called
 * before the dialog shows, because onStart reads the path to create and start the MediaPlayer.
 * onStart then sets up the bar and labels and starts a once-a-second check that wraps playback
 * from the selected end back to the selected start. onStop releases the player and clears the
 * field, which ends that check on its next run.
 */
package com.galrono.music.slideshow.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.utils.Utils;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class TrimAudioDialog extends Dialog implements View.OnClickListener {
    private OnButtonClicked onButtonClicked;
    private Context context;
    private TextView tv_cancel, tv_trim, tv_start, tv_end, tv_duration;
    private String pathmusic;
    private RangeSeekBar rangeSeekBar;
    /**
     * Non-null only between a successful onStart and onStop; onClick, onBackPressed and the seek
     * loop check it for null before use.
     */
    private MediaPlayer mp;

    private Runnable loopRunnable;
    /**
     * Holds the repeating seek check so it can post itself again each second.
     */
    private Runnable seekLoopRunnable;

    public TrimAudioDialog(@NonNull Context context, OnButtonClicked onButtonClicked) {
        super(context);
        this.context = context;
        this.onButtonClicked = onButtonClicked;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_trim_sound);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        tv_duration = findViewById(R.id.tv_second_cut);
        rangeSeekBar = findViewById(R.id.sb_seek);
        tv_trim = findViewById(R.id.tv_trim);
        tv_cancel = findViewById(R.id.tv_cancel);

        tv_trim.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);


    }

    public String getPathmusic() {
        return pathmusic;
    }

    /**
     * Takes effect at the next onStart, since the player is created there from this path.
     */
    public void setPathmusic(String pathmusic) {
        this.pathmusic = pathmusic;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trim:
                // Playback is stopped before dismissing; onStop then releases the player.
                if(mp!=null&&mp.isPlaying()) {
                    mp.stop();
                }
                dismiss();
                // The bar values are whole seconds, e.g. a 15 to 45 selection reports 15 and 45;
                // the casts rely on the bar holding Integer values, as onStart set them.
                onButtonClicked.onTrimClicked((Integer) rangeSeekBar.getSelectedMinValue(), (Integer) rangeSeekBar.getSelectedMaxValue());
                break;
            case R.id.tv_cancel:
                if(mp!=null&&mp.isPlaying()) {
                    mp.stop();
                }
                dismiss();
                onButtonClicked.onCancelClicked();
                break;
            default:
                dismiss();
                break;
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("DEBUG","stop");
        // A closed dialog holds no player; onStart makes a new one when it shows again.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With no path, or a file the player can't open, there is no player, which the mp null
        // checks in onClick and onBackPressed allow for.
        if (pathmusic == null || pathmusic.equals("")) {
            return;

        }
        mp = MediaPlayer.create(getContext(), Uri.parse(pathmusic));
        if (mp == null) {
            return;
        }
        mp.start();
        // create() hands back a player that is already prepared, so the setup runs at once.
        new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Whole seconds, rounded down: a 215,400 ms track gives 215, and the bar spans 0
                // to 215 with all of it selected.
                int duration = player.getDuration() / 1000;
                tv_start.setText("00:00:00");
                tv_end.setText(Utils.getTime(player.getDuration() / 1000));
                // Looping also wraps at the end of the file, so playback never stops on its own.
                player.setLooping(true);
                rangeSeekBar.setRangeValues(0, duration);
                rangeSeekBar.setSelectedMinValue(0);
                rangeSeekBar.setSelectedMaxValue(duration);
                rangeSeekBar.setEnabled(true);
                // set seekbar
                rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Number>() {
                    @Override
                    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
                        // set mp.seekto
                        mp.seekTo((Integer) minValue * 1000);
                        tv_duration.setVisibility(View.VISIBLE);
                        int lv = (Integer) bar.getSelectedMinValue();
                        int rv = (Integer) bar.getSelectedMaxValue();
                        // Shows the selected length, e.g. a 30 to 75 selection gives 45 seconds,
                        // formatted by Utils.getTime.
                        tv_duration.setText(Utils.getTime(rv - lv));
                        Log.d("DEBUG", "" + (rv - lv));
                        // set textview in range seekbar
                        tv_start.setText(Utils.getTime((Integer) bar.getSelectedMinValue()));
                        tv_end.setText(Utils.getTime((Integer) bar.getSelectedMaxValue()));


                    }
                });

                // Every second after preparation, this checks whether playback has passed the
                // selected end and, if so, jumps back to the selected start, until onStop releases
                // the player.
                final Handler handler = new Handler();
                handler.postDelayed(seekLoopRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mp == null) {
                            return;
                        }
                        //check to see where the audio is. If at your stoping point,
                        //return the audio file to its starting point
                        if (mp.getCurrentPosition() >= ((Integer) rangeSeekBar.getSelectedMaxValue() * 1000))
                            mp.seekTo((Integer) rangeSeekBar.getSelectedMinValue() * 1000);

                        handler.postDelayed(seekLoopRunnable, 1000);
                    }
                }, 1000);
            }


        }.onPrepared(mp);
    }




    @Override
    public void onBackPressed() {
        if(mp!=null&&mp.isPlaying()) {
            mp.stop();
        }
        // The default handling closes the dialog when it is cancelable, and no onButtonClicked
        // method is called on this path.
        super.onBackPressed();
    }

    public interface OnButtonClicked {
        /**
         * lv and rv are the selected start and end in whole seconds.
         */
        void onTrimClicked(int lv, int rv);

        void onCancelClicked();
    }
}
