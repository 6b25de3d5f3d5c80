package com.telvidor.opencard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvidor.manager.ToastManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Crops the picture at the intent's data Uri (a gallery or camera picture) to its centred square
 * and returns it with RESULT_OK as JPEG bytes in the "bitmap" extra, the form its callers decode.
 * Cancel returns no data.
 */
public class ClipPicActivity extends Activity implements View.OnClickListener {
    /** Longest side the picture is read at; larger pictures are sub-sampled. */
    private static final int MAX_READ_SIZE = 1024;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_pic);
        mBitmap = readBitmap(getIntent().getData());
        if (mBitmap == null) {
            ToastManager.getInstance().show(this, "图片读取失败", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(mBitmap);
        findViewById(R.id.tv_clip_ok).setOnClickListener(this);
        findViewById(R.id.tv_clip_cancel).setOnClickListener(this);
    }

    /** Side in pixels of the square that goes back to the caller. */
    protected int getOutSize() {
        return 480;
    }

    private Bitmap readBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            int sample = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_READ_SIZE) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clip_ok) {
            int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2,
                    (mBitmap.getHeight() - side) / 2, side, side);
            int out = Math.min(side, getOutSize());
            Bitmap scaled = Bitmap.createScaledBitmap(square, out, out, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            Intent data = new Intent();
            data.putExtra("bitmap", bytes.toByteArray());
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
