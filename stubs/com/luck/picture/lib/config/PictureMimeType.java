// Stand-in for the PictureSelector library's PictureMimeType: which kind of media to choose, and the
// kind (1 picture, 2 video, 3 audio) of a chosen item's MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    static final int IMAGE = 1;
    static final int VIDEO = 2;
    static final int AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofVideo() {
        return VIDEO;
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return AUDIO;
        }
        return IMAGE;
    }

    /** The MIME pattern of a chooser for this kind (used by this stand-in's PictureSelectionModel). */
    public static String patternOf(int mimeType) {
        switch (mimeType) {
            case IMAGE:
                return "image/*";
            case VIDEO:
                return "video/*";
            case AUDIO:
                return "audio/*";
            default:
                return "*/*";
        }
    }
}
