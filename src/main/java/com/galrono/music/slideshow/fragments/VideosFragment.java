/*
 * Lists exported videos from Utils.getVideoExport in a two-column grid, loading them on a
 * background task as soon as the view is created and again after removals or refreshes. One
 * adapter is made in init and kept; each load hands it the new, reversed list through setLs. Taps
 * open the video in PreviewVideoActivity. Long clicks toggle a selection of paths that removeItem
 * deletes, and the hosting CollectionsActivity is told whether any path is selected.
 */
package com.galrono.music.slideshow.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.activities.CollectionsActivity;
import com.galrono.music.slideshow.activities.PreviewVideoActivity;
import com.galrono.music.slideshow.adapters.AdapterVideo;
import com.galrono.music.slideshow.interfaces.OnRemoveItem;
import com.galrono.music.slideshow.objects.InfoFile;
import com.galrono.music.slideshow.utils.AnimationTranslate;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.SpacesItemDecoration;
import com.galrono.music.slideshow.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class VideosFragment extends Fragment implements AdapterView.OnItemClickListener, OnRemoveItem {
    private RecyclerView rcview;
    private ArrayList<InfoFile> lsFile;
    private ArrayList<String> lsPath;
    private TextView tv_show;
    private RelativeLayout rlads;
    private int index1 = -1, index2 = -1;
    private AdapterVideo adapterVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        init(view);
        return view;
    }

    public void init(View v) {
        // lsFile starts empty so the adapter has a list to show until the first load finishes.
        lsFile = new ArrayList<>();
        lsPath = new ArrayList<>();
        tv_show = v.findViewById(R.id.tv_show);
        rcview = v.findViewById(R.id.lsview);
        rcview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.s20dp);
        rcview.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        adapterVideo = new AdapterVideo(lsFile, getContext(), new AdapterVideo.OnClickVideo() {
            @Override
            public void onClickVideo(int position) {
                Intent intent = new Intent(getActivity(), PreviewVideoActivity.class);
                intent.putExtra(Contants.DATAINTENT, adapterVideo.getItem(position).getPathfile());
                intent.putExtra(Contants.DATAINTENTCHECK, "preview");
                startActivity(intent);
                AnimationTranslate.nextAnimation(getActivity());
            }

            @Override
            public void onLongClickVideo(int position) {
                // Reads the selection before flipping it below: long-clicking an unselected video
                // adds its path, and a second long click removes it. updateCheck(true) is sent
                // while at least one path stays selected. The host must be a CollectionsActivity
                // for the cast to succeed.
                if (adapterVideo.getItem(position).isStatus()) {
                    lsPath.remove(adapterVideo.getItem(position).getPathfile());
                } else {
                    lsPath.add(adapterVideo.getItem(position).getPathfile());
                }
                if (lsPath.size() == 0) {
                    ((CollectionsActivity) getActivity()).updateCheck(false);

                } else {
                    ((CollectionsActivity) getActivity()).updateCheck(true);
                }
                adapterVideo.getLs().get(position).setStatus(!adapterVideo.getItem(position).isStatus());
                adapterVideo.notifyDataSetChanged();
            }
        });
        rcview.setAdapter(adapterVideo);
        // The load starts only after rcview, tv_show and the adapter are set, since onPostExecute
        // uses all three.
        new AsynLoadVideo().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Unlike onClickVideo, this sends no DATAINTENTCHECK extra.
        Intent intent = new Intent(getActivity(), PreviewVideoActivity.class);
        intent.putExtra(Contants.DATAINTENT, adapterVideo.getItem(i).getPathfile());
        startActivity(intent);
        AnimationTranslate.nextAnimation(getActivity());
    }

    @Override
    public void removeItem() {
        // With nothing selected, only a toast is shown. Otherwise the files are deleted, the
        // selection and the list that the grid shows are cleared, and the videos are reloaded.
        if (lsPath.size() == 0) {
            Toast.makeText(getContext(), "No file removed", Toast.LENGTH_SHORT).show();
        } else {
            Utils.removeFile(lsPath);
            lsPath.clear();
            lsFile.clear();
            adapterVideo.notifyDataSetChanged();
            new AsynLoadVideo().execute();
        }
    }

    /**
     * Unlike the image fragment's refresh, this reloads in every case, dropping the selection
     * first.
     */
    public void onRefreshData() {
        lsPath.clear();
        new AsynLoadVideo().execute();
    }

    class AsynLoadVideo extends AsyncTask<Void, Void, ArrayList<InfoFile>> {

        @Override
        protected ArrayList<InfoFile> doInBackground(Void... voids) {
            return Utils.getVideoExport();
        }

        @Override
        protected void onPostExecute(ArrayList<InfoFile> lsLoaded) {
            super.onPostExecute(lsLoaded);
            // On the main thread, where the grid reads it, the previous list is emptied before
            // lsFile points at the freshly loaded one.
            lsFile.clear();
            lsFile = lsLoaded;
            if (lsFile.size() == 0) {
                tv_show.setVisibility(View.VISIBLE);
            } else {
                tv_show.setVisibility(View.GONE);
            }
            // Reverses the loaded list in place before handing it to the adapter, so [a, b, c]
            // from getVideoExport shows as [c, b, a], and callback positions follow that order.
            Collections.reverse(lsFile);
            adapterVideo.setLs(lsFile);
            adapterVideo.notifyDataSetChanged();
            cancel(true);
        }

    }

}
