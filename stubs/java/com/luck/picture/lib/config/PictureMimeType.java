/*
 * Stand-in for PictureSelector's media types (com.luck.picture.lib.config.PictureMimeType).
 * Here ofImage() names the "images only" gallery; PictureSelectionModel filters by it.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
