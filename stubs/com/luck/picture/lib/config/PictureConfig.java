// Stand-in for the PictureSelector library's PictureConfig: the selection mode and request code.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** Request code the app passes to forResult and meets again in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
