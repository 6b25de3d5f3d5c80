package com.telvidor.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks chosen photos before an upload: each one at most MAX_SIDE pixels on its longer side,
 * saved as a JPEG in the cache folder.
 */
public class CompressPhotoUtils {

    private static final int MAX_SIDE = 1280;

    public interface CompressCallBack {
        /** The paths of the shrunk photos, in the order given; called on the main thread. */
        void success(List<String> list);
    }

    /** Shrinks the photos off the main thread and hands their new paths to callBack. */
    public void CompressPhoto(final Context context, final List<String> paths, final CompressCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final List<String> result = new ArrayList<String>();
                for (String path : paths) {
                    String out = compress(context, path);
                    result.add(out != null ? out : path);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(result);
                    }
                });
            }
        }.start();
    }

    private static String compress(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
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
