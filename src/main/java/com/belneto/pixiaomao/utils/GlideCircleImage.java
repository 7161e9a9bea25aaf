/*
 * Glide bitmap transformation that crops images to a circle at the requested output size. equals,
 * hashCode and updateDiskCacheKey all derive from one fixed ID, so every instance is
 * interchangeable for Glide's memory and disk caches.
 */
package com.belneto.pixiaomao.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆形图片
 */
public class GlideCircleImage extends BitmapTransformation {

    /**
     * Changing this string changes the disk cache key, so circle crops cached earlier will no
     * longer be matched.
     */
    private static final String ID = "com.belneto.pixiaomao.utils.GlideCircleImage";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleImage;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
