/*
 * Lets the Matisse picker load its thumbnails through Glide. Each request is tied to the lifecycle
 * of the given context.
 */
package com.selsadex.container.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.matisse.engine.ImageEngine;

/**
 * Matisse 的图片加载引擎，用 Glide 3 加载
 */
public class Glide3Engine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }
}
