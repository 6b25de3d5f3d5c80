// Stand-in for the PictureSelector library's LocalMedia: one chosen file and its MIME type.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** The MIME type, e.g. "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }
}
