/*
 * Lets the user rate with one to five stars, write a note, attach up to five photos and post the
 * comment; on success the screen closes with result code 100. onCreate binds the views, measures
 * the screen width to size the five photo slots, and then sets up the stars and the title bar.
 * Photos are chosen in an external image selector. Its live count callback and onActivityResult
 * both call setIvClickAble to mark the next slot to tap, and onActivityResult also fills the path
 * list. On submit, a plain request is sent when path is empty and a multipart request otherwise.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.ralrorix.imagespickers.ImageConfig;
import com.ralrorix.imagespickers.ImageSelector;
import com.ralrorix.imagespickers.utils.Utils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.protocol.MyMultiPartRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.GlideLoader;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestaurantCommentActivity extends BaseActivity {

    /**
     * Links the selector's result back to onActivityResult; results that carry any other code are
     * ignored there.
     */
    public static final int REQUEST_CODE = 123;

    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.et_note)
    EditText etNote;

    /**
     * Read from the intent extra of the same name and sent as restaurant_id by both submit
     * requests.
     */
    String order_id;
    private String imageUrl;
    /**
     * The five star views in order, so index i stands for a rating of i + 1.
     */
    List<ImageView> starList;
    /**
     * Current rating, 1 to 5; it starts at 5 to match init, which selects all five stars.
     */
    private int star = 5;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.ivClick1)
    ImageView ivClick1;
    @BindView(R.id.ivClick2)
    ImageView ivClick2;
    @BindView(R.id.ivClick3)
    ImageView ivClick3;
    @BindView(R.id.ivClick4)
    ImageView ivClick4;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Absolute paths of the chosen images. It is replaced in place on each selector result, and
     * whether it is empty decides which submit request is used.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Screen width in pixels, used both to size the photo slots and as the selector's width
     * argument.
     */
    int widthpixels;
    /**
     * Layout params for the five photo slots, built once in initImgSize.
     */
    FrameLayout.LayoutParams fl;
    FrameLayout.LayoutParams fl1;
    FrameLayout.LayoutParams fl2;
    FrameLayout.LayoutParams fl3;
    FrameLayout.LayoutParams fl4;
    ImageConfig imageConfig;
    /**
     * Rebuilt from path on each multipart submit.
     */
    List<File> fileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Binding must come before initImgSize, which uses the photo slot views directly.
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthpixels = dm.widthPixels;
        initImgSize();
        starList = new ArrayList<>();
        starList.add(iv1);
        starList.add(iv2);
        starList.add(iv3);
        starList.add(iv4);
        starList.add(iv5);

        // Either extra may be absent, which leaves the field null.
        order_id = getIntent().getStringExtra("order_id");
        imageUrl = getIntent().getStringExtra("image_url");
        init();
    }

    private void init() {
        for (int i = 0; i < starList.size(); i++) {
            // Selects every star so the display starts at the default rating of five.
            starList.get(i).setSelected(true);
        }
        // Sets the title text and makes the right-hand bar item visible as the submit button.
        barCenter.setText("评价打分");
        barRight.setText("发表");
        barRight.setVisibility(View.VISIBLE);
    }

    private void initImgSize() {
        // Starts with no photos chosen, so slot 0 is the only tap target.
        setIvClickAble(0);
        // The five equal slots share the width left after 48dp, which is six gaps of 8dp. For
        // example, if dip2px(this, 48) is 144 on a 1080-pixel screen, (1080 - 144) / 5 = 187.2,
        // which rounds to 187.
        int itemWidth = Math.round((widthpixels - Utils.dip2px(this, 48)) / 5.0f);
        fl = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        fl1 = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        fl2 = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        fl3 = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        fl4 = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        // Slot k starts k slot widths plus (k + 1) × 8dp from the left and 14dp from the top, so
        // slots are 8dp apart with 8dp at both edges. With 187px slots and 8dp as 24px, slot 2
        // starts at 374 + 72 = 446px.
        fl.setMargins(itemWidth * 0 + Utils.dip2px(RestaurantCommentActivity.this, 8), Utils.dip2px(RestaurantCommentActivity.this, 14), 0, 0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(itemWidth * 1 + Utils.dip2px(RestaurantCommentActivity.this, 16), Utils.dip2px(RestaurantCommentActivity.this, 14), 0, 0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(itemWidth * 2 + Utils.dip2px(RestaurantCommentActivity.this, 24), Utils.dip2px(RestaurantCommentActivity.this, 14), 0, 0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(itemWidth * 3 + Utils.dip2px(RestaurantCommentActivity.this, 32), Utils.dip2px(RestaurantCommentActivity.this, 14), 0, 0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(itemWidth * 4 + Utils.dip2px(RestaurantCommentActivity.this, 40), Utils.dip2px(RestaurantCommentActivity.this, 14), 0, 0);
        ivClick4.setLayoutParams(fl4);
    }

    /**
     * pos is the number of photos already chosen. Slots below pos are hidden. Slot pos shows its
     * add image and is the only clickable one. Later slots show the empty image. Any value outside
     * 0 to 5 leaves the slots unchanged.
     */
    private void setIvClickAble(int pos) {
        switch (pos) {
            case 0:
                ivClick.setVisibility(View.VISIBLE);
                ivClick1.setVisibility(View.VISIBLE);
                ivClick2.setVisibility(View.VISIBLE);
                ivClick3.setVisibility(View.VISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(true);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                ivClick.setImageResource(R.drawable.pic1);
                ivClick1.setImageResource(R.drawable.kong);
                ivClick2.setImageResource(R.drawable.kong);
                ivClick3.setImageResource(R.drawable.kong);
                ivClick4.setImageResource(R.drawable.kong);
                break;
            case 1:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.VISIBLE);
                ivClick2.setVisibility(View.VISIBLE);
                ivClick3.setVisibility(View.VISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(true);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                ivClick.setImageResource(R.drawable.kong);
                ivClick1.setImageResource(R.drawable.pic2);
                ivClick2.setImageResource(R.drawable.kong);
                ivClick3.setImageResource(R.drawable.kong);
                ivClick4.setImageResource(R.drawable.kong);
                break;
            case 2:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.VISIBLE);
                ivClick3.setVisibility(View.VISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(true);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                ivClick.setImageResource(R.drawable.kong);
                ivClick1.setImageResource(R.drawable.kong);
                ivClick2.setImageResource(R.drawable.pic3);
                ivClick3.setImageResource(R.drawable.kong);
                ivClick4.setImageResource(R.drawable.kong);
                break;
            case 3:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.INVISIBLE);
                ivClick3.setVisibility(View.VISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(true);
                ivClick4.setClickable(false);
                ivClick.setImageResource(R.drawable.kong);
                ivClick1.setImageResource(R.drawable.kong);
                ivClick2.setImageResource(R.drawable.kong);
                ivClick3.setImageResource(R.drawable.pic4);
                ivClick4.setImageResource(R.drawable.kong);
                break;
            case 4:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.INVISIBLE);
                ivClick3.setVisibility(View.INVISIBLE);
                ivClick4.setVisibility(View.VISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(true);
                ivClick.setImageResource(R.drawable.kong);
                ivClick1.setImageResource(R.drawable.kong);
                ivClick2.setImageResource(R.drawable.kong);
                ivClick3.setImageResource(R.drawable.kong);
                ivClick4.setImageResource(R.drawable.pic5);
                break;
            // All five photos are chosen, so every slot is hidden and unclickable; the images keep
            // their last state.
            case 5:
                ivClick.setVisibility(View.INVISIBLE);
                ivClick1.setVisibility(View.INVISIBLE);
                ivClick2.setVisibility(View.INVISIBLE);
                ivClick3.setVisibility(View.INVISIBLE);
                ivClick4.setVisibility(View.INVISIBLE);
                ivClick.setClickable(false);
                ivClick1.setClickable(false);
                ivClick2.setClickable(false);
                ivClick3.setClickable(false);
                ivClick4.setClickable(false);
                break;
        }
    }

    @OnClick({R.id.bar_back, R.id.bar_right, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                //发表
                // With picked images the multipart variant sends them too; a note alone goes as a
                // plain post.
                if (etNote.getText().toString().trim() != null && !etNote.getText().toString().trim().isEmpty()) {
                    // Reached only when the note has non-space text; with a blank note, a tap on
                    // submit does nothing and shows no message.
                    if (path.isEmpty()) {
                        commitComment();
                    } else {
                        commitComment1();
                    }
                }
                break;
            case R.id.iv1:
                // Each star sets the rating to its position, one to five.
                setStar(1);
                break;
            case R.id.iv2:
                setStar(2);
                break;
            case R.id.iv3:
                setStar(3);
                break;
            case R.id.iv4:
                setStar(4);
                break;
            case R.id.iv5:
                setStar(5);
                break;
            case R.id.ivClick:
            case R.id.ivClick1:
            case R.id.ivClick2:
            case R.id.ivClick3:
            case R.id.ivClick4:
                // All slots share one action: opening the picker.
                openPhoto();
                break;
        }
    }

    /**
     * Sends the rating and note without images. On a "true" result the screen closes with result
     * code 100. Otherwise the server message is shown and the screen stays open. A network error
     * hides the loading indicator and shows a failure message.
     */
    private void commitComment() {
        // The loading indicator is shown before the request and dismissed in both callbacks.
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", CommonUtils.getUerID());
        params.put("restaurant_id", order_id);
        params.put("comment_content", etNote.getText().toString());
        // The rating is sent as decimal text; for example, star 3 becomes "3".
        params.put("star", "" + star);

        getEvveNiaApi().restaurantComment(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // The server message is shown whether or not the post succeeded.
                ToastManager.getInstance().show(RestaurantCommentActivity.this, response.msg, Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
                // Any result other than the exact text "true" keeps the screen open for another
                // try.
                if (response.result.equals("true")) {
                    // Result code 100 tells the calling screen that a comment was posted.
                    setResult(100);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show(RestaurantCommentActivity.this, "评论失败,请重试", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }


    /**
     * Multipart variant that also sends the chosen images under the "images" field and takes the
     * user id from the stored "uid". Like commitComment it closes with result code 100 and shows a
     * retry message on a network error.
     */
    private void commitComment1() {
        // One File per chosen path, in selection order.
        fileList = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            fileList.add(new File(path.get(i)));
        }
        ProgressBarMannager.getInstance().showLoading(this);

        Map<String, String> params = new HashMap<>();
        // If there is no stored "uid" entry, the empty-string default is sent.
        params.put("user_id", SharedPreferencesUtils.getStringData(RestaurantCommentActivity.this, "uid", ""));
        params.put("restaurant_id", order_id);
        params.put("comment_content", "" + etNote.getText().toString());
        params.put("star", "" + star);

        // Posted to Constants.url + RESTAURANT_COMMENT, with the files under the "images" part
        // name and the same text fields as the plain request.
        MyMultiPartRequest multiPartRequest = new MyMultiPartRequest(Constants.url + Constants.RESTAURANT_COMMENT, "images", fileList, params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(RestaurantCommentActivity.this, response.msg, Toast.LENGTH_SHORT);
                    setResult(100);
                    finish();
                } else {
                    ToastManager.getInstance().show(RestaurantCommentActivity.this, response.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show(RestaurantCommentActivity.this, "评论失败,请重试", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        // The request only starts once it is added to the application's shared Volley queue.
        EvveNiaApplication.get().getRequestQueue().add(multiPartRequest);
    }

    private void setStar(int count) {
        // Stored for the next submit. For example, count 3 selects indices 0 to 2 and clears
        // indices 3 and 4.
        star = count;
        for (int i = 0; i < starList.size(); i++) {
            if (i < count) {
                starList.get(i).setSelected(true);
            } else {
                starList.get(i).setSelected(false);
            }
        }
    }


    private void openPhoto() {
        // Allows up to five picks and shows a camera entry; it also passes the current path list
        // and the thumbnail container to the selector.
        imageConfig = new ImageConfig.Builder(new GlideLoader(), widthpixels)
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(5)
                .setContainer(llContainer, 5, true)
                .pathList(path)
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // The slots follow the picked count at once through setIvClickAble, before any result
        // comes back.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        // The outcome arrives in onActivityResult under REQUEST_CODE.
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for this request updates the photos; cancelling keeps
        // the earlier choice.
        if (requestCode==REQUEST_CODE&&resultCode==RESULT_OK&&data!=null){
            ArrayList<String> average_result = data.getStringArrayListExtra("select_result");
            // Cleared and refilled rather than reassigned, so path stays the same list instance
            // that openPhoto passed to the selector.
            path.clear();
            path.addAll(average_result);
            // The count then picks the next free slot; for example, three picks make slot 3 the
            // tap target.
            setIvClickAble(average_result.size());
        }
    }
}
