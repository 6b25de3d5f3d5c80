/*
 * Builds a trade-review screen with four rows of tappable star images, an exclusive good, mid or
 * bad choice, and photo slots that can each hold one picture. Star rows and rating choices only
 * change drawables in place. A photo slot click stores its ImageView in the img field and opens
 * SelectPicDialogActivity. onActivityResult then chains to the camera or the gallery, and
 * startPhotoZoom loads the picked file into that remembered slot. Because img is shared, only the
 * most recently clicked slot receives the next picture.
 */
package com.telvidor.aitao;

import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvidor.base.BaseActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.SelectPicDialogActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 交易评价
 */
public class TradeCommentActivity extends BaseActivity {


    /**
     * Four star rows; each child of these rows must be an ImageView, since childIndex casts them.
     */
    private LinearLayout ll_sevices_logistics;
    private LinearLayout ll_cod_speed;
    private LinearLayout ll_sevices_attitude;
    private LinearLayout ll_decr_des;

    /**
     * Overall rating choices; mRateClickListener highlights one of them at a time.
     */
    private LinearLayout ll_rate_good;
    private LinearLayout ll_rate_mid;
    private LinearLayout ll_rate_bad;
    private LinearLayout ll_add_photo;

    /**
     * Holds the three rating rows so the click listener can reset every row except the one tapped.
     */
    private ArrayList<LinearLayout> mLLlist;
    /**
     * Camera output file, kept so its Uri can still be used after the camera returns.
     */
    private File picFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_comment);
        initTitlBar("评价宝贝", true, false);
        ll_sevices_logistics = (LinearLayout) findViewById(R.id.ll_sevices_logistics);
        ll_cod_speed = (LinearLayout) findViewById(R.id.ll_cod_speed);
        ll_sevices_attitude = (LinearLayout) findViewById(R.id.ll_sevices_attitude);
        ll_decr_des = (LinearLayout) findViewById(R.id.ll_decr_des);

        ll_rate_good = (LinearLayout) findViewById(R.id.ll_rate_good);
        ll_rate_mid = (LinearLayout) findViewById(R.id.ll_rate_mid);
        ll_rate_bad = (LinearLayout) findViewById(R.id.ll_rate_bad);

        ll_add_photo = (LinearLayout) findViewById(R.id.ll_add_photo);
        initAddPhotoLayout(ll_add_photo);


        mLLlist = new ArrayList<LinearLayout>();
        mLLlist.add(ll_rate_good);
        mLLlist.add(ll_rate_mid);
        mLLlist.add(ll_rate_bad);

        ll_rate_good.setOnClickListener(mRateClickListener);
        ll_rate_mid.setOnClickListener(mRateClickListener);
        ll_rate_bad.setOnClickListener(mRateClickListener);

        initLL(ll_sevices_logistics);
        initLL(ll_cod_speed);
        initLL(ll_sevices_attitude);
        initLL(ll_decr_des);
    }


    /**
     * Tags each child with its parent row so mRateListener can find the whole row from a single
     * star.
     */
    private void initLL(LinearLayout ll) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            View v = ll.getChildAt(i);
            v.setOnClickListener(mRateListener);
            v.setTag(ll);
        }
    }

    /**
     * Each child must be a FrameLayout with the ImageView at index 0 and the remove button at
     * index 1, as the listeners cast them. Each child gets its own holder.
     */
    private void initAddPhotoLayout(LinearLayout ll) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            View v = ll.getChildAt(i);
            v.setOnClickListener(mAddPhotoClickListener);
            v.setTag(new AddPhotoHolder());
        }
    }

    View.OnClickListener mRateListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LinearLayout lltag = (LinearLayout) view.getTag();
            childIndex(lltag, view);
        }
    };

    /**
     * Compares by reference, so any view outside mLLlist leaves all three rows in the normal
     * background.
     */
    View.OnClickListener mRateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (LinearLayout ll : mLLlist) {
                if (ll == view) {
                    ll.setBackgroundResource(R.drawable.shape_trade_comment);
                } else {
                    ll.setBackgroundResource(R.drawable.rate_normal_1);
                }
            }
        }
    };

    /**
     * Records the target ImageView in img and copies the holder onto it so setPicToView can reach
     * it later.
     */
    View.OnClickListener mAddPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AddPhotoHolder holder = (AddPhotoHolder) view.getTag();
            img = (ImageView) ((FrameLayout) view).getChildAt(0);
            img.setTag(holder);
            startActivityForResult(new Intent(TradeCommentActivity.this, SelectPicDialogActivity.class),REQUEST_CODE_SELECT_PIC_MOD);
        }
    };
    /**
     * The button's tag is the ImageView that setPicToView linked to it; the placeholder is
     * restored and the button hides itself.
     */
    View.OnClickListener mRemovePhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageView v = (ImageView) view.getTag();
            v.setImageResource(R.drawable.rate_cross_480);
            view.setVisibility(View.GONE);
        }
    };

    /**
     * For five stars with the third tapped, indexes 0 and 1 are first cleared by the else branch.
     * At index 2 the loop refills 2, 1 and 0, and indexes 3 and 4 are cleared, which leaves three
     * filled stars.
     */
    private void childIndex(LinearLayout ll, View view) {

        for (int i = 0; i < ll.getChildCount(); i++) {
            if (view == ll.getChildAt(i)) {
                // Walks back over earlier children, overriding the unfilled images set for them on
                // previous passes.
                for (int j = i; j >= 0; j--) {
                    ((ImageView) ll.getChildAt(j)).setImageResource(R.drawable.pd_ratingbar_l_p);
                }
            } else {
                ((ImageView) ll.getChildAt(i)).setImageResource(R.drawable.pd_ratingbar_l_n);
            }
        }
    }

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * each result apart.
     */
    final int REQUEST_CODE_SELECT_PIC_MOD = 1;
    final int REQUEST_CODE_SELECT_CAMER = 12;
    final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;
    final int REQUEST_CODE_GET_DRAWABLE = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PIC_MOD://选择图片来源：1 相机，2 图库
                // Result codes here come from SelectPicDialogActivity, not RESULT_OK.
                if (resultCode == 1) {
                    picFile = new File(Environment.getExternalStorageDirectory().getPath(), "trade_comment.jpeg");
                    if (!picFile.exists()) {
                        try {
                            picFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The Uri is stored in a field because the camera result is handled in a later
                    // onActivityResult call.
                    imageUri = Uri.fromFile(picFile);
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(openCameraIntent, REQUEST_CODE_SELECT_CAMER);
                } else if (resultCode == 2) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);

                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_CODE_SELECT_PIC_GALLERY);
                }
                break;
            // With EXTRA_OUTPUT set, the photo is in the file, so data is ignored and the saved
            // imageUri is used.
            case REQUEST_CODE_SELECT_CAMER:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(imageUri);
                }
                break;

            case REQUEST_CODE_SELECT_PIC_GALLERY:
                // A cancelled pick delivers null data, which triggers the retry toast.
                if (data != null) {
                    startPhotoZoom(data.getData());
                } else {
                    Toast.makeText(ctx, "请重新选择照片", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void startPhotoZoom(Uri uri) {
        absoluteImg = getAbsoluteImagePath(uri);
        // An empty path means the Uri could not be resolved to a file, so no bitmap is decoded.
        if (!absoluteImg.equals("")) {
            Bitmap bitmap = convertToBitmap(absoluteImg, 48, 48);
            setPicToView(bitmap);
        }
    }

    /**
     * Writes into whichever ImageView the last photo slot click stored in img.
     */
    private void setPicToView(Bitmap bitmap) {
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
            AddPhotoHolder holder = (AddPhotoHolder) img.getTag();
            holder.isHasPhoto = true;
            if (holder.isHasPhoto) {
                ((FrameLayout) img.getParent()).getChildAt(1).setVisibility(View.VISIBLE);
                ((FrameLayout) img.getParent()).getChildAt(1).setOnClickListener(mRemovePhotoClickListener);
                ((FrameLayout) img.getParent()).getChildAt(1).setTag(img);
            }
        }

    }

    /**
     * Decodes the bounds first, then decodes a subsampled bitmap and stretches it to exactly w by
     * h, without keeping the aspect ratio.
     */
    public Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inInputShareable = true;
        // 设置为ture只获取图片大小
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        // For an image within the bounds both scales stay 0, and an inSampleSize of 0 is treated
        // by the decoder as 1.
        if (width > w || height > h) {
            // 计算缩放比例
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        // For 960x720 into 48x48, the scales are 20 and 15, so inSampleSize is 20. The decoder may
        // round this down to a power of two.
        float scale = Math.max(scaleWidth, scaleHeight);
        opts.inSampleSize = (int) scale;
        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
                BitmapFactory.decodeFile(path, opts));
        return Bitmap.createScaledBitmap(weak.get(), w, h, true);
    }

    private Uri imageUri;
    private String absoluteImg;
    ImageView img;

    /**
     * A file Uri gives its path directly. A content Uri is queried for the DATA column. An empty
     * string is returned when the cursor is null or the column value is null.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        String imagePath = "";
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            CursorLoader loader = new CursorLoader(this, uri, proj, null, null,
                    null);
            // loadInBackground is called directly here, so the query runs on the calling thread.
            Cursor cursor = loader.loadInBackground();
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String path = cursor.getString(column_index);
                    if (path != null) {
                        imagePath = path;
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return imagePath;
    }

    /**
     * Per-slot state; setPicToView sets the flag when a bitmap is shown.
     */
    class AddPhotoHolder {

        boolean isHasPhoto = false;
    }
}
