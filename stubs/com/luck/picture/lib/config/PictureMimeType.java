/*
 * Stand-in for PictureSelector 2.x's PictureMimeType: the picture type the app asks for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
