package com.library.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image (http address or local file path) into an ImageView. No cross-fade, so round
 * image views show the picture directly.
 */
public class GlideUtil {

    public static void loadPicture(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }

    /**
     * defaultRes is shown while loading and when the image can't be loaded.
     */
    public static void loadPicture(String url, ImageView imageView, int defaultRes) {
        loadPicture(url, imageView, defaultRes, defaultRes);
    }

    public static void loadPicture(String url, ImageView imageView, int placeholderRes, int errorRes) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .dontAnimate()
                .into(imageView);
    }
}
