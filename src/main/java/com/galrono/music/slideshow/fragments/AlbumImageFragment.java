/*
 * Shows a list of Image albums in a two-column grid, with tv_show visible instead when the list is
 * empty. The host hands over the list and the click listener through the setters before the view
 * is created, and notifichangeView swaps in a new list afterwards.
 */
package com.galrono.music.slideshow.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.adapters.AdapterAlbum;
import com.galrono.music.slideshow.objects.Image;
import com.galrono.music.slideshow.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class AlbumImageFragment extends Fragment {
    private RecyclerView rcview;
    private ArrayList<Image> lsAlbum;
    private AdapterAlbum adapterAlbum;
    private TextView tv_show;
    private AdapterAlbum.OnClickAlbum onClickAlbum;

    public ArrayList<Image> getLsAlbum() {
        return lsAlbum;
    }

    public void setLsAlbum(ArrayList<Image> lsAlbum) {
        this.lsAlbum = lsAlbum;
    }

    public AdapterAlbum.OnClickAlbum getOnClickAlbum() {
        return onClickAlbum;
    }

    public void setOnClickAlbum(AdapterAlbum.OnClickAlbum onClickAlbum) {
        this.onClickAlbum = onClickAlbum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_image, container, false);
        init(view);
        return view;
    }

    /**
     * setLsAlbum must already have been given a non-null list, because this passes lsAlbum to the
     * adapter and reads its size. setOnClickAlbum must also come first, since the listener is
     * captured here when the adapter is built.
     */
    public void init(View view) {

        tv_show = view.findViewById(R.id.tv_show);
        rcview = view.findViewById(R.id.rc_view);
        rcview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The s10dp dimension is converted to whole pixels before being given to
        // SpacesItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.s10dp);
        rcview.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        adapterAlbum = new AdapterAlbum(getContext(), lsAlbum, onClickAlbum);
        rcview.setAdapter(adapterAlbum);
        // With zero albums the grid has nothing to draw and only tv_show appears; one or more
        // albums hide it.
        if (lsAlbum.size() == 0) {
            tv_show.setVisibility(View.VISIBLE);
        } else {
            tv_show.setVisibility(View.GONE);
        }

    }

    /**
     * Call only after onCreateView, since tv_show and rcview are set in init. A non-empty list gets
     * an adapter of its own; an empty list only shows the placeholder and does not notify the
     * adapter.
     */
    public void notifichangeView(ArrayList<Image> lsAlbum) {
        this.lsAlbum = lsAlbum;
        if (lsAlbum.size() == 0) {
            tv_show.setVisibility(View.VISIBLE);
        } else {
            adapterAlbum = new AdapterAlbum(getContext(), lsAlbum, onClickAlbum);
            rcview.setAdapter(adapterAlbum);
            adapterAlbum.notifyDataSetChanged();
            tv_show.setVisibility(View.GONE);
        }
    }

}
