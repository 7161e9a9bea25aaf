/*
 * Image engine for the picture selector library that delegates every load to Glide;
 * createGlideEngine builds one shared instance on first call and returns it afterwards.
 */
package com.belneto.pixiaomao.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器的Glide加载引擎
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
