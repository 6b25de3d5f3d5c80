/*
 * Crops a bitmap to a centred circle. It draws the source through a shader onto a new transparent
 * square whose side is the shorter edge.
 */
package com.telvidor.myView;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 把图片裁成圆形（以较短的边为直径，居中）
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader by half the extra size centres the crop: a 300x200 source gives size
        // 200 and offsets of -50 and 0, so source columns 50 to 249 fill the circle.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
