/*
 * Shows one image full screen under a title bar, loading it from the url passed in the launching
 * intent. onCreate registers a broadcast receiver and then calls initView, which reads the extras,
 * wires the back button and starts the load. onDestroy unregisters the receiver. The custom
 * displayer scales each loaded bitmap to the screen width and centers it, using the screen size
 * that initView stored. The receiver shows or hides the title bar when a fixed action arrives.
 */
package com.telvidor.opencard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.telvidor.base.BaseActivity;
import com.telvidor.customview.ZoomImageView;

public class MyPicActivity extends BaseActivity {

    private ImageView iv_back;
    ZoomImageView iv_mypic;
    private DisplayImageOptions options;
    String imageUrl;
    private LinearLayout ly;
    private String title;
    private TextView textTitle;
    /**
     * Screen size in pixels. initView fills both values before the load starts, and the displayer
     * reads them.
     */
    int width,height;
    /**
     * True while ly is shown. It starts true, so the first broadcast hides the bar.
     */
    private boolean isshow=true;
    // Toggles the title bar each time the broadcast arrives
    private BroadcastReceiver showtitlenote=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if (action.equals("com.telvidor.com.showtitlenote")){
                String msg=intent.getStringExtra("msg");
                if (isshow){
                    ly.setVisibility(View.GONE);
                    isshow=false;
                }else {
                    ly.setVisibility(View.VISIBLE);
                    isshow=true;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pic);
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.telvidor.com.showtitlenote");
        // The receiver stays registered from here until onDestroy, so the broadcast works for the
        // activity's whole life.
        registerReceiver(showtitlenote,intentFilter);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(showtitlenote);
    }
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width=dm.widthPixels;
        height=dm.heightPixels;
        Intent intent=getIntent();
        // The image extra must be a full url, because it goes to the loader unchanged.
        imageUrl=intent.getStringExtra("image");
        title = intent.getStringExtra("title");
        ly= (LinearLayout) findViewById(R.id.top);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_mypic= (ZoomImageView) findViewById(R.id.iv_mypic);
        textTitle= (TextView) findViewById(R.id.tv_title_mypic);
        textTitle.setText(title);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        options = initDisplayOption();
        // Loading runs asynchronously; the displayer below receives the decoded bitmap when it is
        // ready.
        ImageLoader.getInstance().displayImage(imageUrl, iv_mypic, options);

    }

    @Override
    public DisplayImageOptions initDisplayOption() {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_vote_default)
                .showImageForEmptyUri(R.drawable.img_vote_default)
                .showImageOnFail(R.drawable.img_vote_default).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new BitmapDisplayer() {
                    @Override
                    public Bitmap display(Bitmap bitmap, ImageView imageAware, LoadedFrom loadedFrom) {
                        // Scale to screen width and center what is smaller than the screen
                        float scale = ((float) width / (float) bitmap.getWidth());
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale,scale);
                        // The scaled copy is set on the view here, while the method returns the
                        // unscaled original.
                        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        iv_mypic.setImageBitmap(b);
                        Matrix m=new Matrix();
                        // Example: on a 1080 by 1920 screen, a 540 by 800 bitmap gets scale 2.0
                        // and becomes 1080 by 1600. dx is 0 because the width is not smaller than
                        // the screen, and dy is (1920 - 1600) * 0.5 = 160.
                        float dx=b.getWidth()<width?(width-b.getWidth())*0.5f:0;
                        float dy=b.getHeight()<height?(height-b.getHeight())*0.5f:0;
                        m.postTranslate(dx,dy);
                        // A new matrix replaces any earlier one, so each load resets the image to
                        // the centered offset.
                        iv_mypic.setImageMatrix(m);
                        return bitmap;
                    }
                }).build();
    };
}
