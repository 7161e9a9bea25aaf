/*
 * Launches PictureSelector for the camera or for a gallery pick from the given Activity. Both
 * paths share the same options: PNG output, compression, a 1:1 aspect ratio with a circular dimmed
 * crop overlay, and cropping only when shouldCrop was true.
 */
package com.belneto.pixiaomao.utils;

import android.app.Activity;
import android.net.Uri;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

/**
 * 拍照、相册选图，结果在Activity的onActivityResult中取（拍照12，相册11）
 */
public class PhotoSelectUtils {

    /**
     * These request codes tell the two launches apart when the result returns to the Activity, so
     * they must not clash with other request codes that Activity uses.
     */
    private static final int REQ_SELECT_PHOTO = 11;
    private static final int REQ_TAKE_PHOTO = 12;

    private Activity mActivity;
    private boolean mShouldCrop;

    public PhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mShouldCrop = shouldCrop;
    }

    public void takePhoto() {
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageFormat(".png")
                .enableCrop(mShouldCrop)
                .circleDimmedLayer(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .forResult(REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .imageFormat(".png")
                .enableCrop(mShouldCrop)
                .circleDimmedLayer(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .forResult(REQ_SELECT_PHOTO);
    }

    /**
     * Callback for a finished selection, carrying the output File and its Uri.
     */
    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
