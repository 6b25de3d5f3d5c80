/*
 * Shows a photo with a title and a note, and opens it full screen in MyPicActivity when tapped.
 * The type extra picks the source. For "1", the photo extra is a path appended to Constants.url
 * and loaded at once with the scaling displayer. Any other value treats photo as an order id and
 * asks the server for remittance proof details; the response supplies the image url and the note.
 * intent() must run before initview, since initview reads the type and title that intent() stores.
 */
package com.telvidor.opencard;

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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.RemmitanceCredInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;

import java.util.HashMap;
import java.util.Map;

/**
 * @funcation:查看图片详情
 */
public class MyPicDitalActivity extends BaseActivity {


    private LinearLayout lyt ;
    private LinearLayout ly ;
    private TextView tv_title;
    private TextView tv_note;
    private ImageView iv;
    private ImageView iv_back;
    private DisplayImageOptions options;
    String imageUrl;
    Intent intent;
    private String photo;
    private String title;
    private String note;
    /**
     * Must be present in the launching intent; a missing extra makes the equals call in intent()
     * throw.
     */
    String type;
    private ProgressHUD progress;
    private boolean isshow=true;
    /**
     * Screen size in pixels. initview sets it, and the displayer reads it to scale and center the
     * photo.
     */
    int width,height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pic_dital);
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.telvidor.com.showtitlenote");
        intent();
        initview();
    }

    protected void intent() {
        Intent intent=getIntent();
        type=intent.getStringExtra("type");
        // For "1" the extras are used as given; initview loads the image itself.
        if (type.equals("1")){
            photo=intent.getStringExtra("photo");
            note=intent.getStringExtra("note");
            title=intent.getStringExtra("title");
        }else {
            // Here "photo" carries the order id used to fetch the remittance proof
            photo=intent.getStringExtra("photo");
            note=intent.getStringExtra("note");
            title = intent.getStringExtra("title");
            // The request starts before initview has found the views, yet its handler writes to iv
            // and tv_note. Volley posts the reply to the main thread, so the handler runs after
            // onCreate has finished and the views exist.
            getRemittanceCred();
        }
    }
    private void initview() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width=dm.widthPixels;
        height=dm.heightPixels;
        tv_note= (TextView) findViewById(R.id.tv_note_mypic);
        tv_title= (TextView) findViewById(R.id.tv_title_mypic);
        iv= (ImageView) findViewById(R.id.iv_mypic);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lyt= (LinearLayout) findViewById(R.id.iv_toucht);
        ly= (LinearLayout) findViewById(R.id.top);
        tv_title.setText(title);
        // Only type "1" sets the note and loads the image here; the other flow does both in the
        // request's response.
        if (type.equals("1")){
            tv_note.setText(note);
            options=initDisplayOption();
            // imageUrl keeps the full address so a tap can pass it to MyPicActivity, which loads
            // its image extra without adding a prefix.
            imageUrl = Constants.url + photo;
            ImageLoader.getInstance().displayImage(Constants.url + photo, iv, options);
        }


        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imageUrl is the vote photo (type "1") or the remittance proof once it has loaded.
                intent= new Intent(MyPicDitalActivity.this,MyPicActivity.class);
                intent.putExtra("image", imageUrl);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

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
                        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        iv.setImageBitmap(b);
                        Matrix m=new Matrix();
                        // An axis smaller than the screen gets half the leftover space as its
                        // offset, and a larger one gets 0. For example, a scaled height of 2400 on
                        // a 1920 screen gives dy 0, and 1600 gives 160.
                        float dx=b.getWidth()<width?(width-b.getWidth())*0.5f:0;
                        float dy=b.getHeight()<height?(height-b.getHeight())*0.5f:0;
                        m.postTranslate(dx,dy);
                        iv.setImageMatrix(m);
                        return bitmap;
                    }
                }).build();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void getRemittanceCred() {
        // The server looks up the proof by order_id, which in this flow is the photo extra.
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", photo);
        // Both the success handler and the error handler dismiss this indicator.
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getRemmitanceCredInfos(params, new Response.Listener<RemmitanceCredInfo>() {
            @Override
            public void onResponse(RemmitanceCredInfo remmitanceCredInfo) {
                ProgressBarMannager.getInstance().dismissLoading();
                // payment_image is used as a complete url, without the Constants.url prefix of the
                // other flow. Storing it in imageUrl lets a tap open the proof full screen.
                imageUrl = remmitanceCredInfo.payment_image;
                ImageLoader.getInstance().displayImage(imageUrl,iv,options);
                tv_note.setText(remmitanceCredInfo.payment_note);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                // On failure imageUrl stays unset, so a later tap opens MyPicActivity with no
                // image url.
                ToastManager.getInstance().show(MyPicDitalActivity.this, getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);
            }
        });
    }
}
