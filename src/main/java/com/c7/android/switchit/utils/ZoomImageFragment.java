package com.c7.android.switchit.utils;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;

import io.getstream.photoview.PhotoView;

/**
 * Shows one picture full screen, zoomable by pinch and double tap. Its arguments hold
 * "media_path" (a URL or a file path), "title" (the toolbar title) and "media_type" (1 = image,
 * the only kind the screens open here). Back closes the host activity.
 */
public class ZoomImageFragment extends BaseFragment {

    public static final String TAG = ZoomImageFragment.class.getSimpleName();

    private PhotoView pvZoomImage;

    public static ZoomImageFragment getInstance() {
        return new ZoomImageFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zoom_image;
    }

    @Override
    public void bindView(View view) {
        pvZoomImage = view.findViewById(R.id.pvZoomImage);
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        setBack(true);
        setScreenTitle(getFragmentBundle().getString("title", ""));
        Glide.with(this)
                .load(getFragmentBundle().getString("media_path", ""))
                .into(pvZoomImage);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Null, so the host activity closes on back.
     */
    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
