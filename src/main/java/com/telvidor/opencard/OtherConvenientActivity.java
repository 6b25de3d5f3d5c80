/*
 * Collects a listing form, lets the user pick up to five images, and uploads both as one multipart
 * request. The path list is the shared state: it seeds the image picker, is replaced from the
 * picker's result in onActivityResult, and is turned into files in commit. The selection count
 * drives setIvClickAble, which makes the slot at that index the only clickable add button and
 * hides the slots before it. Submitting checks five required fields in order, then posts text and
 * images to the submit_others endpoint and, on a true result, opens WebActivity at the returned
 * url and closes.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class OtherConvenientActivity extends BaseActivity {
    /**
     * Passed to the picker as its request code and matched in onActivityResult, so both uses must
     * keep the same value.
     */
    public static final int REQUEST_CODE = 123;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etWeChat)
    EditText etWeChat;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.etNote)
    EditText etNote;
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
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.sc_container)
    ScrollView scContainer;
    /**
     * Paths of the chosen images; the same list object is handed to the picker as its current
     * selection and is cleared and refilled from each result.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Layout params for the five slots; each is sized and offset once in initImgSize.
     */
    FrameLayout.LayoutParams fl, fl1, fl2, fl3, fl4;
    ImageConfig imageConfig;
    /**
     * Screen width in pixels, read in init; it sets the slot size and is passed to the picker
     * configuration.
     */
    int widthpixels;
    /**
     * Rebuilt from path on every commit, so it matches the selection at the moment of sending.
     */
    List<File> fileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_convenient);
        // Binding comes before init because registering click listeners makes views clickable;
        // setIvClickAble must run after that so its setClickable(false) calls are not undone.
        ButterKnife.bind(this);
        initTitlBar("填写发布信息", true, false);
        init();
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // widthPixels is the full display width, so the slot math below treats the whole display
        // as the row width.
        widthpixels = dm.widthPixels;
        initImgSize();
    }

    /**
     * 根据5个点击区域设置图片的大小位置
     */
    private void initImgSize() {
        // Resets the slots to the empty state first, with only the first slot as an add button.
        setIvClickAble(0);
        // Five slots share the width left after 48 dp of gaps: an 8 dp edge on each side and four
        // 8 dp gaps between slots. For example, if 48 dp is 144 px on a 1080 px wide display,
        // width = round(936 / 5) = round(187.2) = 187 px.
        int width = Math.round(((float) widthpixels - Utils.dip2px(OtherConvenientActivity.this, 48)) / 5);
        fl = new FrameLayout.LayoutParams(width, width);
        fl1 = new FrameLayout.LayoutParams(width, width);
        fl2 = new FrameLayout.LayoutParams(width, width);
        fl3 = new FrameLayout.LayoutParams(width, width);
        fl4 = new FrameLayout.LayoutParams(width, width);
        // Slots are placed in a FrameLayout by left margin alone: slot i starts at 8 dp times (i +
        // 1) plus i slot widths, so each sits 8 dp after the previous one, and all are 14 dp from
        // the top. With the numbers above and 8 dp as 24 px, slot 2 starts at 72 + 374 = 446 px.
        fl.setMargins(Utils.dip2px(OtherConvenientActivity.this, 8) + width * 0, Utils.dip2px(OtherConvenientActivity.this, 14), 0, 0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(Utils.dip2px(OtherConvenientActivity.this, 16) + width * 1, Utils.dip2px(OtherConvenientActivity.this, 14), 0, 0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(Utils.dip2px(OtherConvenientActivity.this, 24) + width * 2, Utils.dip2px(OtherConvenientActivity.this, 14), 0, 0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(Utils.dip2px(OtherConvenientActivity.this, 32) + width * 3, Utils.dip2px(OtherConvenientActivity.this, 14), 0, 0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(Utils.dip2px(OtherConvenientActivity.this, 40) + width * 4, Utils.dip2px(OtherConvenientActivity.this, 14), 0, 0);
        ivClick4.setLayoutParams(fl4);
    }


    /**
     * 根据选择的图片个数设置加号点击事件是否可用并隐藏相应图片
     */
    private void setIvClickAble(int size) {
        // size is the number of selected images: slots before that index are hidden, the slot at
        // that index is the only clickable one and shows the matching pic drawable, and later
        // slots show kong. For example, size 2 hides ivClick and ivClick1 and makes ivClick2 the
        // add button with pic3. A size outside 0 to 5 matches no case and leaves the slots
        // unchanged.
        switch (size) {
            // Case 0 makes every slot visible again; the other four show kong and cannot be
            // clicked.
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
            // With five images the limit is reached: every slot is hidden and none can be clicked,
            // and their drawables are left as they were.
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

    private void openPhoto() {
        // A new configuration is built on each open, seeded with the current path list so the
        // picker starts from the existing selection, and capped at five images to match the five
        // slots.
        imageConfig = new ImageConfig.Builder(new GlideLoader(), widthpixels)
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选
                .mutiSelect()
                // 多选时的最大数量
                .mutiSelectMaxSize(5)
                .setContainer(llContainer, 5, true)
                // 已选择的图片路径
                .pathList(path)
                // 拍照后存放的图片路径
                .filePath("/temp")
                // 开启拍照功能
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // The picker reports a count through this callback, and it is fed to setIvClickAble just
        // as the final count is in onActivityResult.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        ImageSelector.open(OtherConvenientActivity.this, imageConfig);
    }

    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4, R.id.tvCommit})
    public void onViewClicked(View view) {
        // Every slot opens the same picker; only the one setIvClickAble left clickable can receive
        // a tap.
        switch (view.getId()) {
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
            case R.id.tvCommit:
                // Required fields are checked in form order and only the first empty one is
                // reported; the test is an exact match on the empty string, so text of spaces
                // passes. WeChat, QQ and note are optional.
                if (etName.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    // getX and getY are relative to the field's parent, so the scroll lands on the
                    // field when that parent is the scroll view's content.
                    scContainer.scrollTo((int) etName.getX(), (int) etName.getY());
                    etName.requestFocus();
                } else if (etCity.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etCity.getX(), (int) etCity.getY());
                    etCity.requestFocus();
                } else if (etPrice.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etPrice.getX(), (int) etPrice.getY());
                    etPrice.requestFocus();
                } else if (etContact.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etContact.getX(), (int) etContact.getY());
                    etContact.requestFocus();
                } else if (etPhone.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etPhone.getX(), (int) etPhone.getY());
                    etPhone.requestFocus();
                } else {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        ProgressBarMannager.getInstance().showLoading(OtherConvenientActivity.this);
        // Each path becomes a File; with no images the list is empty and the request still goes
        // out with the text fields.
        fileList = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            fileList.add(new File(path.get(i)));
        }
        Map<String, String> params = new HashMap<>();
        params.put("title", etName.getText().toString());
        params.put("city", etCity.getText().toString());
        params.put("price", etPrice.getText().toString());
        params.put("contract", etContact.getText().toString());
        params.put("phone_number", etPhone.getText().toString());
        params.put("wechat", etWeChat.getText().toString());
        params.put("QQ", etQQ.getText().toString());
        params.put("note", etNote.getText().toString());
        // Country is read from preferences under CountryId with "1" as the default; user_id comes
        // from CommonUtils.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(ctx, "CountryId", "1"));
        params.put("user_id", CommonUtils.getUerID());
        // Posted to Constants.url plus submit_others, with every file under the part name images
        // and the map as form fields; one of the two listeners below runs when the request ends.
        MyMultiPartRequest request = new MyMultiPartRequest<BaseBean>(Constants.url + Constants.submit_others, "images", fileList, params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // result is compared as the string "true". Any other value hides the loading
                // indicator, shows the server's message and leaves the form open for another
                // attempt.
                if (response.result.equals("true")) {
                    Intent intent = new Intent(OtherConvenientActivity.this, WebActivity.class);
                    intent.putExtra("url", response.data.url);
                    startActivity(intent);
                    OtherConvenientActivity.this.finish();
                } else {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error hides the loading indicator and says the listing was not sent; the
                // form stays filled.
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("提交失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        });
        // Nothing is sent until the request joins the app's shared queue here.
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and null intents are ignored, leaving the
        // current selection as it was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //返回已选择的图片数据
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // The result replaces the whole selection, so images removed in the picker also leave
            // path; the slot state is then set from the new count.
            path.clear();
            path.addAll(pathList);
            setIvClickAble(pathList.size());
        }
    }
}
