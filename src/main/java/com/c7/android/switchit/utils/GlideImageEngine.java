/*
 * Hands every PictureSelector image request to Glide through one shared instance. Folder covers
 * and grid thumbnails are center-cropped, while both loadImage variants load the picture without a
 * crop transformation.
 */
package com.c7.android.switchit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * How PictureSelector's screens load pictures: through Glide. The served PictureSelector (v2.7.3) opens only
 * with an image engine set on each selection.
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Created eagerly and has no fields, so the one instance can be shared by every caller.
     */
    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    public static GlideImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // Loads into imageView alone, the same way the three-argument overload does.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Center-crop fills the whole view and cuts off the overflow, the same as for folder
        // covers.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
