/*
 * Edits one photo in modes picked from a row of items: aspect crop, filter, blur, stickers and
 * text. bitmap holds the edited photo shown in iv_preview, and bitmapCache holds the photo as it
 * was when the current mode was entered, so crop, filter and blur are computed from bitmapCache.
 * Stickers and text stay on the StickerView over the preview until addTextStick flattens them into
 * bitmap, and while any is pending the save button is hidden behind apply. Filtering, sticker
 * loading and saving run in async tasks that report back through the listener interfaces, and each
 * of those callbacks closes the processing dialog.
 */
package com.galrono.music.slideshow.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.adapters.AdapterFilter;
import com.galrono.music.slideshow.adapters.AdapterItems;
import com.galrono.music.slideshow.adapters.AdapterRatio;
import com.galrono.music.slideshow.adapters.AdapterSticker;
import com.galrono.music.slideshow.dialogs.ProcessingDialog;
import com.galrono.music.slideshow.dialogs.TextDialog;
import com.galrono.music.slideshow.interfaces.OnListenAddFilter;
import com.galrono.music.slideshow.interfaces.OnListenerLoadSticker;
import com.galrono.music.slideshow.interfaces.OnListenerSaveImage;
import com.galrono.music.slideshow.objects.RatioObject;
import com.galrono.music.slideshow.objects.StickerObject;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.AssetsReader;
import com.galrono.music.slideshow.utils.AsynLoadSticker;
import com.galrono.music.slideshow.utils.AsynSaveImage;
import com.galrono.music.slideshow.utils.AsynTaskAddFilterImage;
import com.galrono.music.slideshow.utils.BlurImage;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.SpacesItemDecoration;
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

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Edits one photo: a slide of the maker (extras "makevideo" and "position", the slides in
 * Contants.lsBitmap) or a picked image (extra "dataintent", its path). Save hands a slide back to
 * the maker, or writes a picked image to Contants.PATHIMAGE and shows it in SlideImageActivity.
 */
public class EditImageActivity extends AppCompatActivity implements AdapterItems.ClickItemRC,
        AdapterRatio.OnClickRatio, AdapterFilter.OnClickFilter, OnListenAddFilter,
        OnListenerLoadSticker, OnListenerSaveImage {

    private ImageView iv_preview, iv_back, iv_apply;
    private TextView tv_save;
    private RecyclerView rc_item, rc_ratio, rc_filter;
    private GridView gd_sticker;
    private StickerView stickerView;
    private AdapterItems adapterItems;
    private AdapterRatio adapterRatio;
    private AdapterFilter adapterFilter;
    private AdapterSticker adapterSticker;
    private TextDialog textDialog;
    private ProcessingDialog dialog;
    /**
     * The single text sticker on the view, or null when there is none; the text dialog's OK checks
     * it to choose between adding a new sticker and changing this one.
     */
    private TextSticker textSticker;
    /**
     * bitmap is the photo as edited; bitmapCache the photo as it was when the current mode was
     * picked, so ratios, filters and blur start again from it instead of stacking.
     */
    private Bitmap bitmap, bitmapCache;
    private boolean isMaker;
    /**
     * Indexes of the marked item, ratio and filter in their adapters; -1 means none is marked yet,
     * so there is no old entry to unmark. position is the slide's index in Contants.lsBitmap and
     * is only set in maker mode.
     */
    private int position, curentItem = -1, curentRatio = -1, curentFilter = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);
        // Maker mode depends only on whether the extra is present, not on its value.
        isMaker = getIntent().hasExtra(Contants.TMAKEVIDEO);
        if (isMaker) {
            position = getIntent().getIntExtra(Contants.POSITION, 0);
            // The slide is taken straight from the shared list; save later puts whatever bitmap is
            // then back at the same index.
            bitmap = Contants.lsBitmap.get(position);
        } else {
            bitmap = Utils.getBitmapFromPath(getIntent().getStringExtra(Contants.DATAINTENT));
        }
        // Both start as the same object, so the first mode picked works from the photo as it
        // arrived.
        bitmapCache = bitmap;
        init();
        // Runs after init because iv_preview is only looked up there.
        setBitmap(bitmap);
    }

    public void init() {
        dialog = new ProcessingDialog(this);
        iv_preview = findViewById(R.id.iv_preview);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(on_click);
        iv_apply = findViewById(R.id.iv_aplly);
        iv_apply.setOnClickListener(on_click);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(on_click);
        adapterItems = new AdapterItems(Utils.initItemEditImage(getResources()), getBaseContext(), this);
        rc_item = initRecylview(R.id.rc_item, adapterItems);
        adapterRatio = new AdapterRatio(getBaseContext(), AssetsReader.getDrawableFromAssetsRatio(getBaseContext()), this);
        rc_ratio = initRecylview(R.id.rc_ratio, adapterRatio);
        adapterFilter = new AdapterFilter(getBaseContext(), AssetsReader.getDrawableFromAssetsFilter(getBaseContext()), this, false);
        rc_filter = initRecylview(R.id.rc_them_filter_effect, adapterFilter);
        gd_sticker = findViewById(R.id.gd_sticker);
        adapterSticker = new AdapterSticker(new ArrayList<StickerObject>(), getBaseContext());
        gd_sticker.setAdapter(adapterSticker);
        gd_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gd_sticker.setVisibility(View.GONE);
                showApply(true);
                // Tapping a sticker closes the grid and shows apply; the sticker's drawable is
                // read from the assets by the path the adapter holds.
                stickerView.addSticker(new DrawableSticker(AssetsReader.getDrawableFromAsset(getBaseContext(), adapterSticker.getItem(i).getPathSticker())));
            }
        });
        textDialog = new TextDialog(this, new TextDialog.OnButtonClick() {
            @Override
            public void onOkClick(String strtext, Typeface tp, int color) {
                // As in the maker: empty text drops the text sticker, a first text adds one and
                // a later text changes it.
                if (strtext.equals("")) {
                    stickerView.removeCurrentSticker();
                    textSticker = null;
                    showApply(false);
                } else if (textSticker == null) {
                    showApply(true);
                    textSticker = new TextSticker(getApplicationContext())
                            .setText(strtext).setTextColor(color).setMaxTextSize(100)
                            .resizeText().setTypeface(tp);
                    // The builder chain resizes before setTypeface, so this second call sizes the
                    // text for the chosen typeface.
                    textSticker.resizeText();
                    stickerView.addSticker(textSticker, 1);
                } else {
                    textSticker.setTextColor(color);
                    textSticker.setText(strtext);
                    textSticker.setTypeface(tp);
                    textSticker.resizeText();
                    stickerView.replace(textSticker);
                }
                stickerView.invalidate();
            }

            @Override
            public void onCancelClick() {

            }
        });
        initStickerView();
    }

    private RecyclerView initRecylview(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.s5dp)));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public void initStickerView() {
        stickerView = findViewById(R.id.stick_view);
        // The same icons as in the maker. The close and add events call the maker through their
        // static activity, so here they act on this screen instead.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_sticker_close), 0);
        // Delete removes the touched sticker, then drops the text reference and brings save back.
        deleteIcon.setIconEvent(new DeleteIconEventClick() {
            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                stickerView.removeCurrentSticker();
                removeiconSticker();
            }
        });
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_sticker_scale), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_sticker_flip_vertical), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon addIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.ic_add_sticker), 2);
        addIcon.setIconEvent(new AddIconEvent() {
            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                // The add icon flattens every sticker into the photo, the same as the apply
                // button.
                addTextStick();
            }
        });
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, addIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only the text sticker reacts to a tap, by reopening the dialog; its OK then
                // changes this same sticker.
                if (sticker == textSticker)
                    textDialog.show();
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Once the text sticker is deleted, the next text OK adds a fresh one.
                if (sticker == textSticker)
                    textSticker = null;
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // A double tap deletes the sticker in the same way as the close icon.
                stickerView.removeCurrentSticker();
                removeiconSticker();
            }
        });
    }

    /**
     * Called after every removal and after apply: clears the text reference and swaps apply back
     * to save.
     */
    public void removeiconSticker() {
        textSticker = null;
        showApply(false);
    }

    // A pending sticker or text is applied before the photo can be saved.
    private void showApply(boolean show) {
        iv_apply.setVisibility(show ? View.VISIBLE : View.GONE);
        tv_save.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    //apply text or sticker to the photo
    public void addTextStick() {
        // The rendered sticker view is scaled to the photo's own width and height, so flattening
        // does not change the photo's pixel size.
        Bitmap bm = Bitmap.createScaledBitmap(stickerView.createBitmap(), bitmap.getWidth(), bitmap.getHeight(), true);
        // The stickers are cleared after the capture, since they are now part of the photo and
        // would otherwise be drawn over it a second time.
        stickerView.removeAllStickers();
        removeiconSticker();
        setBitmap(bm);
    }

    // The image view wraps the photo, so the sticker view around it has the photo's shape.
    public void setBitmap(Bitmap bm) {
        bitmap = bm;
        iv_preview.setImageBitmap(bm);
    }

    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.iv_aplly:
                    addTextStick();
                    break;
                case R.id.tv_save:
                    if (isMaker) {
                        // The edited bitmap replaces the slide in the shared list, and the "ok"
                        // result tells the caller the slide changed.
                        Contants.lsBitmap.set(position, bitmap);
                        setResult(RESULT_OK, new Intent().putExtra(Contants.TMAKEVIDEO, "ok"));
                        finish();
                        AnimationTranslate.previewAnimation(EditImageActivity.this);
                    } else {
                        dialog.show();
                        // The one edited photo goes to the saver as a one-item list; the saved
                        // path comes back in onListenerSaveImage.
                        new AsynSaveImage(getBaseContext(), new ArrayList<>(Arrays.asList(bitmap)), null,
                                EditImageActivity.this, Contants.PATHIMAGE).execute();
                    }
                    break;
            }
        }
    };

    /**
     * Switches the mode. Stickers not applied are dropped; CROP, FILTER and STICKER show their row.
     */
    @Override
    public void onClickItems(int position) {
        // Only a switch to a different item takes a new snapshot. Tapping BLUR twice blurs the
        // same cached photo again instead of the already blurred one, while moving from FILTER to
        // BLUR makes the filtered photo the new base.
        if (position != curentItem) {
            if (curentItem != -1) {
                adapterItems.getItem(curentItem).setStatus(false);
            }
            curentItem = position;
            adapterItems.getItem(position).setStatus(true);
            adapterItems.notifyDataSetChanged();
            bitmapCache = bitmap;
        }
        Contants.SlideShow type = adapterItems.getItem(position).getType();
        // On every item tap, pending stickers are discarded, not applied.
        stickerView.removeAllStickers();
        removeiconSticker();
        rc_ratio.setVisibility(type == Contants.SlideShow.CROP ? View.VISIBLE : View.GONE);
        rc_filter.setVisibility(type == Contants.SlideShow.FILTER ? View.VISIBLE : View.GONE);
        gd_sticker.setVisibility(type == Contants.SlideShow.STICKER ? View.VISIBLE : View.GONE);
        switch (type) {
            case BLUR:
                // The photo at half size over a blurred copy of itself, both from bitmapCache.
                Bitmap background = BlurImage.blur(getBaseContext(), bitmapCache.copy(Bitmap.Config.ARGB_8888, true), 20.0f);
                setBitmap(Utils.drawBitmapEdit(bitmapCache, background));
                break;
            case STICKER:
                // Stickers load only once: an empty grid starts the async load, and later taps
                // reuse the list it filled.
                if (adapterSticker.getCount() == 0) {
                    dialog.show();
                    new AsynLoadSticker(getBaseContext(), this).execute();
                }
                break;
            case TEXT:
                textDialog.show();
                break;
        }
    }

    @Override
    public void onClickRatio(int postion) {
        if (curentRatio != -1) {
            adapterRatio.getLs().get(curentRatio).setStatus(false);
        }
        curentRatio = postion;
        RatioObject ratioObject = adapterRatio.getLs().get(postion);
        ratioObject.setStatus(true);
        adapterRatio.notifyDataSetChanged();
        setBitmap(cropBitmap(bitmapCache, ratioObject.getRatio()));
    }

    /**
     * The largest centred part of bm with the given aspect; CIRCLE gives the centred circle, with
     * the corners transparent.
     */
    public static Bitmap cropBitmap(Bitmap bm, Contants.SizeVideo sizeVideo) {
        // rw and rh start at 1, so any ratio not listed in the switch below gives a square crop.
        int w = bm.getWidth(), h = bm.getHeight(), rw = 1, rh = 1;
        if (sizeVideo == Contants.SizeVideo.CIRCLE) {
            // The circle's diameter is the shorter side; for example, an 800x600 photo gives a
            // 600x600 result.
            int d = Math.min(w, h);
            Bitmap circle = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(d / 2f, d / 2f, d / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The photo is drawn centred, at (-100, 0) for 800x600, and SRC_IN keeps only its
            // pixels where the circle was already painted, leaving the rest transparent.
            canvas.drawBitmap(bm, (d - w) / 2f, (d - h) / 2f, paint);
            return circle;
        }
        switch (sizeVideo) {
            case RADIO4x3:
                rw = 4; rh = 3;
                break;
            case RADIO3x2:
                rw = 3; rh = 2;
                break;
            case RADIO3x4:
                rw = 3; rh = 4;
                break;
            case RADIO9x16:
                rw = 9; rh = 16;
                break;
            case RADIO16x9:
                rw = 16; rh = 9;
                break;
        }
        // Each side is capped by what the other side allows, in integer arithmetic. For 1000x1000
        // at 4:3, cw = min(1000, 1333) = 1000 and ch = min(1000, 750) = 750, so the crop starts at
        // (0, 125).
        int cw = Math.min(w, h * rw / rh), ch = Math.min(h, w * rh / rw);
        return Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    @Override
    public void onClickFilter(int position) {
        if (curentFilter != -1) {
            adapterFilter.getLs().get(curentFilter).setStatus(false);
        }
        curentFilter = position;
        adapterFilter.getLs().get(position).setStatus(true);
        adapterFilter.notifyDataSetChanged();
        dialog.show();
        // The filter runs on bitmapCache, so filters replace each other instead of stacking; the
        // result arrives in onListenAddFilter.
        new AsynTaskAddFilterImage(getBaseContext(), new ArrayList<>(Arrays.asList(bitmapCache)),
                adapterFilter.getLs().get(position).getType(), this).execute();
    }

    @Override
    public void onListenAddFilter(ArrayList<Bitmap> ls) {
        dialog.dismiss();
        // An empty result leaves the shown photo as it was.
        if (ls.size() > 0) {
            setBitmap(ls.get(0));
        }
    }

    @Override
    public void onListenerLoadSticker(ArrayList<StickerObject> ls) {
        dialog.dismiss();
        // The loaded stickers replace the grid's list.
        adapterSticker.setLs(ls);
        adapterSticker.notifyDataSetChanged();
    }

    @Override
    public void onListenerSaveImage(ArrayList<String> ls) {
        dialog.dismiss();
        Intent intent = new Intent(this, SlideImageActivity.class);
        // Shows the first saved path, and finish() keeps the editor out of the back stack.
        intent.putExtra(Contants.DATAINTENT, ls.get(0));
        startActivity(intent);
        AnimationTranslate.nextAnimation(this);
        finish();
    }

    // Back leaves without a result, so the maker keeps its slides.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationTranslate.previewAnimation(this);
    }
}
