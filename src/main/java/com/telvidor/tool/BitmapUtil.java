package com.telvidor.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telvidor.application.EvveNiaApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** Reads a drawable resource with little memory (RGB_565). */
    public static Bitmap ReadBitmapById(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG into a new file of the app's cache folder, for an upload.
     *
     * @return the file, or null when the bitmap is null or can't be written
     */
    public static File getBitmapFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = EvveNiaApplication.mContext.getCacheDir();
        File file = new File(dir, "upload_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
