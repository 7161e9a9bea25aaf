/*
 * Stand-in for PictureSelector 2.x's picking screen: opens the system's camera (ACTION_IMAGE_CAPTURE, its
 * picture comes back in the "data" extra) or gallery (ACTION_PICK), writes the picture to the cache folder in
 * the asked format and returns it as the one LocalMedia of the result; RESULT_CANCELED if nothing was picked.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_FORMAT = "format";

    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent;
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null) {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Without EXTRA_OUTPUT the camera app returns only a thumbnail here, while
                // PictureSelector has the camera write the full picture to a file.
                bitmap = data.getParcelableExtra("data");
            }
        }
        if (bitmap != null) {
            String format = getIntent().getStringExtra(EXTRA_FORMAT);
            File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + format);
            try (OutputStream out = new FileOutputStream(file)) {
                // The picture is re-encoded into a new cache file, while PictureSelector returns
                // the picked file's own path.
                bitmap.compress(".png".equals(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                        90, out);
                ArrayList<LocalMedia> result = new ArrayList<>();
                result.add(new LocalMedia(file.getPath()));
                setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_MEDIA, result));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
