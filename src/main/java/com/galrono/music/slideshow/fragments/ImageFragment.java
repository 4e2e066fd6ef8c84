/*
 * Displays images in a three-column grid in one of two modes fixed at construction. In gallery
 * mode it shows a list the caller provides and sends taps to the caller's listener. In export mode
 * a background task lists files from Utils.getGifsExport, reverses them, and opens a tapped one in
 * SlideImageActivity. Long clicks in export mode toggle a selection of paths, tell the hosting
 * CollectionsActivity whether anything is selected, and feed removeItem, which deletes those paths
 * and reloads.
 */
package com.galrono.music.slideshow.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.activities.CollectionsActivity;
import com.galrono.music.slideshow.activities.SlideImageActivity;
import com.galrono.music.slideshow.adapters.AdapterImage;
import com.galrono.music.slideshow.interfaces.OnRemoveItem;
import com.galrono.music.slideshow.objects.Image;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.SpacesItemDecoration;
import com.galrono.music.slideshow.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class ImageFragment extends Fragment implements AdapterImage.OnClickImage, OnRemoveItem {
    private RecyclerView rcview;
    /**
     * The list the current adapter was built from; positions from the click callbacks index it.
     */
    private ArrayList<Image> lsFile;
    /**
     * Paths selected by long click; each toggle adds or removes one path.
     */
    private ArrayList<String> lsPath;
    private TextView tv_show;
    private AdapterImage adapterImage;
    /**
     * true means gallery mode and false means export mode. The value lives only in this field, so
     * a fragment the system recreates through the no-argument constructor is back in gallery mode.
     */
    private boolean checkisShowGalley = true;
    private AdapterImage.OnClickImage onClickImage;

    public ImageFragment() {
    }

    @SuppressLint("ValidFragment")
    public ImageFragment(boolean checkisShowGalley) {
        this.checkisShowGalley = checkisShowGalley;

    }

    public ArrayList<Image> getLsFile() {
        return lsFile;
    }

    public void setLsFile(ArrayList<Image> lsFile) {
        this.lsFile = lsFile;
    }

    public AdapterImage.OnClickImage getOnClickImage() {
        return onClickImage;
    }

    public void setOnClickImage(AdapterImage.OnClickImage onClickImage) {
        this.onClickImage = onClickImage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_image_picker, container, false);
        init(view);
        return view;
    }

    /**
     * In gallery mode the list from setLsFile is shown directly, after the shared
     * Contants.lsBitmap is emptied with any exception only printed. In export mode no adapter is
     * made here, and the first one comes from the load task.
     */
    public void init(View v) {
        lsPath = new ArrayList<>();
        rcview = v.findViewById(R.id.rc_view);
        rcview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tv_show = v.findViewById(R.id.tv_show);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.s5dp);
        rcview.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        if (checkisShowGalley) {
            try {
                Contants.lsBitmap.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateListview(lsFile);
        } else {
            new AsynLoadImage().execute();
        }
    }

    /**
     * Builds a new adapter, wired to the caller's listener, for every non-empty list. An empty
     * list only reveals tv_show and leaves any earlier adapter in place. Any exception, a null
     * list included, is printed and swallowed.
     */
    public void updateListview(ArrayList<Image> list) {
        try {
            this.lsFile = list;
            if (lsFile.size() == 0) {
                tv_show.setVisibility(View.VISIBLE);
            } else {
                tv_show.setVisibility(View.GONE);
                adapterImage = new AdapterImage(getContext(), list, onClickImage);
                rcview.setAdapter(adapterImage);
                adapterImage.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateListviewExport(ArrayList<Image> list) {
        this.lsFile = list;
        // Reverses the loaded list in place, so files listed as [a, b, c] appear as [c, b, a].
        // lsFile and the adapter share this reversed list, which keeps click positions aligned
        // with it.
        Collections.reverse(lsFile);
        if (lsFile.size() == 0) {
            tv_show.setVisibility(View.VISIBLE);
        } else {
            tv_show.setVisibility(View.GONE);
            // This fragment is the listener here, so taps and long clicks reach onClickImage and
            // onLongClickImage below.
            adapterImage = new AdapterImage(getContext(), list, this);
            adapterImage.setCheckalbum(false);
            rcview.setAdapter(adapterImage);
            adapterImage.notifyDataSetChanged();
        }

    }

    @Override
    public void onClickImage(int position) {
        Intent intent = new Intent(getActivity(), SlideImageActivity.class);
        // The position indexes lsFile, which is the same list that updateListviewExport handed to
        // the adapter.
        intent.putExtra(Contants.DATAINTENT, lsFile.get(position).getPathfile());
        intent.putExtra(Contants.DATAINTENTCHECK, "preview");
        startActivity(intent);
        AnimationTranslate.nextAnimation(getActivity());
    }

    @Override
    public void onLongClickImage(int position) {
        // The status is read before it is flipped at the end. Long-clicking an unselected item
        // adds its path, lsPath reaches size 1 and updateCheck(true) is sent; a second long click
        // removes it, and size 0 sends updateCheck(false). The host must be a CollectionsActivity
        // or the cast fails.
        if (adapterImage.getItem(position).isStatus()) {
            lsPath.remove(adapterImage.getItem(position).getPathfile());
        } else {
            lsPath.add(adapterImage.getItem(position).getPathfile());
        }
        if (lsPath.size() == 0) {
            ((CollectionsActivity) getActivity()).updateCheck(false);

        } else {
            ((CollectionsActivity) getActivity()).updateCheck(true);
        }
        adapterImage.getLsImage().get(position).setStatus(!adapterImage.getItem(position).isStatus());
        adapterImage.notifyDataSetChanged();
    }

    @Override
    public void removeItem() {
        // Deletes the selected files, clears the selection and the list that the grid shows, then
        // reloads the grid from disk. An empty reload keeps that emptied adapter.
        if (lsPath.size() == 0) {
            Toast.makeText(getContext(), "No file removed", Toast.LENGTH_SHORT).show();
        } else {
            Utils.removeFile(lsPath);
            lsPath.clear();
            lsFile.clear();
            adapterImage.notifyDataSetChanged();
            new AsynLoadImage().execute();
        }
    }

    public void onRefreshData() {
        // In gallery mode the list belongs to the caller, so only export mode reloads, and drops
        // the selection that the reloaded items no longer show.
        if (!checkisShowGalley) {
            lsPath.clear();
            new AsynLoadImage().execute();
        }
    }

    /**
     * doInBackground only lists the files. onPostExecute, on the main thread where the grid reads
     * lsFile, empties the old list and rebuilds the adapter.
     */
    class AsynLoadImage extends AsyncTask<Void, Void, ArrayList<Image>> {

        @Override
        protected ArrayList<Image> doInBackground(Void... voids) {
            return Utils.getGifsExport();
        }

        @Override
        protected void onPostExecute(ArrayList<Image> lsLoaded) {
            super.onPostExecute(lsLoaded);
            try {
                // On the first export load no adapter exists yet and lsFile may be null, so the
                // exception is printed and updateListviewExport still runs.
                lsFile.clear();
                adapterImage.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateListviewExport(lsLoaded);
            cancel(true);
        }

    }

}
