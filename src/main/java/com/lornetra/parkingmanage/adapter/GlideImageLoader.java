package com.lornetra.parkingmanage.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lornetra.parkingmanage.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws the Banner's pages: each path is an image URL loaded with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load((String) path)
                .placeholder(R.drawable.icon_color_placeholder_small)
                .error(R.drawable.icon_color_placeholder_small)
                .into(imageView);
    }
}
