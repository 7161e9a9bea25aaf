/*
 * Static helpers that start asynchronous Glide loads into an ImageView from a URL string, a local
 * File or a resource id, and return before the image arrives. Most overloads share the same
 * defaults: R.drawable.def_img as placeholder and error image, a 300 ms cross-fade, and RESOURCE
 * disk caching. The circle variants add the GlideCircleImage transformation. Overloads taking a
 * GlideLoadedListener wrap the view in an anonymous DrawableImageViewTarget that calls over() once
 * the loaded drawable has been set, so a failed load, which shows the error image instead, never
 * reaches the listener.
 */
package com.belneto.pixiaomao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belneto.pixiaomao.R;

import java.io.File;

public class GlideImgManager {

    /**
     * The caller chooses the placeholder and error resources here, unlike the other URL overloads,
     * which always use def_img.
     */
    public static void loadImage(Context context, String url, int defpic, int errorimg, ImageView imageV) {
        // A null URL becomes an empty string, so Glide is always handed a non-null String model.
        String loadingPic = "";
        if (url != null) {
            loadingPic = url;
        }

        // noTransformation leaves the bitmap uncropped. skipMemoryCache(false) keeps the memory
        // cache on. RESOURCE stores the decoded, transformed result on disk rather than the
        // original download.
        Glide.with(context)
                .load(loadingPic)
                .apply(RequestOptions.noTransformation()
                        .placeholder(defpic)
                        .error(errorimg)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(new DrawableImageViewTarget(imageV) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // This override only delegates, so the result behaves like into(imageV)
                        // with no callback.
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    /**
     * Passes a null listener, which the null check in the four-argument overload skips.
     */
    public static void loadImage(Context context, String url, ImageView imageV) {
        loadImage(context, url, imageV, null);
    }


    public static void loadImage(Context context, String url, ImageView imageV, final GlideLoadedListener loadedlistener) {
        String loadingPic = "";
        if (url != null) {
            loadingPic = url;
        }

        Glide.with(context)
                .load(loadingPic)
                .apply(RequestOptions.noTransformation()
                        .placeholder(R.drawable.def_img)
                        .error(R.drawable.def_img)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(new DrawableImageViewTarget(imageV) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The superclass call comes first so the drawable is already on screen
                        // when over() runs.
                        super.onResourceReady(resource, transition);
                        if (null != loadedlistener) {
                            loadedlistener.over();
                        }
                    }
                });
    }

    public interface BitListener {
        public void onResourceReady(Bitmap resource);
    }

    /**
     * asGif decodes the source as an animated GIF. A source that cannot be decoded that way ends
     * in the def_img error image.
     */
    public static void loadGifImage(Context context, String url, ImageView imageView) {
        String loadingPic = "";
        if (url != null) {
            loadingPic = url;
        }

        Glide.with(context)
                .asGif()
                .load(loadingPic)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.def_img)
                        .error(R.drawable.def_img))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * This overload sets no placeholder or error image and leaves Glide's default caching in
     * place.
     */
    public static void loadGifImage(Context context, int resid, ImageView imageView) {

        Glide.with(context)
                .asGif()
                .load(resid)
                .apply(RequestOptions.centerCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * GlideCircleImage is applied as an extra transformation in the same options chain, after the
     * centre-crop options, so the result is a round image.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        String loadingPic = "";
        if (url != null) {
            loadingPic = url;
        }

        Glide.with(context)
                .load(loadingPic)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.def_img)
                        .error(R.drawable.def_img)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new GlideCircleImage()))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * Callback invoked with no arguments after a successful load has been displayed; it is not
     * invoked on failure.
     */
    public static interface GlideLoadedListener {
        public void over();
    }

    /**
     * Unlike the three-argument circle overload, this one makes no skipMemoryCache call, leaving
     * the memory cache at Glide's default.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageV, final GlideLoadedListener loadedlistener) {
        String loadingPic = "";
        if (url != null) {
            loadingPic = url;
        }

        Glide.with(context)
                .load(loadingPic)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.def_img)
                        .error(R.drawable.def_img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new GlideCircleImage()))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(new DrawableImageViewTarget(imageV) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        if (null != loadedlistener) {
                            loadedlistener.over();
                        }
                    }
                });
    }

    /**
     * File overload without a callback; it delegates with a null listener.
     */
    public static void loadImage(Context context, File file, ImageView imageView) {
        loadImage(context, file, imageView, null);
    }

    public static void loadImage(Context context, File file, ImageView imageV, final GlideLoadedListener loadedlistener) {
        Glide.with(context)
                .load(file)
                .apply(RequestOptions.noTransformation()
                        .placeholder(R.drawable.def_img)
                        .error(R.drawable.def_img)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(new DrawableImageViewTarget(imageV) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        if (null != loadedlistener) {
                            loadedlistener.over();
                        }
                    }
                });
    }

    /**
     * Bare resource load with no placeholder, error image or cache settings; only the cross-fade
     * is configured.
     */
    public static void loadImage(Context context, int resid, ImageView imageView) {
        Glide.with(context)
                .load(resid)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * withCrossFade(0) gives the fade zero duration, so the image appears at once. No
     * diskCacheStrategy is set, so Glide's default applies here.
     */
    public static void loadCircleImage(Context context, File file, ImageView imageV, final GlideLoadedListener loadedlistener) {
        Glide.with(context)
                .load(file)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.def_img)
                        .error(R.drawable.def_img)
                        .transform(new GlideCircleImage()))
                .transition(DrawableTransitionOptions.withCrossFade(0))
                .into(new DrawableImageViewTarget(imageV) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        if (null != loadedlistener) {
                            loadedlistener.over();
                        }
                    }
                });
    }
}
