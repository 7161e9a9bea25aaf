/*
 * Launches the PictureSelector camera or gallery picker, chosen by the "type" intent extra, and
 * hands the picker's result straight back to the activity that started this one. onCreate picks
 * the source and request code: 12 for the camera, 11 for the gallery. onActivityResult forwards
 * the returned Intent unchanged with RESULT_OK and finishes, so callers read the selected image
 * from the same data the picker produced.
 */
package com.belneto.pixiaomao.view.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.belneto.pixiaomao.utils.GlideEngine;

public class TakePhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra defaults to 1, so the camera is the default; any other value
        // opens the gallery.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            // The camera path crops to a 1:1 square with a circular dimmed overlay and compresses
            // the PNG output; request code 12 identifies it in onActivityResult.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageFormat(".png")
                    .sizeMultiplier(0.5f)
                    .enableCrop(true)
                    .circleDimmedLayer(true)
                    .compress(true)
                    .isGif(false)
                    .withAspectRatio(1, 1)
                    .forResult(12);
        } else {
            // The gallery path allows a single selection, with no camera tile and no preview, and
            // uses the same square crop and compression as the camera path; request code 11
            // identifies it.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1)
                    .imageSpanCount(4)
                    .isSingleDirectReturn(false)
                    .isOpenStyleCheckNumMode(false)
                    .previewImage(false)
                    .isCamera(false)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .enableCrop(true)
                    .circleDimmedLayer(true)
                    .compress(true)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .cutOutQuality(100)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .forResult(11);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, for example when the user backs out of the picker, finishes without
        // calling setResult, so the caller receives Android's default RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            // An OK result with any other request code is ignored and leaves this activity open.
            if (requestCode == 11 || requestCode == 12) {
                setResult(RESULT_OK,data);
                finish();
            }
        } else {
            finish();
        }
    }
}
