/*
 * Banner image loader that hands each path to Glide and draws it into the view the banner gives.
 */
package com.apple.netcar.driver.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载封装
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // Throws ClassCastException if the banner supplies a view that is not an ImageView.
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        // Memory caching stays on but nothing is written to disk, so an image evicted from memory
        // is loaded again from its source.
        Glide.with(context)
                .load(path)
                .apply(
                        new com.bumptech.glide.request.RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                )
                .into(imageView);
    }
}
