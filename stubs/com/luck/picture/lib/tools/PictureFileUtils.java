// Stand-in for the PictureSelector library's PictureFileUtils: clears the picker's cache folder of
// compressed and cropped copies. This stand-in makes no copies (the device's picker hands back the
// original files), so the folder is empty or absent; it is still emptied if present.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "picture_cache").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
