/*
 * Collects a second-hand listing from a form of text fields, two spinners and up to five photos,
 * and posts it as one multipart request. onCreate binds the views, and init measures the screen,
 * sizes the five photo slots and fills the spinners. setIvClickAble then keeps at most one slot
 * clickable: the one after the photos already chosen. Tapping that slot opens the image picker
 * with the shared path list, and its result replaces path and moves the active slot. The commit
 * button checks the required fields in a fixed order and only then calls commit, which turns path
 * into files and sends them with the form values.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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

/**
 * 类描述：二手市场发布活动
 */
public class SecondMarketActivity extends BaseActivity {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.spType)
    Spinner spType;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.etCondition)
    EditText etCondition;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.spMethod)
    Spinner spMethod;
    @BindView(R.id.etReason)
    EditText etReason;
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
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.sc_container)
    ScrollView scContainer;
    /**
     * Layout params for the five photo slots, one per ImageView, built once in initImgSize so each
     * slot keeps its own margins.
     */
    FrameLayout.LayoutParams fl;
    FrameLayout.LayoutParams fl1;
    FrameLayout.LayoutParams fl2;
    FrameLayout.LayoutParams fl3;
    FrameLayout.LayoutParams fl4;
    /**
     * Screen width in pixels, set in init before initImgSize and openPhoto read it; either would
     * see 0 if it ran earlier.
     */
    int widthpixels;
    /**
     * Ties the picker launch in openPhoto to the result check in onActivityResult; results with
     * other request codes are ignored there.
     */
    public final static int REQUEST_CODE = 123;
    ImageConfig imageConfig;
    /**
     * Paths of the chosen photos. openPhoto hands this list to the picker, onActivityResult
     * replaces its contents, and commit turns each entry into a File; its size decides which slot
     * is active.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Rebuilt from path on every commit, so a retry after a failed send uploads the current
     * selection.
     */
    List<File> fileList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_market);
        // Binding must happen before init, which reads spType, spMethod and the photo slots.
        ButterKnife.bind(this);
        initTitlBar("填写发布信息", true, false);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthpixels = dm.widthPixels;
        // Runs after widthpixels is set, since the slot size is derived from it.
        initImgSize();
        // The spinners show the GoodsType and TransferMethod string arrays; commit sends the
        // selected text, not its index.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_title,getResources().getStringArray(R.array.GoodsType));
        adapter.setDropDownViewResource(R.layout.simple_content);
        spType.setAdapter(adapter);
        ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.spinner_title,getResources().getStringArray(R.array.TransferMethod));
        adapter1.setDropDownViewResource(R.layout.simple_content);
        spMethod.setAdapter(adapter1);
    }

    /**
     * 动态计算图片大小
     */
    private void initImgSize() {

        // Starts with no photos chosen, so only the first slot is tappable.
        setIvClickAble(0);
        // Five square slots share the width left after six 8 dp gaps, 48 dp in total. Example: on
        // a 1080 px screen where 48 dp is 144 px, (1080 - 144) / 5 = 187.2, which rounds to 187 px
        // per side.
        int with = Math.round((widthpixels - Utils.dip2px(this, 48)) / 5.0F);
        fl = new FrameLayout.LayoutParams(with, with);
        fl1 = new FrameLayout.LayoutParams(with, with);
        fl2 = new FrameLayout.LayoutParams(with, with);
        fl3 = new FrameLayout.LayoutParams(with, with);
        fl4 = new FrameLayout.LayoutParams(with, with);
        // Slot i sits i slot widths plus (i + 1) gaps from the left and 14 dp from the top. With
        // the numbers above (8 dp = 24 px), slot 0 starts at 24 px and slot 4 at 4*187 + 120 = 868
        // px, ending at 1055 px and leaving about one gap at the right edge.
        fl.setMargins(with*0+Utils.dip2px(this, 8),Utils.dip2px(this, 14), 0, 0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(with*1+Utils.dip2px(this, 16),Utils.dip2px(this, 14), 0, 0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(with*2+Utils.dip2px(this, 24),Utils.dip2px(this, 14), 0, 0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(with*3+Utils.dip2px(this, 32),Utils.dip2px(this, 14), 0, 0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(with*4+Utils.dip2px(this, 40),Utils.dip2px(this, 14), 0, 0);
        ivClick4.setLayoutParams(fl4);
    }

    /**
     * 根据已选图片数量切换可点击的占位图
     */
    private void setIvClickAble( int itemSize) {
        // For n chosen photos from 0 to 4, the slots before n are hidden. Slot n shows the
        // matching pic drawable and is the only clickable one, and the later slots show kong and
        // ignore taps. Example: 2 photos hides ivClick and ivClick1 and activates ivClick2 with
        // pic3. Any value outside 0 to 5 changes nothing.
        switch (itemSize){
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
            // At five photos every slot is hidden and none is clickable; the drawables are left as
            // they were.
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

    /**
     * Builds a fresh picker configuration on every tap and opens the picker. It allows up to five
     * images, the same as the number of slots, passes path as the current selection, and tags the
     * launch with REQUEST_CODE so onActivityResult can pick out its result.
     */
    private void openPhoto() {
        imageConfig = new ImageConfig.Builder(
                new GlideLoader(), widthpixels)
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
        // The picker reports its selection count through this callback, which moves the active
        // slot the same way onActivityResult does.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int itemSize) {
                setIvClickAble(itemSize);
            }
        });
        ImageSelector.open(this, imageConfig);
    }
    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4, R.id.tvCommit})
    public void onViewClicked(View view) {
        // Each of the five slots opens the picker. Because setIvClickAble leaves at most one of
        // them clickable, only the slot after the last chosen photo reacts.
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
                // Required fields are checked top to bottom: name, description, condition, city,
                // price, reason, contact and phone. The first empty one gets the toast, the scroll
                // and focus, and nothing is sent. WeChat, QQ and note may stay empty, and a value
                // of only spaces counts as filled.
                if (etName.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    // getX and getY give the field's position inside its parent view, and that
                    // position is used as the scroll target.
                    scContainer.scrollTo((int)etName.getX(),(int)etName.getY());
                    etName.requestFocus();
                } else
                    if (etDescription.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etDescription.getX(),(int)etDescription.getY());
                    etDescription.requestFocus();
                } else
                    if (etCondition.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etCondition.getX(),(int)etCondition.getY());
                    etCondition.requestFocus();
                } else
                    if (etCity.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etCity.getX(),(int)etCity.getY());
                    etCity.requestFocus();
                } else
                        if (etPrice.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etPrice.getX(),(int)etPrice.getY());
                    etPrice.requestFocus();
                } else
                            if (etReason.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etReason.getX(),(int)etReason.getY());
                    etReason.requestFocus();
                } else
                                if (etContact.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etContact.getX(),(int)etContact.getY());
                    etContact.requestFocus();
                } else
                                    if (etPhone.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etPhone.getX(),(int)etPhone.getY());
                    etPhone.requestFocus();
                } else
                {
                    // Reached only when all eight required fields have text.
                    commit();
                }
                break;
        }
    }

    /**
     * Sends the listing in one multipart request: each path becomes a File under the part name
     * images, and the form values go in params. The loading indicator shown first is dismissed in
     * both the response listener and the error listener, so either outcome clears it.
     */
    private void commit() {
        ProgressBarMannager.getInstance().showLoading(this);
        fileList=new ArrayList<>();
        // An empty path list gives an empty file list, so a listing can be sent with no photos.
        for (int i=0;i<path.size();i++){
            fileList.add(new File(path.get(i)));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", etName.getText().toString());
        // The spinner's selected label text is sent, so changing the string arrays changes what
        // the server receives.
        params.put("type", spType.getSelectedItem().toString());
        params.put("description", etDescription.getText().toString());
        params.put("condition", etCondition.getText().toString());
        params.put("city", etCity.getText().toString());
        params.put("price", etPrice.getText().toString());
        params.put("method", spMethod.getSelectedItem().toString());
        params.put("reason", etReason.getText().toString());
        // The contact field goes out under the key contract.
        params.put("contract",  etContact.getText().toString());
        params.put("phone_number", etPhone.getText().toString());
        // Optional fields are sent as empty strings when left blank.
        params.put("wechat",  etWeChat.getText().toString());
        params.put("QQ",  etQQ.getText().toString());
        params.put("note",  etNote.getText().toString());
        // The country comes from stored preferences and falls back to 1 when none is stored.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(ctx, "CountryId", "1"));
        params.put("user_id", CommonUtils.getUerID());
        // The request goes to Constants.url plus Constants.submit_used and expects a BaseBean
        // reply carrying result, msg and data.url.
        MyMultiPartRequest multiPartRequest=new MyMultiPartRequest(Constants.url + Constants.submit_used, "images",fileList, params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only a "true" result opens the returned URL and closes this form. Any other
                // result shows the server's message and leaves the form open with its input intact.
                if (response.result.equals("true")){
                    Intent intent=new Intent(SecondMarketActivity.this,WebActivity.class);
                    intent.putExtra("url",response.data.url);
                    startActivity(intent);
                    finish();

                }else{
                    ToastManager.getInstance().show(response.msg,Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error shows a generic failure toast and leaves the form as entered,
                // so the user can commit again.
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("发布失败，请稍后重试",Toast.LENGTH_SHORT);
            }
        });
        // Adding the request to the application's shared queue sends it asynchronously; commit
        // returns at once and the listeners run later.
        EvveNiaApplication.get().getRequestQueue().add(multiPartRequest);
    }

    /**
     * 活动结束后回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from this screen's picker launch that finished with RESULT_OK are used; a
        // cancelled pick leaves path and the slots unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("select_result");
                // The picker result is the full selection, so path is cleared before the new list
                // is added; adding alone would duplicate photos picked earlier.
                path.clear();
                path.addAll(list);
                // Moves the active slot to the one after the last chosen photo, or hides all slots
                // at five.
                setIvClickAble(list.size());
            }
        }
    }
}
