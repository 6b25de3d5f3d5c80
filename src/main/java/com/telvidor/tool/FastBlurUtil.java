package com.telvidor.tool;

import android.graphics.Bitmap;

/**
 * Blurred pictures for backgrounds.
 */
public class FastBlurUtil {

    private static final int DEFAULT_SCALE = 8;
    private static final int RADIUS = 4;

    /**
     * Downloads the picture at url, shrinks it by scaleRatio (8 when 0 or less) and blurs it.
     * Call it off the main thread.
     *
     * @return the blurred picture, or null when the picture can't be had
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap origin = Tool.getBitMBitmap(url);
        if (origin == null) {
            return null;
        }
        int scale = scaleRatio <= 0 ? DEFAULT_SCALE : scaleRatio;
        int w = Math.max(1, origin.getWidth() / scale);
        int h = Math.max(1, origin.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(origin, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        return blur(small, RADIUS);
    }

    /** Box blur, a horizontal and a vertical pass, twice. */
    private static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxPass(pix, tmp, w, h, radius, true);
            boxPass(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int out = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    dst[line * w + i] = out;
                } else {
                    dst[i * w + line] = out;
                }
            }
        }
    }
}
