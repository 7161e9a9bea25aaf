/*
 * Typed RequestBuilder subclass that adds nothing. Its package-private constructor forwards the
 * Glide instance, manager, transcode class and context, so only code in this package can create
 * one.
 */
package com.belneto.pixiaomao.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager manager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, manager, transcodeClass, context);
    }
}
