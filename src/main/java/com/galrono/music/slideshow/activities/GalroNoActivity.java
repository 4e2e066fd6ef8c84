/*
 * Runs the slideshow editor for a set of picked images: their paths come from the launching
 * intent, AsyLoadBitmap decodes them off the main thread, and the preview cycles through them with
 * timed animations. A bar of tools sets the current mode in type. That mode decides what the
 * shared filter list shows, what a click in it does and what the apply button commits, for
 * filters, effects, themes, backgrounds, frames, duration, text, stickers and music. Every choice
 * that export needs is collected in one VideoGenderObject. Export saves the bitmaps with
 * AsynSaveImage and starts a MakeMovie ffmpeg run; resultCommand then chains the frame and audio
 * steps until PreviewVideoActivity opens.
 */
package com.galrono.music.slideshow.activities;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.adapters.AdapterFilter;
import com.galrono.music.slideshow.adapters.AdapterImageSelected;
import com.galrono.music.slideshow.adapters.AdapterItems;
import com.galrono.music.slideshow.adapters.AdapterMusic;
import com.galrono.music.slideshow.adapters.AdapterSticker;
import com.galrono.music.slideshow.adapters.AdapterTheme;
import com.galrono.music.slideshow.adapters.SimpleItemTouchHelperCallback;
import com.galrono.music.slideshow.dialogs.ColorDialog;
import com.galrono.music.slideshow.dialogs.DurationDialog;
import com.galrono.music.slideshow.dialogs.ProcessingDialog;
import com.galrono.music.slideshow.dialogs.ProcessingFfmpegDialog;
import com.galrono.music.slideshow.dialogs.TextDialog;
import com.galrono.music.slideshow.dialogs.WarrmingDialog;
import com.galrono.music.slideshow.interfaces.ItemTouchMoveRecylview;
import com.galrono.music.slideshow.interfaces.OnListenAddFilter;
import com.galrono.music.slideshow.interfaces.OnListenerLoadMusic;
import com.galrono.music.slideshow.interfaces.OnListenerLoadSticker;
import com.galrono.music.slideshow.interfaces.OnListenerSaveImage;
import com.galrono.music.slideshow.interfaces.ResultCommand;
import com.galrono.music.slideshow.interfaces.UpdateProressBar;
import com.galrono.music.slideshow.objects.FilterFrameObjects;
import com.galrono.music.slideshow.objects.InfoFile;
import com.galrono.music.slideshow.objects.Item;
import com.galrono.music.slideshow.objects.StickerObject;
import com.galrono.music.slideshow.objects.Theme;
import com.galrono.music.slideshow.objects.VideoGenderObject;
import com.galrono.music.slideshow.utils.Ads;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.AssetsReader;
import com.galrono.music.slideshow.utils.AsynLoadMusic;
import com.galrono.music.slideshow.utils.AsynLoadSticker;
import com.galrono.music.slideshow.utils.AsynSaveImage;
import com.galrono.music.slideshow.utils.AsynTaskAddFilterImage;
import com.galrono.music.slideshow.utils.BlurImage;
import com.galrono.music.slideshow.utils.Cache;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.MakeMovie;
import com.galrono.music.slideshow.utils.SpacesItemDecoration;
import com.galrono.music.slideshow.utils.ThemeCreation;
import com.galrono.music.slideshow.utils.Utils;
import com.galrono.music.slideshow.utils.stickers.AddIconEvent;
import com.galrono.music.slideshow.utils.stickers.BitmapStickerIcon;
import com.galrono.music.slideshow.utils.stickers.DeleteIconEventClick;
import com.galrono.music.slideshow.utils.stickers.DrawableSticker;
import com.galrono.music.slideshow.utils.stickers.FlipHorizontallyEvent;
import com.galrono.music.slideshow.utils.stickers.Sticker;
import com.galrono.music.slideshow.utils.stickers.StickerView;
import com.galrono.music.slideshow.utils.stickers.TextSticker;
import com.galrono.music.slideshow.utils.stickers.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * The activity is its own listener for tool clicks, filter and theme clicks, thumbnail clicks and
 * drags, music clicks, filter results, and ffmpeg results and progress, so all of these land in
 * the methods below and share its fields.
 */
public class GalroNoActivity extends AppCompatActivity implements
        AdapterItems.ClickItemRC, AdapterFilter.OnClickFilter, ResultCommand,
        UpdateProressBar, AdapterImageSelected.OnClickImage, ItemTouchMoveRecylview, OnListenAddFilter, AdapterMusic.OnClickAddMusicListView,
        AdapterTheme.OnClickTheme {

    /**
     * rc_slideshow holds the top tool bar, rc_item the background sub-choices, rc_filter the
     * filter, effect or theme list, rc_bg the background assets and rc_image the draggable
     * thumbnails.
     */
    private RecyclerView rc_slideshow, rc_item, rc_filter, rc_bg, rc_image;
    private ImageView iv_preview, iv_back, iv_frame, iv_background, iv_apply;
    private RelativeLayout previewLayout, rl_preview, rlads;
    /**
     * adapterParent drives the tool bar and reports to onClickItems; adapterChild drives the
     * background sub-choices and reports to onClickItemChild instead.
     */
    private AdapterItems adapterParent, adapterChild;
    private ArrayList<Item> lsItems, lsChild;
    /**
     * heightS starts as the screen height, but getHeightRadio overwrites it with the preview
     * height; widthI and heightI are the preview box size; random is the index of the effect
     * picked for the next slide.
     */
    private int random, heightS, widthS, heightI, widthI;
    /**
     * type is the tool chosen last in the top bar and steers onClickFilter, the apply button and
     * stopslideVideo; typeChild is the background sub-choice that onClickFilter reads in
     * BACKGROUND mode.
     */
    private Contants.SlideShow type, typeChild;
    private AdapterFilter adapterFilter;
    private ArrayList<FilterFrameObjects> lsFilterFrames;
    /**
     * Image paths from the intent, in slide order; the thumbnail adapter shows them and
     * AsyLoadBitmap decodes them.
     */
    private ArrayList<String> lsImage;
    private ProcessingFfmpegDialog ffmpegDialog;
    private TextView tv_export, tv_library, tv_hot, tv_add, tv_start, tv_end, tv_duration, tv_trim, tv_cancel;
    private VideoGenderObject videoGO;
    /**
     * pathvideoCache is the output file of the ffmpeg step being run, pathMusicCache the track
     * chosen, trimmed or set by a theme for preview, and pathMusicTrim the target file of an audio
     * trim.
     */
    private String pathvideoCache, pathMusicCache, pathMusicTrim;
    private MakeMovie makeMovie;
    /**
     * lsBmImage is what the preview shows and export saves, with filters and applied text or
     * stickers baked in; lsBmImageCache keeps the decoded originals that filters start from. Both
     * hold the same bitmap objects right after loading, and onItemMove keeps their order in step.
     */
    private ArrayList<Bitmap> lsBmImage, lsBmImageCache;
    private AdapterSticker adapterSticker;
    /**
     * curentItem and curentFilter are the highlighted positions in the tool bar and filter list,
     * -1 for none; duration is the time per slide in milliseconds; index is the position of the
     * slide the slideshow shows next.
     */
    private int durationVideo, curentItem = -1, curentFilter = -1, duration = 1000, index = 0;
    private AdapterTheme adapterTheme;
    private AdapterTheme.OnClickTheme onClickTheme;
    private ArrayList<Theme> lsTheme;
    private AdapterImageSelected adapterImageSelected;
    private OnListenAddFilter onListenAddFilter;
    private Contants.Type typeEffect;
    private ProcessingDialog dialog;
    /**
     * isSlideShow tells whether the preview is cycling; isCurentTabMusicHot records which music
     * tab was picked last, and in tv_add that decides whether a track is used whole or trimmed
     * first.
     */
    private boolean isSlideShow = false, isTheme = false, isCurentTabMusicHot = false;
    private DurationDialog durationDialog;
    private TextDialog textDialog;
    private ColorDialog colorDialog;
    private Handler slideHandler;
    private RangeSeekBar rangeSeekBar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * mediaPlayer plays music during the preview and when a track is tapped in the list;
     * musicPlayer plays the track being trimmed against the range bar.
     */
    private MediaPlayer mediaPlayer, musicPlayer;
    private Runnable seekRunnable, slideRunnable;
    /**
     * curentMusic is the highlighted row in the music list, -1 for none; ptDefault is the offset
     * added to progress, 0 for the first ffmpeg pass and 50 once a frame pass starts.
     */
    private int curentMusic = -1, ptDefault;
    private AdapterMusic adapterMusic;
    private LinearLayout ln_left, ln_trimaudio;
    private FrameLayout fr_music;
    private ListView ls_music;
    /**
     * Set by creatAnimation for the view-animation types; slideVideo replays a single effect only
     * once this is non-null.
     */
    Animation animZoom;
    private ArrayList<InfoFile> lsFile;
    private ArrayList<StickerObject> lsSticker;
    private GridView gd_sticker;
    private StickerView stickerView;
    private SeekBar sbnextImage;
    private TextSticker textSticker;
    private WarrmingDialog warrmingDialog;
    /**
     * Set when apply is pressed or addTextStick runs; after that, both the back key and the back
     * icon ask for confirmation before leaving.
     */
    private boolean isEdited = false;
    private YoYo.AnimationComposer animationComposer;
    private YoYo.YoYoString runningAnimation;


    /**
     * Order matters here: the image list, videoGO and widthS must exist before init, because init
     * sizes the preview from widthS, writes the video size into videoGO, and the thumbnail list
     * reads lsImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_movie_maker);
        lsImage = getIntent().getStringArrayListExtra(Contants.DATAINTENT);

        videoGO = new VideoGenderObject();
        // The video starts at the default of 1000 ms per slide until the duration dialog changes
        // it.
        videoGO.setDuration(duration);
        lsBmImage = new ArrayList<>();
        lsBmImageCache = new ArrayList<>();
        widthS = Utils.getWidthScreen(getBaseContext());
        heightS = Utils.getHeightScreen(getBaseContext());
        // The activity is passed twice, as the listener objects MakeMovie reports ffmpeg results
        // and progress to.
        makeMovie = new MakeMovie(Contants.ffmpeg, this, this);
        // The drawer is built first, with the music and sticker lists that later tool clicks open.
        initDrawlayout();
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * Builds the dialogs with their callbacks, the top tool bar and the other lists, then starts
     * loading the bitmaps. The processing dialog shown here stays up until AsyLoadBitmap's
     * onPostExecute dismisses it.
     */
    public void init() {
        rlads = findViewById(R.id.layout_ads);
        // The banner area is shown only when an ad loads or opens, and hidden on error, so no
        // empty box is left on screen.
        Ads.showBanner(this,rlads, new Ads.OnAdsListener() {
            @Override
            public void onError() {
                rlads.setVisibility(View.GONE);
                Log.d("DEBUG", "error");
            }

            @Override
            public void onAdLoaded() {
                rlads.setVisibility(View.VISIBLE);
                Log.d("DEBUG", "loaded");
            }

            @Override
            public void onAdOpened() {
                rlads.setVisibility(View.VISIBLE);
                Log.d("DEBUG", "opened");
            }
        });

        slideHandler = new Handler();
        warrmingDialog = new WarrmingDialog(this, new WarrmingDialog.OnButtonClick() {
            @Override
            public void onOkClick() {
                // Leaving after confirmation stops the preview, finishes and drops the bitmap
                // lists; the clears after finish() still run, because finish only asks for the
                // activity to close.
                stopslideVideo();
                AnimationTranslate.previewAnimation(GalroNoActivity.this);
                finish();
                lsBmImage.clear();
                lsBmImageCache.clear();
            }

            @Override
            public void onCancelClick() {

            }
        }, getResources().getString(R.string.title_save), getResources().getString(R.string.content_save));

        colorDialog = new ColorDialog(this, new ColorDialog.OnButtonClicked() {
            @Override
            public void onColorClicked(int color) {
                // A plain color background: the background view is tinted with the color, and
                // videoGO is flagged to use a color rather than an image.
                iv_background.setVisibility(View.VISIBLE);
                videoGO.setColor(color);
                videoGO.setBG(true);
                videoGO.setBGColor(true);
                iv_background.setColorFilter(color);
            }

            @Override
            public void onCancelClicked() {

            }
        });

        textDialog = new TextDialog(this, new TextDialog.OnButtonClick() {

            @Override
            public void onOkClick(String strtext, Typeface tp, int color) {
                iv_apply.setVisibility(View.VISIBLE);
                tv_export.setVisibility(View.GONE);
                // textSticker is null when no text is being edited, so OK either adds a new
                // sticker or changes the existing one. In both cases empty text removes the
                // current sticker and puts the controls back in export state.
                if (textSticker == null) {
                    if (strtext.equals("")) {
                        stickerView.removeCurrentSticker();
                        iv_preview.setClickable(true);
                        textSticker = null;
                        tv_export.setVisibility(View.VISIBLE);
                        iv_apply.setVisibility(View.GONE);
                        sbnextImage.setVisibility(View.GONE);
                    } else {
                        // New text shows apply and the slide picker, whose position chooses which
                        // slide the text is baked into.
                        tv_export.setVisibility(View.GONE);
                        iv_apply.setVisibility(View.VISIBLE);
                        sbnextImage.setVisibility(View.VISIBLE);
                        textSticker = new TextSticker(getApplicationContext())
                                .setText(strtext).setTextColor(color).setMaxTextSize(100)
                                .resizeText().setTypeface(tp);

                        // Resized again because setTypeface comes after the first resizeText in
                        // the chain, so the size fits the final font.
                        textSticker.resizeText();
                        stickerView.addSticker(textSticker, 1);
                        stickerView.invalidate();
                    }
                } else {
                    if (strtext.equals("")) {
                        stickerView.removeCurrentSticker();
                        iv_preview.setClickable(true);
                        textSticker = null;
                        tv_export.setVisibility(View.VISIBLE);
                        iv_apply.setVisibility(View.GONE);
                        sbnextImage.setVisibility(View.GONE);
                    } else {
                        // Editing keeps the same sticker object, updates it, and swaps it in place
                        // on the view after resizing.
                        textSticker.setTextColor(color);
                        textSticker.setText(strtext);
                        textSticker.setTypeface(tp);
                        textSticker.resizeText();
                        stickerView.replace(textSticker);
                        stickerView.invalidate();
                    }
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        durationDialog = new DurationDialog(this, new DurationDialog.OnButtonClicked() {
            @Override
            public void onButtonClick(int duration) {
                // The chosen per-slide time drives the slide timer, the animation length, the
                // progress math and the exported video.
                GalroNoActivity.this.duration = duration;
                videoGO.setDuration(GalroNoActivity.this.duration);
            }
        });
        // A touch outside the duration dialog closes it without a change.
        durationDialog.setCanceledOnTouchOutside(true);
        ffmpegDialog = new ProcessingFfmpegDialog(this);
        dialog = new ProcessingDialog(this);
        // Stays up until the bitmaps are loaded.
        dialog.show();

        rc_slideshow = findViewById(R.id.rc_slideshow);
        int spacingSlideShow = getResources().getDimensionPixelSize(R.dimen.s5dp);
        rc_slideshow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_slideshow.addItemDecoration(new SpacesItemDecoration(spacingSlideShow));
        // lsItems is the list of tools; their clicks reach onClickItems.
        lsItems = Utils.initItemSlideShow(getResources());
        adapterParent = new AdapterItems(lsItems, getBaseContext(), this);
        rc_slideshow.setAdapter(adapterParent);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(on_click);
        tv_export = findViewById(R.id.tv_export);
        tv_export.setVisibility(View.VISIBLE);
        tv_export.setOnClickListener(on_click);
        // initSlideShow sizes the preview box. initRcEffectFilterTheme must come before
        // initRcBackground, which reuses the adapterFilter created there.
        initSlideShow();
        initTrimAudio();
        initRcChild();
        initRcEffectFilterTheme();
        initRcBackground();
        initRecylview();
        // initStickerView binds iv_apply and sbnextImage, which the text dialog and sticker
        // callbacks use.
        initStickerView();
        // Decodes the bitmaps in the background; the slideshow starts when they are ready.
        new AsyLoadBitmap().execute();
    }

    //init audio trim
    public void initTrimAudio() {
        // The trim panel: start, end and length labels and the range bar, which initclickMucsic
        // sets up for each track.
        ln_trimaudio = findViewById(R.id.ln_trimvideo);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        tv_duration = findViewById(R.id.tv_second_cut);
        rangeSeekBar = findViewById(R.id.sb_seek);
    }

    /**
     * Sets up the sticker layer over the preview and the seek bar that picks the slide to edit.
     * The bar's progress is an index into lsBmImage, whose maximum is set to the last index once
     * the bitmaps load. Releasing the thumb shows that slide, so text or stickers are placed over
     * it.
     */
    public void initStickerView() {
        iv_apply = findViewById(R.id.iv_aplly);
        iv_apply.setOnClickListener(on_click);

        sbnextImage = findViewById(R.id.sb_nextimage);
        sbnextImage.setProgress(0);
        sbnextImage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                iv_preview.setImageBitmap(lsBmImage.get(seekBar.getProgress()));
            }
        });
        stickerView = findViewById(R.id.stick_view);

        // Four corner icons; the static activity fields give the delete and add icon events a
        // reference to this activity.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_sticker_close), 0);
        deleteIcon.setIconEvent(new DeleteIconEventClick());
        DeleteIconEventClick.activity = this;
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_sticker_scale), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_sticker_flip_vertical), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon addIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_add_sticker), 2);
        addIcon.setIconEvent(new AddIconEvent());
        AddIconEvent.activity = this;
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, addIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("DEBUG", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Tapping a sticker in TEXT mode reopens the text dialog, and because textSticker
                // is set, OK then edits that sticker.
                if (type == Contants.SlideShow.TEXT)
                    textDialog.show();
                Log.d("DEBUG", "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("DEBUG", "onStickerDeleted");
                // Deleting the sticker in TEXT mode clears textSticker, so the next OK adds a new
                // one.
                if (type == Contants.SlideShow.TEXT) {
                    textSticker = null;
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("DEBUG", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d("DEBUG", "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("DEBUG", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("DEBUG", "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("DEBUG", "onDoubleTapped: double tap will be with two click");
                // A double tap removes the sticker and returns the controls to export state
                // without baking anything in.
                stickerView.removeCurrentSticker();
                tv_export.setVisibility(View.VISIBLE);
                sbnextImage.setVisibility(View.GONE);
                iv_apply.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Puts the bottom controls in export state: export shown, slide picker and apply hidden.
     */
    public void removeiconSticker() {
        tv_export.setVisibility(View.VISIBLE);
        sbnextImage.setVisibility(View.GONE);
        iv_apply.setVisibility(View.GONE);
    }

    //apply text or sticker to the current image
    public void addTextStick() {
        isEdited = true;
        switch (type) {
            case TEXT:
                iv_preview.setClickable(true);
                dialog.show();
                textSticker = null;
                tv_export.setVisibility(View.VISIBLE);
                iv_apply.setVisibility(View.GONE);
                sbnextImage.setVisibility(View.GONE);
                // The sticker view's drawing is scaled to the output size, for example 640x640 in
                // 1:1, so the edited slide has the video size. The stickers are removed afterwards
                // so the live layer no longer draws them over the baked image.
                Bitmap bitmapText = Bitmap.createScaledBitmap(stickerView.createBitmap(), videoGO.getWidthV(), videoGO.getVideoH(), true);
                dialog.dismiss();
                stickerView.removeAllStickers();
                lsBmImage.set(sbnextImage.getProgress(), bitmapText);
                iv_preview.setImageBitmap(bitmapText);
                break;
            case STICKER:
                iv_preview.setClickable(true);
                dialog.show();
                textSticker = null;
                tv_export.setVisibility(View.VISIBLE);
                iv_apply.setVisibility(View.GONE);
                sbnextImage.setVisibility(View.GONE);
                Bitmap bitmap = Bitmap.createScaledBitmap(stickerView.createBitmap(), videoGO.getWidthV(), videoGO.getVideoH(), true);
                dialog.dismiss();
                stickerView.removeAllStickers();
                lsBmImage.set(sbnextImage.getProgress(), bitmap);
                iv_preview.setImageBitmap(bitmap);
                break;
        }
    }

    //init drawerlayout
    public void initDrawlayout() {
        // Locked closed, so swipes can't open the drawer; the tool clicks open and close it in
        // code. The toggle callbacks only call through to the base class.
        mDrawerLayout = findViewById(R.id.dr_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close
        ) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        initLefLayout();

    }

    //init music list in the drawer
    public void initMusic() {
        ls_music = findViewById(R.id.ls_music);
        tv_add = findViewById(R.id.tv_add);
        tv_library = findViewById(R.id.tv_library);
        tv_hot = findViewById(R.id.tv_hot);
        tv_hot.setOnClickListener(on_click);
        tv_library.setOnClickListener(on_click);
        tv_add.setOnClickListener(on_click);
        lsFile = new ArrayList<>();
        adapterMusic = new AdapterMusic(lsFile, getLayoutInflater(), this);
        ls_music.setAdapter(adapterMusic);
    }


    /**
     * The sticker grid starts empty and onClickItems loads it the first time the drawer opens in
     * STICKER mode. Tapping a sticker closes the drawer, adds it to the layer from its asset path,
     * and shows apply and the slide picker.
     */
    public void initsticker() {
        gd_sticker = findViewById(R.id.gd_sticker);
        lsSticker = new ArrayList<>();
        adapterSticker = new AdapterSticker(lsSticker, getBaseContext());
        gd_sticker.setAdapter(adapterSticker);
        gd_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                mDrawerToggle.syncState();
                tv_export.setVisibility(View.GONE);
                iv_apply.setVisibility(View.VISIBLE);
                sbnextImage.setVisibility(View.VISIBLE);
                stickerView.addSticker(new DrawableSticker(AssetsReader.getDrawableFromAsset(GalroNoActivity.this.getBaseContext(), adapterSticker.getItem(i).getPathSticker())));
            }
        });
    }


    //init left drawer
    public void initLefLayout() {
        ln_left = findViewById(R.id.left_drawer);
        fr_music = findViewById(R.id.fr_music);
        initMusic();
        initsticker();
    }

    /**
     * Makes the preview box as wide as the screen and square, which also sets the video to
     * 640x640; a screen 1080 pixels wide gives a 1080 by 1080 box.
     */
    public void initLayoutSlide() {
        widthI = widthS;
        heightI = getHeightRadio(Contants.SizeVideo.RADIO1x1);
        ViewGroup.LayoutParams layoutParams = previewLayout.getLayoutParams();
        layoutParams.width = widthI;
        layoutParams.height = heightI;
        previewLayout.setLayoutParams(layoutParams);
    }

    public void initSlideShow() {
        // The preview stack is the slide image, a frame overlay and a background view; tapping the
        // slide toggles the slideshow.
        previewLayout = findViewById(R.id.rl_preview);
        iv_preview = findViewById(R.id.iv_preview);
        iv_preview.setOnClickListener(on_click);
        iv_frame = findViewById(R.id.iv_frame);
        iv_background = findViewById(R.id.iv_background);
        initLayoutSlide();
    }

    /**
     * Child clicks go to onClickItemChild, not onClickItems; the list stays empty until BACKGROUND
     * is picked.
     */
    public void initRcChild() {
        rc_item = findViewById(R.id.rc_item);
        int spacingSlideShow = getResources().getDimensionPixelSize(R.dimen.s5dp);
        rc_item.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_item.addItemDecoration(new SpacesItemDecoration(spacingSlideShow));
        lsChild = new ArrayList<>();
        adapterChild = new AdapterItems(lsChild, getBaseContext(), onClickItemChild);
        rc_item.setAdapter(adapterChild);
    }

    /**
     * One adapterFilter serves filters, effects and background assets; its list is swapped for
     * each mode.
     */
    public void initRcEffectFilterTheme() {
        onListenAddFilter = this;
        rc_filter = findViewById(R.id.rc_them_filter_effect);
        int spacingSlideShow = getResources().getDimensionPixelSize(R.dimen.s2dp);
        rc_filter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_filter.addItemDecoration(new SpacesItemDecoration(spacingSlideShow));
        lsFilterFrames = new ArrayList<>();
        adapterFilter = new AdapterFilter(getBaseContext(), lsFilterFrames, this, false);
        rc_filter.setAdapter(adapterFilter);
        initRcTheme();
    }

    /**
     * Themes are built from the cache, but the adapter is attached to rc_filter only when THEME is
     * picked.
     */
    public void initRcTheme() {
        onClickTheme = this;
        lsTheme = ThemeCreation.creatTheme(new Cache(getBaseContext()));
        adapterTheme = new AdapterTheme(getBaseContext(), lsTheme, onClickTheme);
    }

    /**
     * rc_bg shares adapterFilter, so its rows are whatever list the last mode loaded, and its
     * clicks also reach onClickFilter.
     */
    public void initRcBackground() {
        onListenAddFilter = this;
        rc_bg = findViewById(R.id.rc_background);
        int spacingSlideShow = getResources().getDimensionPixelSize(R.dimen.s5dp);
        rc_bg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_bg.addItemDecoration(new SpacesItemDecoration(spacingSlideShow));
        rc_bg.setAdapter(adapterFilter);
    }

    /**
     * Thumbnails of the picked images. A drag goes through SimpleItemTouchHelperCallback to the
     * adapter and on to onItemMove, which reorders the bitmaps; a tap reaches onClickcleanImage.
     */
    public void initRecylview() {
        int spacingSlideShow = getResources().getDimensionPixelSize(R.dimen.s3dp);
        rc_image = findViewById(R.id.rc_view);
        rc_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterImageSelected = new AdapterImageSelected(getBaseContext(), lsImage, true, this);
        rc_image.setAdapter(adapterImageSelected);
        rc_image.addItemDecoration(new SpacesItemDecoration(spacingSlideShow));
        adapterImageSelected.setMoveLoadRecylview(this);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapterImageSelected);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rc_image);
    }

    /**
     * Switches the editing mode: it records the new type, stops the slideshow, moves the highlight
     * and discards any stickers not yet applied, then lays out the panels for the mode. Picking
     * STICKER or MUSIC again while the drawer is open closes it.
     */
    @Override
    public void onClickItems(int position) {
        type = adapterParent.getItem(position).getType();
        stopslideVideo();
        if (curentItem != -1) {
            adapterParent.getItem(curentItem).setStatus(false);
        }
        curentItem = position;
        adapterParent.getLs().get(position).setStatus(true);
        adapterParent.notifyDataSetChanged();
        sbnextImage.setVisibility(View.GONE);
        iv_apply.setVisibility(View.GONE);
        tv_export.setVisibility(View.VISIBLE);
        stickerView.removeAllStickers();
        // Each mode picks which lists show and whether a tap on the preview toggles the slideshow;
        // text and sticker modes turn that off so taps don't start the slideshow over the slide
        // being edited.
        switch (adapterParent.getItem(position).getType()) {
            case STICKER:
                iv_preview.setClickable(false);
                ln_trimaudio.setVisibility(View.GONE);
                rc_bg.setVisibility(View.GONE);
                rc_item.setVisibility(View.GONE);
                rc_filter.setVisibility(View.GONE);
                if (mDrawerLayout.isDrawerOpen(ln_left)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    gd_sticker.setVisibility(View.VISIBLE);
                    fr_music.setVisibility(View.GONE);
                    // Stickers load only once; the dialog stays up until onListenerLoadSticker
                    // closes it.
                    if (lsSticker.size() == 0) {
                        dialog.show();
                        new AsynLoadSticker(getBaseContext(), onListenerLoadSticker).execute();
                    }
                }
                mDrawerToggle.syncState();
                break;
            case TEXT:
                iv_preview.setClickable(false);
                ln_trimaudio.setVisibility(View.GONE);
                rc_bg.setVisibility(View.GONE);
                rc_item.setVisibility(View.GONE);
                rc_filter.setVisibility(View.GONE);
                textDialog.show();
                break;
            case MUSIC:
                rc_item.setVisibility(View.GONE);
                openTabMusic(false);
                break;
            case BACKGROUND:
                iv_preview.setClickable(true);
                // curentFilter is reset whenever the filter list will be replaced, so the old
                // index can't unmark a row in the new list.
                curentFilter = -1;
                ln_trimaudio.setVisibility(View.GONE);
                rc_bg.setVisibility(View.GONE);
                rc_item.setVisibility(View.VISIBLE);
                rc_filter.setVisibility(View.GONE);
                adapterFilter.setEffect(false);
                lsChild = Utils.initItemBackground(getResources());
                adapterChild.setLs(lsChild);
                adapterChild.notifyDataSetChanged();
                break;
            case EFFECT:
                iv_preview.setClickable(true);
                curentFilter = -1;
                ln_trimaudio.setVisibility(View.GONE);
                rc_bg.setVisibility(View.GONE);
                rc_item.setVisibility(View.GONE);
                rc_filter.setVisibility(View.VISIBLE);
                // rc_filter may still show adapterTheme from THEME mode, so the filter adapter is
                // set back on it after the list swap.
                adapterFilter.getLs().clear();
                lsFilterFrames = AssetsReader.getDrawableFromAssetsEfect(this.getBaseContext());
                adapterFilter.setEffect(true);
                adapterFilter.setLs(lsFilterFrames);
                adapterFilter.notifyDataSetChanged();
                rc_filter.setAdapter(adapterFilter);
                break;
            case THEME:
                iv_preview.setClickable(true);
                rc_bg.setVisibility(View.GONE);
                rc_item.setVisibility(View.GONE);
                rc_filter.setVisibility(View.VISIBLE);
                // Theme mode swaps the adapter on rc_filter, so its clicks now go to onClickTheme.
                rc_filter.setAdapter(adapterTheme);
                break;
            case FILTER:
                iv_preview.setClickable(true);
                curentFilter = -1;
                ln_trimaudio.setVisibility(View.GONE);
                rc_bg.setVisibility(View.GONE);
                rc_item.setVisibility(View.GONE);
                rc_filter.setVisibility(View.VISIBLE);
                adapterFilter.getLs().clear();
                lsFilterFrames = AssetsReader.getDrawableFromAssetsFilter(this.getBaseContext());
                adapterFilter.setEffect(false);
                adapterFilter.setLs(lsFilterFrames);
                adapterFilter.notifyDataSetChanged();
                rc_filter.setAdapter(adapterFilter);
                break;
            case DURATION:
                ln_trimaudio.setVisibility(View.GONE);
                rc_bg.setVisibility(View.GONE);
                rc_item.setVisibility(View.GONE);
                durationDialog.show();
                break;
        }
    }

    /**
     * Runs when AsynSaveImage has written the slides: the saved paths become the ffmpeg input and
     * a fresh temp file the output. Several effects, which a theme can set, go to the theme
     * pipeline; a single NORMAL effect goes to the plain one; any other single effect goes to the
     * effect pipeline with the size as text, for example "640x640". ptDefault is reset for the
     * first pass.
     */
    private OnListenerSaveImage onListenerSaveImage = new OnListenerSaveImage() {
        @Override
        public void onListenerSaveImage(ArrayList<String> lsString) {
            GalroNoActivity.this.dialog.dismiss();
            videoGO.setPathin(lsString);
            String pathvideo = Utils.creatFileVideo(Contants.TEMPIMAKERVIDEO);
            videoGO.setPathout(pathvideo);
            ffmpegDialog.show();
            ptDefault = 0;
            if (videoGO.getEffect().size() > 1) {
                makeMovie.executeMakervideoTheme(videoGO);
            } else {
                if (videoGO.getEffect().get(0).equals(Contants.Type.NORMAL)) {
                    makeMovie.executeMakervideoNormal(videoGO);
                } else {
                    makeMovie.executeMakervideoEffect(videoGO.getPathin(), videoGO.getPathout(), videoGO.getWidthV()
                            + "x" + videoGO.getVideoH(), videoGO.getDuration(), typeEffect);
                }
            }
        }
    };
    /**
     * The loaded list replaces lsFile and the adapter's list; the clear first empties the list the
     * adapter showed before.
     */
    private OnListenerLoadMusic onListenerLoadMusic = new OnListenerLoadMusic() {
        @Override
        public void onListenerLoadMusic(ArrayList<InfoFile> lsFile) {
            GalroNoActivity.this.lsFile.clear();
            GalroNoActivity.this.lsFile = lsFile;
            adapterMusic.setLs(GalroNoActivity.this.lsFile);
            adapterMusic.notifyDataSetChanged();
            dialog.dismiss();
        }
    };
    /**
     * The loaded stickers replace the grid's list, and the dialog opened for loading is closed.
     */
    private OnListenerLoadSticker onListenerLoadSticker = new OnListenerLoadSticker() {
        @Override
        public void onListenerLoadSticker(ArrayList<StickerObject> ls) {
            dialog.dismiss();
            lsSticker = ls;
            adapterSticker.setLs(lsSticker);
            adapterSticker.notifyDataSetChanged();
        }
    };

    /**
     * Highlighted background sub-choice, -1 for none.
     */
    private int curentItemChild = -1;
    //ItemClick Child
    private AdapterItems.ClickItemRC onClickItemChild = new AdapterItems.ClickItemRC() {
        @Override
        public void onClickItems(int position) {
            if (curentItemChild != -1) {
                adapterChild.getLs().get(curentItemChild).setStatus(false);
            }
            adapterChild.getLs().get(position).setStatus(true);
            curentItemChild = position;
            adapterChild.notifyDataSetChanged();
            Item item = adapterChild.getItem(position);
            typeChild = item.getType();
            switch (type) {
                case BACKGROUND:
                    // Each child loads a list of its own, which the old index does not fit.
                    curentFilter = -1;
                    switch (item.getType()) {
                        case FRAME:
                            adapterFilter.getLs().clear();
                            lsFilterFrames = AssetsReader.getDrawableFromAssetsFrame(GalroNoActivity.this.getBaseContext());
                            adapterFilter.setLs(lsFilterFrames);
                            adapterFilter.notifyDataSetChanged();
                            rc_bg.setVisibility(View.VISIBLE);
                            break;
                        case IMAGE:
                            adapterFilter.getLs().clear();
                            lsFilterFrames = AssetsReader.getDrawableFromAssetsBackground(GalroNoActivity.this.getBaseContext());
                            adapterFilter.setLs(lsFilterFrames);
                            adapterFilter.notifyDataSetChanged();
                            rc_bg.setVisibility(View.VISIBLE);
                            break;
                        case GRADIENT:
                            adapterFilter.getLs().clear();
                            lsFilterFrames = AssetsReader.getDrawableFromAssetsGradient(GalroNoActivity.this.getBaseContext());
                            adapterFilter.setLs(lsFilterFrames);
                            adapterFilter.notifyDataSetChanged();
                            rc_bg.setVisibility(View.VISIBLE);
                            break;
                        case COLOR:
                            iv_background.setVisibility(View.VISIBLE);
                            iv_frame.setVisibility(View.GONE);
                            rc_bg.setVisibility(View.GONE);
                            colorDialog.show();
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onClickFilter(int position) {
        // Clicks from rc_filter and rc_bg both arrive here, and type tells them apart. The
        // highlight moves to the clicked row before the mode is handled.
        FilterFrameObjects filterFrameObjects = adapterFilter.getLs().get(position);
        if (curentFilter != -1) {
            adapterFilter.getLs().get(curentFilter).setStatus(false);
        }
        adapterFilter.getLs().get(position).setStatus(true);
        adapterFilter.notifyDataSetChanged();
        curentFilter = position;
        switch (type) {
            case BACKGROUND:
                switch (typeChild) {
                    // Gradient and image backgrounds clear the tint and mark videoGO as an image
                    // background with the asset path and bitmap; image backgrounds are first
                    // blurred with radius 20.
                    case GRADIENT:
                        iv_background.setVisibility(View.VISIBLE);
                        iv_frame.setVisibility(View.GONE);
                        Bitmap bitmapgradient = AssetsReader.getBitmapFromAsset(GalroNoActivity.this.getBaseContext(), filterFrameObjects.getPathImage());
                        iv_background.setImageBitmap(bitmapgradient);
                        iv_background.setColorFilter(Color.TRANSPARENT);
                        videoGO.setBG(true);
                        videoGO.setBGColor(false);
                        videoGO.setPathBG("file:///android_asset/" + filterFrameObjects.getPathImage());
                        videoGO.setBmpBG(bitmapgradient);
                        break;
                    case IMAGE:
                        iv_background.setVisibility(View.VISIBLE);
                        iv_frame.setVisibility(View.GONE);
                        Bitmap bm = AssetsReader.getBitmapFromAsset(GalroNoActivity.this.getBaseContext(), filterFrameObjects.getPathImage());
                        Bitmap bitmap = BlurImage.blur(this.getBaseContext(), bm, 20.0f, videoGO);
                        iv_background.setImageBitmap(bitmap);
                        iv_background.setColorFilter(Color.TRANSPARENT);
                        videoGO.setBG(true);
                        videoGO.setBGColor(false);
                        videoGO.setPathBG("file:///android_asset/" + filterFrameObjects.getPathImage());
                        videoGO.setBmpBG(bitmap);
                        break;
                    // A frame turns the background off in videoGO, which makes resultCommand add
                    // the frame after a NORMAL or EFFECT encode; the frame file is looked up under
                    // Contants.TEMP by its asset path.
                    case FRAME:
                        iv_frame.setVisibility(View.VISIBLE);
                        iv_background.setVisibility(View.GONE);
                        Glide.with(GalroNoActivity.this.getBaseContext()).load(Uri.parse("file:///android_asset/"
                                + filterFrameObjects.getPathImage())).into(iv_frame);
                        videoGO.setBG(false);
                        videoGO.setPathFrame(Contants.TEMP + "/" + filterFrameObjects.getPathImage());
                        break;
                }
                break;
            case FILTER:
                // Filters run on lsBmImageCache, the unfiltered originals, so picking another
                // filter replaces the last one rather than stacking; onListenAddFilter receives
                // the result.
                dialog.show();
                new AsynTaskAddFilterImage(getBaseContext(), lsBmImageCache, adapterFilter.getLs().get(position).getType(), onListenAddFilter).execute();
                break;
            case EFFECT:
                // Choosing an effect keeps exactly one effect in videoGO, plays it once on the
                // current slide and restarts the slideshow with it, with music if some is set.
                if (videoGO.getPathMusic() != null) {
                    playSoundSDC(videoGO.getPathMusic());
                }
                videoGO.getEffect().clear();
                videoGO.getEffect().add(filterFrameObjects.getType());
                typeEffect = filterFrameObjects.getType();
                creatAnimation(filterFrameObjects.getType());
                slideVideo();
                break;
        }
    }

    /**
     * Plays the preview from the start. It cancels any pending tick so only one chain runs,
     * animates the slide on screen, then posts a tick every duration ms that shows the next bitmap
     * and animates it. With 3 slides at 1000 ms, slides 1 and 2 appear at 1000 and 2000 ms, and at
     * 3000 ms the chain stops and stopslideVideo shows slide 0 again.
     */
    public void slideVideo() {
        index = 0;
        isSlideShow = true;

        if (slideRunnable != null) {
            slideHandler.removeCallbacks(slideRunnable);
            slideRunnable = null;
        }

        // With several effects each slide gets a random one; with one, it is replayed only once
        // animZoom has been set.
        random = new Random().nextInt(videoGO.getEffect().size());
        if (videoGO.getEffect().size() > 1) {
            creatAnimation(videoGO.getEffect().get(random));
        } else {
            if (animZoom != null) {
                creatAnimation(videoGO.getEffect().get(0));
            }
        }
        index++;
        // Assigned inside the call so the tick can post itself again and stopslideVideo can remove
        // it.
        slideHandler.postDelayed(slideRunnable = new Runnable() {
            @Override
            public void run() {
                if (index < lsBmImage.size()) {
                    Log.d("HANDLER", "" + index);
                    random = new Random().nextInt(videoGO.getEffect().size());
                    iv_preview.setImageBitmap(lsBmImage.get(index));
                    if (videoGO.getEffect().size() > 1) {
                        creatAnimation(videoGO.getEffect().get(random));
                    } else {
                        if (animZoom != null) {
                            creatAnimation(videoGO.getEffect().get(0));
                        }

                    }
                    index++;
                    slideHandler.postDelayed(slideRunnable, duration);
                } else {
                    isSlideShow = false;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    stopslideVideo();
                }
            }
        }, duration);
    }

    /**
     * Ends the preview: stops a running YoYo animation and both players, which are stopped but not
     * released, and removes the pending tick. The slide shown afterwards is the first one, or in
     * text and sticker modes the one chosen with sbnextImage, so the slide being edited stays on
     * screen.
     */
    public void stopslideVideo() {
        if (runningAnimation != null) {
            runningAnimation.stop(true);
        }
        index = 0;
        if (type == Contants.SlideShow.TEXT || type == Contants.SlideShow.STICKER) {
            index = sbnextImage.getProgress();
        }
        isSlideShow = false;
        iv_preview.setImageBitmap(lsBmImage.get(index));
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.stop();
        }


        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (slideRunnable != null) {
            slideHandler.removeCallbacks(slideRunnable);
            slideRunnable = null;
        }
    }

    /**
     * Receives the name of the ffmpeg step that finished and starts the next one. With a frame
     * after an effect encode: EFFECT runs addFrameOnVideo, FRAME runs addAudioWithVideo on the
     * framed file, and ADDAUDIOVIDEO opens the preview. A name not listed counts as failure.
     */
    @Override
    public void resultCommand(String command) {
        switch (command) {
            case Contants.FRAME:
                // The framed file just written becomes pathout, the input of the audio step, and a
                // new temp file becomes its output.
                videoGO.setPathout(pathvideoCache);
                pathvideoCache = Utils.creatFileVideo(Contants.TEMPIMAKERVIDEO);
                if (pathvideoCache != null) {
                    makeMovie.addAudioWithVideo(videoGO.getPathout(), videoGO.getPathMusic(), pathvideoCache);
                } else {
                    // With no temp file to write to, the framed video is previewed without the
                    // audio step.
                    ffmpegDialog.updatePro(101);
                    Intent intent = new Intent(GalroNoActivity.this, PreviewVideoActivity.class);
                    intent.putExtra(Contants.DATAINTENT, videoGO.getPathout());
                    startActivity(intent);
                    AnimationTranslate.nextAnimation(GalroNoActivity.this);
                    finish();
                }
                break;
            case Contants.NORMAL:
                pathvideoCache = Utils.creatFileVideo(Contants.TEMPIMAKERVIDEO);
                if (!videoGO.isBG()) {
                    Log.d("DEBUG", "add frame");
                    // The frame pass shows on the upper half of the progress bar: updateProress
                    // halves its percent and adds 50, so 0 to 100 maps to 50 to 100.
                    ptDefault = 50;
                    makeMovie.addFrameOnVideo(videoGO.getPathout(), videoGO.getPathFrame(), pathvideoCache);
                } else {
                    // With a background and no frame, the plain encode is already the final video.
                    Intent intent = new Intent(GalroNoActivity.this, PreviewVideoActivity.class);
                    intent.putExtra(Contants.DATAINTENT, videoGO.getPathout());
                    startActivity(intent);
                    AnimationTranslate.nextAnimation(GalroNoActivity.this);
                    ffmpegDialog.dismiss();
                    finish();
                }
                break;
            case Contants.EFFECT:
                pathvideoCache = Utils.creatFileVideo(Contants.TEMPIMAKERVIDEO);
                // A frame is overlaid next, music or not. pathMusicCache is null when no music was
                // chosen; with a background the effect output then goes straight to preview.
                if (!videoGO.isBG()) {
                    Log.d("DEBUG", "add frame");
                    ptDefault = 50;
                    makeMovie.addFrameOnVideo(videoGO.getPathout(), videoGO.getPathFrame(), pathvideoCache);
                } else if (pathMusicCache != null) {
                    makeMovie.addAudioWithVideo(videoGO.getPathout(), videoGO.getPathMusic(), pathvideoCache);
                } else {
                    ffmpegDialog.updatePro(101);
                    Intent intent = new Intent(GalroNoActivity.this, PreviewVideoActivity.class);
                    intent.putExtra(Contants.DATAINTENT, videoGO.getPathout());
                    startActivity(intent);
                    AnimationTranslate.nextAnimation(GalroNoActivity.this);
                    finish();
                }
                break;
            case Contants.ADDAUDIOVIDEO:
                // The audio pass wrote pathvideoCache, which the preview receives. Dismissing the
                // dialog can throw IllegalArgumentException, which is only logged so finish still
                // runs.
                ffmpegDialog.updatePro(101);
                Intent intent = new Intent(GalroNoActivity.this, PreviewVideoActivity.class);
                intent.putExtra(Contants.DATAINTENT, pathvideoCache);
                startActivity(intent);
                AnimationTranslate.nextAnimation(GalroNoActivity.this);
                try {
                    ffmpegDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case Contants.TRIMAUDIO:
                // The trim is done: the trimmed file becomes the music for export and for the
                // preview.
                dialog.dismiss();
                videoGO.setPathMusic(pathMusicTrim);
                pathMusicCache=pathMusicTrim;
                break;
            default:
                // Any other command name is treated as a failed step.
                ffmpegDialog.dismiss();
                Toast.makeText(GalroNoActivity.this, "erro", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Turns ffmpeg's time string into a percent of the expected length, which is the slide count
     * times duration ms, or 880 ms less when the output is not plain NORMAL: five slides at 1000
     * ms give 5000 or 4120. Without a background, two passes share the bar, so a pass at 60
     * percent shows 30 plus ptDefault, which is 30 on the first pass and 80 on the frame pass.
     * Errors are only logged.
     */
    @Override
    public void updateProress(String time) {
        try {
            // Empty time strings carry no progress and are skipped.
            if (!time.equals("")) {
                int timeVideo;
                if (videoGO.getEffect().size() == 1 && videoGO.getEffect().get(0) == Contants.Type.NORMAL)
                    timeVideo = Utils.convertTimeToPercent(lsBmImage.size() * duration, time);
                else {
                    timeVideo = Utils.convertTimeToPercent(lsBmImage.size() * duration - 880, time);
                }
                if (videoGO.isBG()) {
                    Log.d("FRAME", "no frame");
                    ffmpegDialog.updatePro(timeVideo);
                } else {
                    Log.d("FRAME", "add frame");
                    ffmpegDialog.updatePro(timeVideo / 2 + ptDefault);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The live bitmap list is handed over through the static Contants.lsBitmap and read back in
     * onActivityResult under Contants.REQUESTMAKEVIDEO.
     */
    @Override
    public void onClickcleanImage(int position) {
        Intent intent = new Intent(this, EditImageActivity.class);
        // After this both names refer to the same list object; position says which slide the
        // editor opens.
        Contants.lsBitmap = lsBmImage;
        intent.putExtra(Contants.TMAKEVIDEO, "makervideo");
        intent.putExtra(Contants.POSITION, position);
        startActivityForResult(intent, Contants.REQUESTMAKEVIDEO);
    }

    /**
     * Mirrors a drag in the thumbnail list onto lsBmImage and lsBmImageCache, so the slide order
     * matches and a filter computed from the cache keeps it. Adjacent swaps shift the items
     * between the two positions. Moving 0 to 3 turns [A,B,C,D] into [B,C,D,A].
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(lsBmImage, i, i + 1);
                Collections.swap(lsBmImageCache, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(lsBmImage, i, i - 1);
                Collections.swap(lsBmImageCache, i, i - 1);
            }
        }
        // Returning true reports the move as done.
        return true;
    }


    @Override
    public void onListenAddFilter(ArrayList<Bitmap> lsbitmap) {
        // The filtered list replaces lsBmImage while lsBmImageCache is left alone, so the next
        // filter starts from the originals. The preview shows the first filtered slide and the
        // loading dialog closes.
        this.lsBmImage = lsbitmap;
        iv_preview.setImageBitmap(this.lsBmImage.get(0));
        dialog.dismiss();
    }

    /**
     * Marks the tapped track, keeps its path in pathMusicCache and previews it on mediaPlayer;
     * videoGO gets the music only through tv_add or a finished trim.
     */
    @Override
    public void onAddMusic(int position) {
        if (curentMusic != -1) {
            adapterMusic.getLs().get(curentMusic).setStatus(false);
        }
        adapterMusic.getLs().get(position).setStatus(true);
        curentMusic = position;
        adapterMusic.notifyDataSetChanged();
        pathMusicCache = adapterMusic.getItem(position).getPathfile();
        playSoundSDC(adapterMusic.getItem(position).getPathfile());
    }

    /**
     * Starts the trim tool for a library track: plays it looping on musicPlayer and sets the range
     * bar to the track length in whole seconds. A 185000 ms track gives a range of 0 to 185;
     * choosing 30 to 60 seeks to 30000 ms, and the once-a-second check seeks back to 30000 ms when
     * play reaches 60000 ms. Null or empty paths do nothing.
     */
    public void initclickMucsic(String str) {
        if (str != null && !str.equals("")) {
            // The player of an earlier add is already stopped; it is released before the next one.
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            musicPlayer = MediaPlayer.create(this.getBaseContext(), Uri.parse(str));
            // A file the player can't open gives no player: no range to set up, and nothing for an
            // earlier track's range listener to seek.
            if (musicPlayer == null) {
                rangeSeekBar.setOnRangeSeekBarChangeListener(null);
                return;
            }
            musicPlayer.setLooping(true);
            musicPlayer.start();
            // create() hands back a player that is already prepared, so the setup runs at once.
            new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    int second = mp.getDuration() / 1000;
                    tv_start.setText("00:00:00");
                    tv_end.setText(Utils.getTime(mp.getDuration() / 1000));
                    mp.setLooping(true);
                    rangeSeekBar.setRangeValues(0, second);
                    rangeSeekBar.setSelectedMinValue(0);
                    rangeSeekBar.setSelectedMaxValue(second);
                    rangeSeekBar.setEnabled(true);
                    rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Number>() {
                        @Override
                        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
                            // Moving either thumb restarts play at the selected start and updates
                            // the start, end and length labels, all in seconds.
                            musicPlayer.seekTo((int) minValue * 1000);
                            tv_duration.setVisibility(View.VISIBLE);
                            int seekMinValue = (int) bar.getSelectedMinValue();
                            int seekMaxValue = (int) bar.getSelectedMaxValue();
                            tv_duration.setText(Utils.getTime(seekMaxValue - seekMinValue));
                            Log.d("DEBUG", "" + (seekMaxValue - seekMinValue));
                            tv_start.setText(Utils.getTime((int) bar.getSelectedMinValue()));
                            tv_end.setText(Utils.getTime((int) bar.getSelectedMaxValue()));
                        }
                    });
                    final Handler handler = new Handler();
                    // loop playback back to the selected start once it passes the selected end,
                    // for as long as the track plays
                    handler.postDelayed(seekRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The check stops posting itself once the player is not playing, so
                            // stopping musicPlayer ends the loop.
                            if (!musicPlayer.isPlaying()) {
                                return;
                            }
                            if (musicPlayer.getCurrentPosition() >= rangeSeekBar.getSelectedMaxValue().intValue() * 1000) {
                                musicPlayer.seekTo(rangeSeekBar.getSelectedMinValue().intValue() * 1000);
                            }
                            handler.postDelayed(seekRunnable, 1000);
                        }
                    }, 1000);
                }
            }.onPrepared(musicPlayer);
        }
    }

    /**
     * Stops and releases any previous preview so only one track plays at a time. A file the
     * player can't open plays nothing.
     */
    public void playSoundSDC(String pathFile) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this.getBaseContext(), Uri.parse(pathFile));
        if (mediaPlayer == null) {
            return;
        }
        // Looping keeps the music going for however long the preview runs.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * Stops the preview player if it is playing; the player stays allocated until playSoundSDC
     * releases it.
     */
    public void stopSoundSDC(String pathFile) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Applies a theme as a bundle: background flag, frame, music and effect list go into videoGO,
     * and the frame overlay is shown. Its filter runs on the current lsBmImage, not on the cache,
     * so it stacks on earlier edits; onListenAddFilter puts the result in place and closes the
     * dialog.
     */
    @Override
    public void onClickTheme(int position) {
        stopslideVideo();
        Theme theme = adapterTheme.getItem(position);
        dialog.show();
        videoGO.setBG(theme.isBG());
        videoGO.setPathFrame(theme.getPathFrame());
        videoGO.setPathMusic(theme.getMusic());
        pathMusicCache = theme.getMusic();
        videoGO.setEffect(theme.getLsEffects());
        iv_background.setVisibility(View.GONE);
        iv_frame.setVisibility(View.VISIBLE);
        Glide.with(this.getBaseContext()).load(videoGO.getPathFrame()).into(iv_frame);
        new AsynTaskAddFilterImage(getBaseContext(), lsBmImage, theme.getFilter(), onListenAddFilter).execute();
    }

    /**
     * Returns the preview height for an aspect ratio from the screen width and sets the fixed
     * video size for it; the result is also kept in heightS. A width of 1080 gives 1440 at 3:4
     * with 480x640 video, or 607 at 16:9 with 640x360. An unknown ratio gives 0 and leaves the
     * video size unchanged.
     */
    public int getHeightRadio(Contants.SizeVideo sizeVideo) {
        switch (sizeVideo) {
            case RADIO1x1:
                heightS = widthS;
                videoGO.setWidthV(640);
                videoGO.setVideoH(640);
                break;
            case RADIO3x4:
                heightS = widthS * 4 / 3;
                videoGO.setWidthV(480);
                videoGO.setVideoH(640);
                break;
            case RADIO9x16:
                heightS = widthS * 16 / 9;
                videoGO.setWidthV(360);
                videoGO.setVideoH(640);
                break;
            case RADIO4x3:
                heightS = widthS * 3 / 4;
                videoGO.setWidthV(640);
                videoGO.setVideoH(480);
                break;
            case RADIO16x9:
                heightS = widthS * 9 / 16;
                videoGO.setWidthV(640);
                videoGO.setVideoH(360);
                break;
            default:
                heightS = 0;
                break;
        }
        return heightS;
    }

    /**
     * Opens the drawer on the music list, or closes it if it is open. The list is loaded only when
     * empty, so later opens keep the list last loaded; isHot picks hot or library tracks for that
     * first load.
     */
    public void openTabMusic(boolean isHot) {
        if (mDrawerLayout.isDrawerOpen(ln_left)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
            gd_sticker.setVisibility(View.GONE);
            fr_music.setVisibility(View.VISIBLE);
            if (lsFile.size() == 0) {
                dialog.show();
                new AsynLoadMusic(getBaseContext(), onListenerLoadMusic).execute(isHot);
            }
        }
        mDrawerToggle.syncState();
    }

    /**
     * One listener for the preview, back icon, export, music tabs, add and apply buttons,
     * dispatched by view id.
     */
    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_preview:
                    // A tap on the preview toggles the slideshow, playing pathMusicCache when
                    // videoGO has music set.
                    isSlideShow = !isSlideShow;
                    if (isSlideShow) {
                        if (videoGO.getPathMusic() != null) {
                            playSoundSDC(pathMusicCache);
                        }
                        slideVideo();
                    } else {
                        stopslideVideo();
                    }
                    break;
                case R.id.iv_back:
                    // isEdited is set once an edit is applied, and then leaving asks for
                    // confirmation.
                    if (isEdited) {
                        stopslideVideo();
                        warrmingDialog.show();
                    } else {
                        finish();
                        AnimationTranslate.previewAnimation(GalroNoActivity.this);
                    }
                    break;
                case R.id.tv_export:
                    // Export stops the preview and saves the slides; onListenerSaveImage then
                    // starts ffmpeg.
                    dialog.show();
                    stopslideVideo();

                    new AsynSaveImage(getBaseContext(), lsBmImage, videoGO, onListenerSaveImage,null).execute();
                    break;
                case R.id.tv_hot:
                    // The new tab's list has other rows, so the music highlight is cleared and the
                    // list reloaded; the picked tab gets the highlight background and the other is
                    // cleared.
                    curentMusic = -1;
                    isCurentTabMusicHot = true;
                    tv_hot.setBackgroundColor(Color.parseColor("#dc0a2643"));
                    tv_library.setBackgroundColor(Color.TRANSPARENT);
                    dialog.show();
                    new AsynLoadMusic(getBaseContext(), onListenerLoadMusic).execute(true);
                    break;
                case R.id.tv_library:
                    curentMusic = -1;
                    isCurentTabMusicHot = false;
                    dialog.show();
                    new AsynLoadMusic(getBaseContext(), onListenerLoadMusic).execute(false);
                    tv_library.setBackgroundColor(Color.parseColor("#dc0a2643"));
                    tv_hot.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case R.id.tv_add:
                    // Hot tracks are used whole; library tracks open the trim panel and are cut
                    // only when apply is pressed.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    if (pathMusicCache != null) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                        mDrawerToggle.syncState();
                        if (isCurentTabMusicHot) {
                            videoGO.setPathMusic(pathMusicCache);
                        } else {
                            tv_export.setVisibility(View.GONE);
                            iv_apply.setVisibility(View.VISIBLE);
                            ln_trimaudio.setVisibility(View.VISIBLE);
                            initclickMucsic(pathMusicCache);
                        }
                    } else {
                        Toast.makeText(GalroNoActivity.this, "Please select a music to add", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_aplly:
                    // Text and sticker apply bake the layer into the slide picked with
                    // sbnextImage, as addTextStick does. In MUSIC mode, apply cuts the selected
                    // range into a temp file named audio with the source's type from
                    // Utils.getTypeFile; TRIMAUDIO in resultCommand then makes it the music.
                    isEdited = true;
                    switch (type) {
                        case TEXT:
                            iv_preview.setClickable(true);
                            dialog.show();
                            textSticker = null;
                            tv_export.setVisibility(View.VISIBLE);
                            iv_apply.setVisibility(View.GONE);
                            sbnextImage.setVisibility(View.GONE);
                            Bitmap bitmapText = Bitmap.createScaledBitmap(stickerView.createBitmap(), videoGO.getWidthV(), videoGO.getVideoH(), true);
                            dialog.dismiss();
                            stickerView.removeAllStickers();
                            lsBmImage.set(sbnextImage.getProgress(), bitmapText);
                            iv_preview.setImageBitmap(bitmapText);
                            break;
                        case STICKER:
                            iv_preview.setClickable(true);
                            dialog.show();
                            textSticker = null;
                            tv_export.setVisibility(View.VISIBLE);
                            iv_apply.setVisibility(View.GONE);
                            sbnextImage.setVisibility(View.GONE);
                            Bitmap bitmap = Bitmap.createScaledBitmap(stickerView.createBitmap(), videoGO.getWidthV(), videoGO.getVideoH(), true);
                            dialog.dismiss();
                            stickerView.removeAllStickers();
                            lsBmImage.set(sbnextImage.getProgress(), bitmap);
                            iv_preview.setImageBitmap(bitmap);
                            break;
                        case MUSIC:
                            stopslideVideo();
                            tv_export.setVisibility(View.VISIBLE);
                            iv_apply.setVisibility(View.GONE);
                            ln_trimaudio.setVisibility(View.GONE);
                            pathMusicTrim = Contants.TEMPIMAKERVIDEO + "/audio." + Utils.getTypeFile(pathMusicCache);
                            // Any earlier trim output at the same path is deleted first, so the
                            // new cut starts from no file.
                            File fileTemp = new File(pathMusicTrim);
                            if (fileTemp.exists()) {
                                fileTemp.delete();
                            }
                            dialog.show();
                            // The cut range is passed in whole seconds, straight from the range
                            // bar.
                            makeMovie.cropAudio(pathMusicCache, pathMusicTrim,
                                    (int) rangeSeekBar.getSelectedMinValue(), (int) rangeSeekBar.getSelectedMaxValue());
                            break;
                    }
                    break;

            }
        }
    };

    /**
     * Starts a slide animation on iv_preview. The view-animation types load their resource,
     * stretch it to duration so one animation spans one slide, and keep it in animZoom. The two
     * YoYo types build a composer with a listener, and NORMAL clears the composer; animZoom keeps
     * its last value.
     */
    public void creatAnimation(Contants.Type type) {
        switch (type) {
            case NORMAL:
                animationComposer = null;
                break;
            case FADEIN:
                animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fadein);
                animZoom.setDuration(duration);
                iv_preview.startAnimation(animZoom);
                break;
            case FADEOUT:
                animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fadeout);
                animZoom.setDuration(duration);
                iv_preview.startAnimation(animZoom);
                break;
            case ZOOMIN:
                animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomin_center);
                animZoom.setDuration(duration);
                iv_preview.startAnimation(animZoom);
                break;
            case ZOOMOUT:
                animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomout_center);
                animZoom.setDuration(duration);
                iv_preview.startAnimation(animZoom);
                break;
            case CORNERIN:
                animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomin_corner);
                animZoom.setDuration(duration);
                iv_preview.startAnimation(animZoom);
                break;
            case CORNEROUT:
                animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomout_corner);
                animZoom.setDuration(duration);
                iv_preview.startAnimation(animZoom);
                break;
            case ZOOMOUTFADE:
                animationComposer = YoYo.with(Techniques.ZoomOut).duration(duration).withListener(animatorListener);
                animationComposer.pivot(Float.MAX_VALUE, Float.MAX_VALUE);
                break;
            case ZOOMINFADE:
                animationComposer = YoYo.with(Techniques.ZoomIn).duration(duration).withListener(animatorListener);
                animationComposer.pivot(Float.MAX_VALUE, Float.MAX_VALUE);
                break;
        }
    }

    /**
     * Logs the stages of the YoYo animations and does nothing else.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            Log.d("DEBUG", "animation start");
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Log.d("DEBUG", "animation end");
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            Log.d("DEBUG", "animation cancel");
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            Log.d("DEBUG", "animation repeat");
        }
    };

    /**
     * Decodes each path in the background into both lists, so lsBmImage and lsBmImageCache start
     * with the same bitmap objects. onPostExecute runs on the main thread: it shows the first
     * slide, sets the slide picker range (0 to 4 for five images), starts the slideshow and closes
     * the dialog opened in init.
     */
    public class AsyLoadBitmap extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            lsBmImage.clear();
            for (String str : lsImage) {
                Bitmap bitmap = Utils.getBitmapFromPath(str);
                lsBmImage.add(bitmap);
                lsBmImageCache.add(bitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            iv_preview.setImageBitmap(lsBmImage.get(0));
            sbnextImage.setMax(lsBmImage.size() - 1);
            slideVideo();
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An intent returned for REQUESTMAKEVIDEO must carry "makevideo". Only "ok" adopts the
        // edited list and resets the seek bar range.
        if (requestCode == Contants.REQUESTMAKEVIDEO && data != null && data.getStringExtra(Contants.TMAKEVIDEO).equals("ok")) {
            // The list the editor left in Contants.lsBitmap becomes lsBmImage; lsBmImageCache is
            // not changed.
            lsBmImage = Contants.lsBitmap;
            iv_preview.setImageBitmap(lsBmImage.get(0));
            sbnextImage.setMax(lsBmImage.size() - 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            stopslideVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes an open drawer first. With unsaved edits it asks before leaving. Otherwise it
     * stops the preview, empties it (the closing window is still drawn), leaves and recycles the
     * bitmaps after super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (isEdited) {
            if (!mDrawerLayout.isDrawerOpen(ln_left)) {
                warrmingDialog.show();
            } else {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                mDrawerToggle.syncState();
            }
        } else {
            if (!mDrawerLayout.isDrawerOpen(ln_left)) {
                stopslideVideo();
                iv_preview.setImageDrawable(null);
                super.onBackPressed();
                // The bitmaps are recycled after super.onBackPressed to free their pixel memory,
                // and both lists are emptied.
                for (Bitmap bitmap : lsBmImage) {
                    bitmap.recycle();
                }
                lsBmImage.clear();
                lsBmImageCache.clear();
            } else {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                mDrawerToggle.syncState();

            }
        }
    }

    /**
     * Swipe reports from the touch helper arrive here and leave the bitmap lists as they are.
     */
    @Override
    public void onItemDismiss(int position) {

    }
}
