/*
 * Picks images from the device, either collecting several for a slideshow or choosing one to edit.
 * onCreate starts an async load that calls uploadFile with every image; these are grouped into
 * lsAlbum, which the album fragment shows. Tapping an album filters lsImage by bucket into a new
 * ImageFragment. A non-null imageFragment marks that a folder is showing, which both onClickImage
 * and onBackPressed depend on. lsSelected is shared with the selected-row adapter, so changing the
 * list and notifying updates that row.
 */
package com.galrono.music.slideshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.adapters.AdapterAlbum;
import com.galrono.music.slideshow.adapters.AdapterImage;
import com.galrono.music.slideshow.adapters.AdapterImageSelected;
import com.galrono.music.slideshow.fragments.AlbumImageFragment;
import com.galrono.music.slideshow.fragments.ImageFragment;
import com.galrono.music.slideshow.interfaces.UploadResultData;
import com.galrono.music.slideshow.objects.Image;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.AsynTaskLoadImage;
import com.galrono.music.slideshow.utils.Contants;

import java.util.ArrayList;

/**
 * The image picker: albums (one per folder) and, after a tap on one, its images. In slideshow
 * mode each tapped image joins the selected row and "next" hands the paths to GalroNoActivity; with
 * the "editimage" extra a tapped image opens EditImageActivity.
 */
public class ImagePickerActivity extends AppCompatActivity implements UploadResultData, AdapterAlbum.OnClickAlbum,
        AdapterImage.OnClickImage, AdapterImageSelected.OnClickImage {
    /**
     * Every loaded image; each load replaces this list rather than adding to it.
     */
    private ArrayList<Image> lsImage = new ArrayList<>();
    /**
     * The same list object is handed to the album fragment, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private ArrayList<Image> lsAlbum = new ArrayList<>();
    /**
     * Selected paths in tap order; tapping the same image twice adds it twice.
     */
    private ArrayList<String> lsSelected = new ArrayList<>();
    private AlbumImageFragment albumImageFragment;
    private ImageFragment imageFragment;
    private AdapterImageSelected adapterImageSelected;
    private RecyclerView rc_selected;
    private TextView tv_next;
    private ImageView iv_back;
    private boolean isEditImage;

    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.tv_next:
                    if (lsSelected.size() == 0) {
                        Toast.makeText(ImagePickerActivity.this, getResources().getString(R.string.select_image), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ImagePickerActivity.this, GalroNoActivity.class);
                        // The paths go as a string list extra, and the picker stays open beneath
                        // the next screen.
                        intent.putStringArrayListExtra(Contants.DATAINTENT, lsSelected);
                        startActivity(intent);
                        AnimationTranslate.nextAnimation(ImagePickerActivity.this);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        isEditImage = getIntent().getBooleanExtra("editimage", false);
        init();
        // Started after init, so the album fragment exists by the time uploadFile reports.
        new AsynTaskLoadImage(this, this).execute();
    }

    public void init() {
        iv_back = findViewById(R.id.iv_back);
        tv_next = findViewById(R.id.tv_next);
        rc_selected = findViewById(R.id.rc_selected);
        iv_back.setOnClickListener(on_click);
        tv_next.setOnClickListener(on_click);
        rc_selected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterImageSelected = new AdapterImageSelected(this, lsSelected, false, this);
        rc_selected.setAdapter(adapterImageSelected);
        // Editing takes one photo, so there is no selected row and no "next".
        if (isEditImage) {
            rc_selected.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
        }
        albumImageFragment = new AlbumImageFragment();
        albumImageFragment.setLsAlbum(lsAlbum);
        albumImageFragment.setOnClickAlbum(this);
        showFragment(albumImageFragment);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fr_container, fragment).commit();
    }

    /**
     * Groups the images by folder, in the order the folders first appear; each album is an Image
     * named after its folder with the folder's first image as thumbnail.
     */
    @Override
    public void uploadFile(ArrayList<Image> array) {
        lsImage = array;
        lsAlbum.clear();
        // Images from buckets A, B, A give two albums, A then B, and A's thumbnail is the first A
        // image.
        for (Image image : array) {
            boolean found = false;
            for (Image album : lsAlbum) {
                // TextUtils.equals treats two null buckets as equal, so images without a bucket
                // end up in a single album.
                if (TextUtils.equals(album.getNamefile(), image.getBucket())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Image album = new Image();
                album.setNamefile(image.getBucket());
                album.setPathfile(image.getPathfile());
                lsAlbum.add(album);
            }
        }
        albumImageFragment.notifichangeView(lsAlbum);
    }

    @Override
    public void uploadListview(ArrayList<Image> array) {
        // A fresh fragment for each album tap, holding only that folder's images.
        imageFragment = new ImageFragment();
        imageFragment.setLsFile(array);
        imageFragment.setOnClickImage(this);
        showFragment(imageFragment);
    }

    @Override
    public void onClickAlbum(int position) {
        ArrayList<Image> lsFolder = new ArrayList<>();
        for (Image image : lsImage) {
            if (TextUtils.equals(lsAlbum.get(position).getNamefile(), image.getBucket())) {
                lsFolder.add(image);
            }
        }
        uploadListview(lsFolder);
    }

    @Override
    public void onClickImage(int pos) {
        // pos indexes the list of the folder being shown, not lsImage.
        String path = imageFragment.getLsFile().get(pos).getPathfile();
        if (isEditImage) {
            Intent intent = new Intent(this, EditImageActivity.class);
            intent.putExtra(Contants.DATAINTENT, path);
            startActivity(intent);
            AnimationTranslate.nextAnimation(this);
        } else {
            lsSelected.add(path);
            adapterImageSelected.notifyDataSetChanged();
            // Scrolls so the newest selection is visible.
            rc_selected.scrollToPosition(lsSelected.size() - 1);
        }
    }

    @Override
    public void onLongClickImage(int pos) {
    }

    @Override
    public void onClickcleanImage(int pos) {
        // Removes by index, so only the tapped entry goes, even when the same path appears twice.
        lsSelected.remove(pos);
        adapterImageSelected.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // From a folder's images back to the albums; from the albums out of the picker.
        if (imageFragment != null) {
            // Cleared so that the next back press leaves the picker.
            imageFragment = null;
            showFragment(albumImageFragment);
        } else {
            super.onBackPressed();
            AnimationTranslate.previewAnimation(this);
        }
    }
}
