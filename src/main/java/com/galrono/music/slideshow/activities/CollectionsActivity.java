package com.galrono.music.slideshow.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.dialogs.WarrmingDialog;
import com.galrono.music.slideshow.fragments.ImageFragment;
import com.galrono.music.slideshow.fragments.VideosFragment;
import com.galrono.music.slideshow.interfaces.OnRemoveItem;
import com.galrono.music.slideshow.utils.AnimationTranslate;

/**
 * The saved videos and images in two tabs. A long press in a tab selects files and shows the
 * delete button, which asks first and then removes the selected files of the shown tab.
 */
public class CollectionsActivity extends AppCompatActivity {
    private ViewPager vp_collections;
    private TextView tv_videos, tv_images;
    private ImageView iv_back, iv_remove;
    private WarrmingDialog removeDialog;
    private Fragment[] fragments = {new VideosFragment(), new ImageFragment(false)};

    private View.OnClickListener on_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_videos:
                    vp_collections.setCurrentItem(0);
                    break;
                case R.id.tv_images:
                    vp_collections.setCurrentItem(1);
                    break;
                case R.id.iv_remove:
                    removeDialog.show();
                    break;
                case R.id.iv_back:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved state, so the pager shows this activity's own fragments; each tab reloads from disk.
        super.onCreate(null);
        setContentView(R.layout.activity_collections);
        vp_collections = findViewById(R.id.vp_collections);
        tv_videos = findViewById(R.id.tv_videos);
        tv_images = findViewById(R.id.tv_images);
        iv_back = findViewById(R.id.iv_back);
        iv_remove = findViewById(R.id.iv_remove);
        removeDialog = new WarrmingDialog(this, new WarrmingDialog.OnButtonClick() {
            @Override
            public void onOkClick() {
                ((OnRemoveItem) fragments[vp_collections.getCurrentItem()]).removeItem();
                updateCheck(false);
            }

            @Override
            public void onCancelClick() {

            }
        }, getString(R.string.title_remove), getString(R.string.content_remove));
        vp_collections.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        vp_collections.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_videos.setSelected(position == 0);
                tv_images.setSelected(position == 1);
            }
        });
        tv_videos.setSelected(true);
        tv_videos.setOnClickListener(on_click);
        tv_images.setOnClickListener(on_click);
        iv_remove.setOnClickListener(on_click);
        iv_back.setOnClickListener(on_click);
        updateCheck(false);
    }

    /**
     * Called by the fragments when their selection changes: the delete button shows only while
     * something is selected.
     */
    public void updateCheck(boolean check) {
        iv_remove.setVisibility(check ? View.VISIBLE : View.GONE);
    }

    /**
     * Back from a preview (where a file may have been deleted) or from another app, the shown
     * tab reloads its files. The fragments' views exist by then; on the first start the
     * fragments load by themselves.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The reload drops the selection, so nothing stays selected unseen.
        updateCheck(false);
        Fragment fragment = fragments[vp_collections.getCurrentItem()];
        if (fragment instanceof VideosFragment) {
            ((VideosFragment) fragment).onRefreshData();
        } else {
            ((ImageFragment) fragment).onRefreshData();
        }
    }

    @Override
    public void onBackPressed() {
        AnimationTranslate.previewAnimation(this);
        finish();
    }
}
