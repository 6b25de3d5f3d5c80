/*
 * Collects a star rating, a text note and up to five photos for a travel order and posts them to
 * the server as a comment. onCreate binds the views, lays out five equal photo slots across the
 * screen width and reads the order id from the intent. Star taps update the star field. Slot taps
 * open the image picker, whose results land in path and decide, through setIvClickAble, which slot
 * is offered next. Submitting reads star, the note and path together: with no photos a plain API
 * call is made, otherwise a multipart request carrying the files is queued, and a "true" result
 * sets result code 100 and closes the screen.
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

public class TravelCommentActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.bar_center)
    TextView barCenter;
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
     * Rating sent as the "star" field, from 1 to 5; it starts at 5 to match init, which selects
     * all five star views.
     */
    private int star = 5;
    private String imageUrl;
    /**
     * Order id taken from the launching intent and sent under the "travel_id" key; it is null if
     * the extra is absent.
     */
    String order_id;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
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

    /**
     * Paths of the photos picked so far, replaced as a whole in onActivityResult and handed back
     * to the picker in openPhoto; a non-empty list switches submit to the multipart request.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Files built from path just before a multipart submit, rebuilt on each submit.
     */
    List<File> fileList;
    /**
     * Screen width in pixels, read once in onCreate; it sizes the photo slots and is passed to the
     * picker config.
     */
    int  widthpixels;
    FrameLayout.LayoutParams fl, fl1, fl2, fl3, fl4;
    ImageConfig imageConfig;
    /**
     * Tags picker results so onActivityResult only handles replies to openPhoto.
     */
    public static final int REQUEST_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        // Must run before initImgSize. The slot views stay null until they are bound, and binding
        // attaches click listeners, which mark each view clickable. setIvClickAble therefore has
        // to run afterwards for its setClickable(false) calls to hold.
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthpixels = dm.widthPixels;
        initImgSize();
        // Index j of starList is star j+1, which setStar relies on when it selects the first i
        // entries.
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

    /**
     * Filled in onCreate before init walks it; null until then.
     */
    List<ImageView> starList;

    private void init() {
        for (int i = 0; i < starList.size(); i++) {
            // All five stars start lit, matching the default star value of 5.
            starList.get(i).setSelected(true);
        }
        barCenter.setText("评价打分");
        barRight.setText("发表");
        barRight.setVisibility(View.VISIBLE);
    }

    // 五个图片按钮等宽排成一行，间距 8dp
    private void initImgSize() {
        // Resets the row to its empty state, where only the first slot is clickable.
        setIvClickAble(0);
        // The five slots share the width left after six 8-unit gaps, 48 units in total. For
        // example, with a 1080 px screen and dip2px(this, 48) returning 144, w = round(936 / 5.0)
        // = round(187.2) = 187.
        int  w = Math.round((widthpixels - Utils.dip2px(this, 48)) / 5.0F);
        fl = new FrameLayout.LayoutParams(w, w);
        fl1 = new FrameLayout.LayoutParams(w, w);
        fl2 = new FrameLayout.LayoutParams(w, w);
        fl3 = new FrameLayout.LayoutParams(w, w);
        fl4 = new FrameLayout.LayoutParams(w, w);
        // Slot k sits k*w plus (k+1) 8-unit gaps from the left, and every slot sits 14 units from
        // the top. Slot 0 is at 0*w + 8 and slot 4 at 4*w + 40, which leaves one last gap before
        // the right edge.
        fl.setMargins(0 * w + Utils.dip2px(this, 8), Utils.dip2px(this, 14), 0, 0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(1 * w + Utils.dip2px(this, 16),Utils.dip2px(this, 14), 0, 0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(2 * w + Utils.dip2px(this, 24),Utils.dip2px(this, 14), 0, 0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(3 * w + Utils.dip2px(this, 32),Utils.dip2px(this, 14), 0, 0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(4 * w + Utils.dip2px(this, 40),Utils.dip2px(this, 14), 0, 0);

        ivClick4.setLayoutParams(fl4);

    }

    // 根据已选图片数量，只让下一个空位可点击
    private void setIvClickAble(int size) {
        // size is the number of photos picked. Slots below size are hidden, the slot at index size
        // is the only clickable one and shows its add image, and later slots show the empty
        // placeholder. Values outside 0 to 5 match no case and leave the slots as they were.
        switch (size) {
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
            // Five photos reach the limit, so every slot is hidden and none can open the picker;
            // the images are left as they were.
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
        // One handler serves every bound click, and the view id picks the action.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                // A note that is empty or only whitespace makes submit do nothing, and no request
                // is sent.
                // With picked photos the multipart variant sends them too; a note alone goes as a
                // plain post.
                if (etNote.getText().toString().trim() == null || etNote.getText().toString().trim().isEmpty()) {
                    return;
                } else if (path.isEmpty()) {
                    commitComment();
                } else {
                    commitComment1();
                }

                break;
            case R.id.iv1:
                // Tapping the n-th star sets the rating to n.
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
                // Every slot opens the same picker; only the slot that setIvClickAble left
                // clickable can receive the tap.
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
            default:
                break;


        }
    }

    /**
     * Sends the rating and note without photos through the app's API wrapper. The user id comes
     * from CommonUtils.getUerID(), while commitComment1 reads it from the "uid" preference.
     */
    private void commitComment(){

        // Both listeners dismiss the loading indicator, so any reply or error clears it.
        ProgressBarMannager.getInstance().showLoading(TravelCommentActivity.this);
        Map map = new HashMap();
        map.put("user_id", CommonUtils.getUerID());
        map.put("travel_id",order_id );
        map.put("comment_content", etNote.getText().toString());
        // Sent as text; for example, a star value of 4 becomes "4".
        map.put("star", star + "");
        getEvveNiaApi().travelComment(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // The server message is shown whatever the result. The screen only closes when
                // result is the string "true"; otherwise it stays open and the user can edit and
                // resubmit.
                ToastManager.getInstance().show(TravelCommentActivity.this, response.msg, Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    // Result code 100 tells the calling activity that the comment was posted.
                    setResult(100);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error response keeps the screen and its input in place so the user can submit
                // again.
                ToastManager.getInstance().show(TravelCommentActivity.this, "评论失败,请重试", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Multipart variant that uploads the picked photos under the "images" field. The order id goes
     * as "travel_id" and the user id is read from the "uid" preference.
     */
    private void commitComment1() {
        // A new list is built on each call, so a retry does not send the files twice; it holds one
        // File per picked path, in pick order.
        fileList = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            fileList.add(new File(path.get(i)));
        }
        ProgressBarMannager.getInstance().showLoading(TravelCommentActivity.this);
        HashMap map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getStringData(TravelCommentActivity.this, "uid", ""));
        map.put("travel_id", order_id);
        map.put("comment_content", etNote.getText().toString());
        map.put("star", star + "");
        MyMultiPartRequest multiPartRequest = new MyMultiPartRequest(Constants.url + Constants.TRAVEL_COMMENT, "images", fileList, map, new Response.Listener<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {

                    ToastManager.getInstance().show(TravelCommentActivity.this, response.msg, Toast.LENGTH_SHORT);
                    // Closes with result 100, as commitComment does.
                    setResult(100);
                    TravelCommentActivity.this.finish();
                } else {
                    ToastManager.getInstance().show(TravelCommentActivity.this, response.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show(TravelCommentActivity.this, "评论失败,请重试", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        // The request is only sent once it is added to the application's shared queue; its
        // listeners then run on the reply.
        EvveNiaApplication.get().getRequestQueue().add(multiPartRequest);

    }

    /**
     * Selects the stars whose index is below i and clears the rest. For example, setStar(3) lights
     * iv1 to iv3 and clears iv4 and iv5.
     */
    private void setStar(int i) {

        this.star = i;
        for (int j = 0; j < starList.size(); j++) {
            if (j < i) {
                starList.get(j).setSelected(true);
            } else {
                starList.get(j).setSelected(false);
            }
        }
    }

    /**
     * Builds a new picker config on each tap, capped at five picks to match the five slots. The
     * picker opens with REQUEST_CODE so that its result reaches onActivityResult.
     */
    private void openPhoto() {
        imageConfig
                = new ImageConfig.Builder(
                new GlideLoader(),widthpixels)
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选
                .mutiSelect()
                // 多选时的最大数量
                .mutiSelectMaxSize(5)
                .setContainer(llContainer, 5, true)
                // 记住上次选中记录
                .pathList(path)
                // 拍照的保存位置
                .filePath("/temp")
                // 显示拍摄图片
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // Whenever the picker reports a count through this callback, the slot row is updated to
        // match it.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        ImageSelector.open(TravelCommentActivity.this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data and other request codes leave path and the slots
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {

            List<String> pathList = data.getStringArrayListExtra(
                    "select_result");
            // Clearing before adding replaces the old selection, so photos deselected in the
            // picker are dropped instead of being kept beside the new ones.
            path.clear();
            path.addAll(pathList);
            // For example, three returned paths hide slots 0 to 2 and make slot 3 the next one to
            // tap.
            setIvClickAble(pathList.size());

        }
    }
}
