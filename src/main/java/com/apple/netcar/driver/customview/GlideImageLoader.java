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

    /**
     * The cast means the banner must pass ImageView instances here; any other View type throws
     * ClassCastException.
     */
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .a(path)
                .a(
                        new com.bumptech.glide.f.e()
                                .b(false)
                                .b(com.bumptech.glide.b.b.i.b)
                )
                .a(imageView);
    }
}
