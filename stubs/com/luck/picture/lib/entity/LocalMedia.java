/*
 * Stand-in for PictureSelector 2.x's LocalMedia: a picked picture; its compressed file is the picture itself.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }
}
