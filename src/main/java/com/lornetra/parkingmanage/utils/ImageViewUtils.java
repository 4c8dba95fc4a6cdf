/*
 * Shows a URL's image in an ImageView through Glide, with fixed loading and failure images.
 */
package com.lornetra.parkingmanage.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into ImageViews with Glide.
 */
public class ImageViewUtils {

    public static void showImage(Activity activity, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // placeholderRes shows while loading and errorRes shows if the load fails.
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }
}
