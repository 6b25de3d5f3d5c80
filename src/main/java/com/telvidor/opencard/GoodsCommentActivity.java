/*
 * Collects a star rating, a text review and up to five photos for one order, and submits them in
 * one multipart request. onCreate binds the views, measures the screen width to size five photo
 * slots, gathers the five star views and reads the order id and product image path from the
 * launching intent. Star taps go to setStar. Slot taps open the ImageSelector picker through
 * openPhoto, and both the picker's size callback and its result feed setIvClickAble, which keeps
 * only the next free slot tappable. The publish button sends the rating, note, order id, user id
 * and picked files through commitComment1, and closes the screen only when the server answers with
 * result "true".
 */
package com.telvidor.opencard;

import android.content.Intent;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrorix.imagespickers.ImageConfig;
import com.ralrorix.imagespickers.ImageSelector;
import com.ralrorix.imagespickers.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.protocol.GsonRequest;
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

public class GoodsCommentActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.et_note)
    EditText etNote;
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
    /**
     * Current rating, 1 to 5. It starts at 5 to match init selecting all five star views, so
     * submitting without touching the stars sends 5.
     */
    private int star = 5;
    /**
     * Rebuilt from path on each submit; holds the File objects sent with the comment.
     */
    List<File> fileList;
    /**
     * The five star views in order, so index j is star j+1; setStar relies on this order.
     */
    List<ImageView> starList;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.ivClick1)
    ImageView ivClick1;
    @BindView(R.id.ivClick2)
    ImageView ivClick2;
    @BindView(R.id.ivClick3)
    ImageView ivClick3;
    @BindView(R.id.ivClick4)
    ImageView ivClick4;
    /**
     * Order being reviewed, read from the order_id intent extra and sent with the comment.
     */
    String order_id;
    /**
     * Relative image path, appended to Constants.url to load the product picture.
     */
    private String imageUrl;
    /**
     * Paths of the currently picked images. The list is handed to the picker as its starting list
     * and refilled from its result, and its size decides which slot is active.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Screen width in pixels. It sizes the photo slots and is passed to the picker config.
     */
    int widthpixels;
    /**
     * Layout params for ivClick through ivClick4 in order. Each slot needs its own instance
     * because their left margins differ.
     */
    FrameLayout.LayoutParams fl;
    FrameLayout.LayoutParams fl1;
    FrameLayout.LayoutParams fl2;
    FrameLayout.LayoutParams fl3;
    FrameLayout.LayoutParams fl4;
    ImageConfig imageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        // Binding must come before initImgSize. ButterKnife attaches click listeners, and
        // attaching a listener makes a view clickable, so the setClickable(false) calls in
        // setIvClickAble only hold if they run after this.
        ButterKnife.bind(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthpixels = metrics.widthPixels;
        // Runs before starList is built, which is fine because it only touches the photo slots and
        // their layout params.
        initImgSize();
        starList = new ArrayList<>();
        starList.add(iv1);
        starList.add(iv2);
        starList.add(iv3);
        starList.add(iv4);
        starList.add(iv5);
        order_id = getIntent().getStringExtra("order_id");
        imageUrl = getIntent().getStringExtra("image_url");
        init();
    }

    private void init() {
        // Every star starts selected, matching the default star value of 5.
        for (int i = 0; i < starList.size(); i++) {
            starList.get(i).setSelected(true);
        }
        barCenter.setText("评价打分");
        barRight.setText("发表");
        barRight.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(Constants.url + imageUrl, ivGoods,
                CommonUtils.getOptions());
    }

    private void initImgSize() {
        // Starts in the no-photos state, where only the first slot is live.
        setIvClickAble(0);
        // Five equal square slots share the width left after 48dp of spacing. Example: with
        // widthpixels 1080 and dip2px(48) returning 144, (1080 - 144) / 5 = 187.2, which rounds to
        // 187.
        int widthItem = Math.round((widthpixels - Utils.dip2px(this, 48f)) / 5.0f);
        fl = new FrameLayout.LayoutParams(widthItem, widthItem);
        fl1 = new FrameLayout.LayoutParams(widthItem, widthItem);
        fl2 = new FrameLayout.LayoutParams(widthItem, widthItem);
        fl3 = new FrameLayout.LayoutParams(widthItem, widthItem);
        fl4 = new FrameLayout.LayoutParams(widthItem, widthItem);
        // Slot k gets left margin k*widthItem + 8*(k+1) dp, which puts an 8dp gap before each
        // slot. The fifth slot ends at 5*widthItem + 40dp, 8dp short of widthpixels. Every slot
        // has a 14dp top margin.
        fl.setMargins(0 * widthItem + Utils.dip2px(this, 8), Utils.dip2px(this, 14), 0, 0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(1 * widthItem + Utils.dip2px(this, 16), Utils.dip2px(this, 14), 0, 0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(2 * widthItem + Utils.dip2px(this, 24), Utils.dip2px(this, 14), 0, 0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(3 * widthItem + Utils.dip2px(this, 32), Utils.dip2px(this, 14), 0, 0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(4 * widthItem + Utils.dip2px(this, 40), Utils.dip2px(this, 14), 0, 0);
        ivClick4.setLayoutParams(fl4);
    }

    /**
     * Takes the number of photos already picked, 0 to 5. Slots before that index are hidden. The
     * slot at the index shows its numbered picN image and is the only clickable one. Later slots
     * stay visible with the kong image but ignore taps. Example: i = 2 hides ivClick and ivClick1
     * and makes ivClick2 the tappable slot. Any value outside 0 to 5 changes nothing.
     */
    private void setIvClickAble(int i) {

        switch (i) {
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
            // With five photos, every slot is hidden and none takes taps. No drawables are set in
            // this case, so the slots keep whatever images they last had.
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

    @OnClick({R.id.bar_back, R.id.bar_right, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5,
            R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                // Submitting needs a non-blank note. A blank or whitespace-only note makes the
                // button do nothing, with no message shown.
                if (!etNote.getText().toString().trim().isEmpty()) {
                    commitComment1();
                }
                break;
            case R.id.iv1:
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
            // All five slots open the same picker; setIvClickAble makes sure only the next free
            // one is clickable.
            case R.id.ivClick:
                openPhoto();
                break;
            case R.id.ivClick1:
                openPhoto();
                break;
            case R.id.ivClick2:
                openPhoto();
                break;
            case R.id.ivClick3:
                openPhoto();
                break;
            case R.id.ivClick4:
                openPhoto();
                break;
        }
    }

    private void commitComment() {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        params.put("order_id", order_id);
        params.put("content", etNote.getText().toString());
        params.put("star", "" + star);
        GsonRequest<BaseBean> request = new GsonRequest<>(Request.Method.POST, params,
                Constants.haitao_comment, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                ToastManager.getInstance().show(GoodsCommentActivity.this, baseBean.msg, Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
                if (baseBean.result.equals("true")) {
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show(GoodsCommentActivity.this, "评论失败,请重试", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    private void commitComment1() {
        fileList = new ArrayList<>();
        // Each picked path becomes a File. With no photos picked, the list stays empty and the
        // text fields are still sent.
        for (int i = 0; i < path.size(); i++) {
            fileList.add(new File(path.get(i)));
        }
        // The loading indicator is shown before the request is queued, and both the success and
        // error callbacks dismiss it.
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> params = new HashMap();
        params.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        params.put("order_id", order_id);
        params.put("content", etNote.getText().toString());
        params.put("star", "" + star);
        // Posts to Constants.url + Constants.haitao_comment, passing "images" together with the
        // file list and the four text fields.
        MyMultiPartRequest myMultiPartRequest = new MyMultiPartRequest(Constants.url + Constants.haitao_comment, "images",
                fileList, params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                ProgressBarMannager.getInstance().dismissLoading();
                // The screen closes only when result is the string "true". Any other value leaves
                // the form filled in for another try, and the server's msg is shown in both cases.
                if (baseBean.result.equals("true")) {
                    ToastManager.getInstance().show(GoodsCommentActivity.this, baseBean.msg, Toast.LENGTH_SHORT);
                    GoodsCommentActivity.this.finish();
                } else {
                    ToastManager.getInstance().show(GoodsCommentActivity.this, baseBean.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the user sees a retry message and the form stays
                // as it was.
                ToastManager.getInstance().show(GoodsCommentActivity.this, "评论失败,请重试", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        EvveNiaApplication.get().getRequestQueue().add(myMultiPartRequest);
    }


    /**
     * 设置打分
     */
    private void setStar(int i) {
        // Stores the rating and selects the first i stars. Example: setStar(3) sets star to 3,
        // selects indices 0 to 2 and deselects 3 and 4.
        star = i;
        for (int j = 0; j < starList.size(); j++) {
            if (j < i) {
                starList.get(j).setSelected(true);
            } else {
                starList.get(j).setSelected(false);
            }
        }
    }

    /**
     * 打开相册
     */
    private void openPhoto() {
        // A fresh config is built each time the picker opens. It allows multi-select up to 5,
        // hands over llContainer, starts from the current path list and tags the result with
        // REQUEST_CODE so onActivityResult can recognise it.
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
        // The picker reports the current image count through this callback, which keeps the slot
        // row in step with the selection.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        ImageSelector.open(GoodsCommentActivity.this, imageConfig);
    }

    /**
     * Must match the requestCode given to the picker, since onActivityResult ignores results with
     * any other code.
     */
    public static final int REQUEST_CODE = 123;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from this picker that carries data is used; cancelling leaves
        // path and the slots unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && null != data) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            // path is cleared and refilled rather than reassigned, so it stays the same list
            // object handed to pathList in openPhoto.
            path.clear();
            path.addAll(paths);
            // Moves the active slot to match the new number of picked images.
            setIvClickAble(paths.size());
        }
    }
}
