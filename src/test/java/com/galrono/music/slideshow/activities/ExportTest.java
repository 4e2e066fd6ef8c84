/*
 * Drives GalroNoActivity through its export, effect, frame, theme and music controls by tapping
 * its lists the way a user does, then checks the rendered video with the ffprobe and ffmpeg
 * programs, which run as separate processes and must be on the machine's PATH. Each test opens a
 * fresh maker with two slides and picks options through clickItem and the drawer helpers. export
 * then taps the export button, and preview polls until the activity starts PreviewVideoActivity
 * with the video's path. Library answers media-store queries and reads the static song field,
 * which cropLibraryTrack sets before registering it.
 */
package com.galrono.music.slideshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.galrono.music.slideshow.TestSupport.field;
import static com.galrono.music.slideshow.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.adapters.AdapterMusic;
import com.galrono.music.slideshow.objects.VideoGenderObject;
import com.galrono.music.slideshow.utils.Contants;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Export, themes and music of GalroNoActivity, run through the machine's ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    /**
     * Adapter positions of tools in the rc_slideshow bar; FilterTest and GalroNoActivityTest reach
     * positions 1 and 4 as the filter and duration tools.
     */
    private static final int THEME = 0, EFFECT = 2, BACKGROUND = 3, MUSIC = 5;
    private GalroNoActivity activity;

    @Before
    public void setUp() throws Exception {
        // Contants.ffmpeg is a static the start screen leaves non-null, as MainActivityTest
        // checks; the maker is opened here without that screen, so each test sets it before
        // openMaker.
        Contants.ffmpeg = FFmpeg.getInstance(RuntimeEnvironment.getApplication());
        // openMaker(2) hands back the maker with two slides loaded, which the expected 2.0 s
        // durations below rest on.
        activity = TestSupport.openMaker(2);
    }

    @Test
    public void exportWithDefaultsGivesTwoSlidesOfVideo() throws Exception {
        String video = export();
        // Two slides export to about 2.0 s, one second each with default settings; the 0.3 s
        // margin absorbs encoder rounding.
        assertEquals(2.0, duration(video), 0.3);
    }

    @Test
    public void exportWithEffectFrameAndBundledTrackHasAudio() throws Exception {
        effectAndFrame(1);
        // addBundledTrack returns the path of the tapped list item, so equality shows that exact
        // file became the music.
        assertEquals(addBundledTrack(), videoGO().getPathMusic());

        String video = export();
        assertEquals(2.0, duration(video), 0.3);
        // With csv=p=0, ffprobe prints only the codec_type value of each selected stream, so the
        // output is exactly "audio" for one audio stream and empty when there is none.
        assertEquals("audio", ffprobe("-select_streams", "a", "-show_entries", "stream=codec_type", video));
        // frame1's amber border (255, 193, 7), not the green photo, is in the corner
        assertTrue(cornerRed(video) > 120);
    }

    @Test
    public void exportWithEffectAndFrameButNoMusicKeepsTheFrame() throws Exception {
        effectAndFrame(1);
        assertTrue(cornerRed(export()) > 120);
    }

    @Test
    public void normalEffectAndFrameKeepTheMakerOpenThroughTheFramePass() throws Exception {
        effectAndFrame(0);
        activity.findViewById(R.id.tv_export).performClick();
        // The private ptDefault field is polled until it reads 50; the maker must still be open at
        // that moment, and the video later handed to the preview must still carry the frame.
        waitFor(() -> TestSupport.<Integer>field(activity, "ptDefault") == 50);
        assertFalse(activity.isFinishing());
        assertTrue(cornerRed(preview()) > 120);
    }

    @Test
    public void eachEffectTappedPlaysTheMusicOnItsOwnPlayer() throws Exception {
        addBundledTrack();
        ShadowChoreographer.setPaused(true); // the clock stands still: the 2 s preview and its music go on
        clickItem(R.id.rc_slideshow, EFFECT, R.id.iv_item);
        clickItem(R.id.rc_them_filter_effect, 1, R.id.tv_effect);
        // The player in use for effect 1; the field is read again after the second tap because it
        // may then hold a different instance.
        MediaPlayer first = field(activity, "mediaPlayer");
        assertTrue(first.isPlaying());
        clickItem(R.id.rc_them_filter_effect, 2, R.id.tv_effect);
        // The earlier player must have left the STARTED state, so two effects never play music at
        // once, while whatever player the field now holds is playing.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        assertTrue(TestSupport.<MediaPlayer>field(activity, "mediaPlayer").isPlaying());
    }

    /** MUSIC, the bundled tracks, the first one, add; returns its path. */
    private String addBundledTrack() throws Exception {
        clickItem(R.id.rc_slideshow, MUSIC, R.id.iv_item);
        // waitForDialog returns once the activity's dialog field is no longer showing; each step
        // waits, so the drawer's list is filled before it is touched.
        waitForDialog();
        activity.findViewById(R.id.tv_hot).performClick();
        waitForDialog();
        // true declares the track to the shadow player with a 4 s length, so adding it can prepare
        // and play it.
        String track = pickTrack(true);
        activity.findViewById(R.id.tv_add).performClick();
        return track;
    }

    /** The effect item, then Background, Frame, frame1. */
    private void effectAndFrame(int effect) {
        clickItem(R.id.rc_slideshow, EFFECT, R.id.iv_item);
        // Each clickItem idles the main looper, so the list the previous tap fills is laid out
        // before the next tap looks for its holder.
        clickItem(R.id.rc_them_filter_effect, effect, R.id.tv_effect);
        clickItem(R.id.rc_slideshow, BACKGROUND, R.id.iv_item);
        clickItem(R.id.rc_item, 0, R.id.iv_item);
        clickItem(R.id.rc_background, 0, R.id.iv_image);
    }

    @Test
    public void exportAfterPickingAColourReachesPreview() throws Exception {
        clickItem(R.id.rc_slideshow, BACKGROUND, R.id.iv_item);
        // Position 3 of the background categories opens a colour dialog, which is read back as the
        // latest dialog the shadow recorded.
        clickItem(R.id.rc_item, 3, R.id.iv_item);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_green).performClick();
        assertEquals(2.0, duration(export()), 0.3);
    }

    @Test
    public void themeSetsFrameMusicAndEffectsAndExports() throws Exception {
        clickItem(R.id.rc_slideshow, THEME, R.id.iv_item);
        clickItem(R.id.rc_them_filter_effect, 0, R.id.iv_image);
        VideoGenderObject videoGO = videoGO();
        assertTrue(new File(videoGO.getPathFrame()).isFile());
        assertTrue(new File(videoGO.getPathMusic()).isFile());
        // A theme must bring at least two effects with it, besides the frame and music files it
        // sets.
        assertTrue(videoGO.getEffect().size() >= 2);

        String video = export();
        assertEquals("audio", ffprobe("-select_streams", "a", "-show_entries", "stream=codec_type", video));
    }

    @Test
    public void libraryTrackIsCroppedAndBecomesTheMusic() throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "song.m4a");
        try (InputStream in = activity.getAssets().open("audio/sunny_day.m4a")) {
            Files.copy(in, song.toPath());
        }
        // Worked case: the 4 s asset is trimmed to 1..3 s, so the expected result is 3 - 1 = 2.0
        // s, checked within 0.2 s.
        String trimmed = cropLibraryTrack(song, true);
        // the trim bar spans the 4 s track
        assertEquals(4, ((RangeSeekBar<Integer>) activity.findViewById(R.id.sb_seek)).getAbsoluteMaxValue().intValue());
        // Both end values come from the 4000 ms MediaInfo that pickTrack declares, not from the
        // file itself: 4000 ms is 4 whole seconds on the bar and 00:00:04 in the label.
        assertEquals("00:00:04", ((TextView) activity.findViewById(R.id.tv_end)).getText().toString());
        // The trimmed file becomes the music only after the crop command finishes, so the test
        // polls instead of reading the field once.
        waitFor(() -> trimmed.equals(videoGO().getPathMusic()));
        assertEquals(2.0, duration(trimmed), 0.2);
    }

    @Test
    public void failingCommandShowsErrorToast() throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "broken.m4a");
        // Text bytes under an .m4a name make the crop command fail, and the activity must report
        // that with a toast.
        Files.write(song.toPath(), "not audio".getBytes());
        // the player can't open it either
        cropLibraryTrack(song, false);
        waitFor(() -> "erro".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** MUSIC, a library track (the device's media store), add, range 1..3 s, apply. */
    private String cropLibraryTrack(File song, boolean playable) throws Exception {
        // The static must be set before the provider is registered and queried, since query reads
        // it on each call.
        Library.song = song;
        // Registers Library under the MediaStore authority, so the drawer's media-store query is
        // answered by it.
        Robolectric.setupContentProvider(Library.class, MediaStore.AUTHORITY);
        clickItem(R.id.rc_slideshow, MUSIC, R.id.iv_item);
        waitForDialog();
        pickTrack(playable);
        activity.findViewById(R.id.tv_add).performClick();
        RangeSeekBar<Integer> range = (RangeSeekBar<Integer>) activity.findViewById(R.id.sb_seek);
        range.setSelectedMinValue(1);
        range.setSelectedMaxValue(3);
        activity.findViewById(R.id.iv_aplly).performClick();
        // The path the crop is expected to write; the caller polls until videoGO points at it.
        return Contants.TEMPIMAKERVIDEO + "/audio.m4a";
    }

    /** The device's media store, holding one track. */
    public static class Library extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates can see the file the test chose.
         */
        static File song;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and addRow throws unless exactly four
            // columns were asked for; the values fill them in order: file name, path, size in
            // bytes, then a fixed text.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{song.getName(), song.getPath(), song.length(), "Tester"});
            return cursor;
        }

        /**
         * Returning true lets the provider be used; the write methods below stay inert because the
         * tests only query it.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps the first track of the drawer's list; a playable one's source is declared, the device's part. */
    private String pickTrack(boolean playable) throws Exception {
        ListView list = activity.findViewById(R.id.ls_music);
        // Laying out the list creates its child views, so getChildAt(0) is not null.
        layout(list);
        String path = ((AdapterMusic) list.getAdapter()).getItem(0).getPathfile();
        if (playable) {
            // MediaInfo(4000, 0) means a 4000 ms track with no preparation delay; an unplayable
            // track gets no entry, so the shadow player has nothing declared for its source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
        list.getChildAt(0).findViewById(R.id.ln_item).performClick();
        return path;
    }

    private String export() throws Exception {
        activity.findViewById(R.id.tv_export).performClick();
        return preview();
    }

    /** Waits for the render to open the preview and returns its video. */
    private String preview() throws Exception {
        // A one-slot array, because the lambda can only assign through an effectively final
        // reference.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the loop keeps the first
        // non-null one and the assertions read that.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PreviewVideoActivity.class.getName(), next[0].getComponent().getClassName());
        String video = next[0].getStringExtra("dataintent");
        // The path arrives in the dataintent extra; the file must end in .mp4 and be non-empty.
        assertTrue(video.endsWith(".mp4") && new File(video).length() > 0);
        return video;
    }

    private void clickItem(int recyclerId, int position, int viewId) {
        RecyclerView rc = activity.findViewById(recyclerId);
        // Scrolling first makes the target position part of the next layout, so its holder exists;
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        rc.scrollToPosition(position);
        layout(rc);
        rc.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // Runs the work the tap posted, such as filling the next list or opening a dialog, before
        // the test moves on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs match the layout call, so the list has room to bind rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private void waitForDialog() throws Exception {
        // Polls until the dialog is no longer showing, not until it appears.
        waitFor(() -> !((Dialog) field(activity, "dialog")).isShowing());
    }

    private VideoGenderObject videoGO() throws Exception {
        return field(activity, "videoGO");
    }

    private static int cornerRed(String video) throws Exception {
        // Seeks to 1.5 s, inside the second slide of a 2 s video, decodes one frame, crops 2x2
        // pixels starting at (10, 10) near the top-left corner and writes them as raw RGB bytes to
        // standard output.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1.5", "-i", video, "-frames:v", "1",
                "-vf", "crop=2:2:10:10", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        // The first three bytes are the red, green and blue of the crop's first pixel; & 0xff
        // turns the signed byte into 0..255, so an amber border reads 255 and passes the > 120
        // check.
        return process.getInputStream().readNBytes(3)[0] & 0xff;
    }

    private static double duration(String path) throws Exception {
        // ffprobe prints the container duration in seconds, such as 2.000000, which parses to 2.0.
        return Double.parseDouble(ffprobe("-show_entries", "format=duration", path));
    }

    private static String ffprobe(String... args) throws Exception {
        // csv=p=0 drops the section name from each printed line, and -v error silences everything
        // below errors.
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
        cmd.addAll(Arrays.asList(args));
        // trim removes the trailing newline; if the program is not on the PATH, start throws
        // before anything is read.
        return new String(new ProcessBuilder(cmd).start().getInputStream().readAllBytes()).trim();
    }
}
