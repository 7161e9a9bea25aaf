/*
 * Stand-in for PictureSelector 2.x's ImageEngine: how the app loads a picture into an ImageView.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
