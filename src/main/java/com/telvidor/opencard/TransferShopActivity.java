/*
 * Collects the details of a shop listing and up to five photos, then posts them to the server as a
 * multipart request. onCreate binds the views and sizes a row of five image slots. Tapping the
 * active slot opens a multi-select image picker seeded with the shared path list. The picker's
 * count callback, or its returned selection in onActivityResult, replaces path and moves the
 * active slot through setIvClickAble. The commit button checks eight text fields in order and
 * sends the form with the chosen files only when all are filled; a "true" result opens WebActivity
 * with the returned URL and closes this screen.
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
import java.util.Map;

public class TransferShopActivity extends BaseActivity {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.spShopType)
    Spinner spShopType;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etRent)
    EditText etRent;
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
     * Passed to the picker and matched in onActivityResult, so results from any other request are
     * ignored.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * Selected image paths, in picker order: they seed the picker as its preselection, are
     * replaced wholesale in onActivityResult and are turned into upload files by commit.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Rebuilt on every openPhoto call, so each picker session starts from the current path list.
     */
    ImageConfig imageConfig;
    /**
     * Screen width in pixels, set in init; initImgSize and openPhoto both read it, so init must
     * run first.
     */
    int widthpixels;
    /**
     * Rebuilt from path on each commit.
     */
    List<File> fileList;
    /**
     * One layout for each of the five slots; they share a size and differ only in left margin.
     */
    FrameLayout.LayoutParams fl, fl1, fl2, fl3, fl4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_shop);
        // Binding must come before init, which uses the spinner and image views. ButterKnife's
        // setOnClickListener also makes each slot clickable, so the setIvClickAble call inside
        // init must run afterwards to switch all but the first slot back off.
        ButterKnife.bind(this);
        initTitlBar("填写发布信息", true, false);
        init();
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        // The width is read before initImgSize because every slot size is derived from it.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthpixels=dm.widthPixels;
        initImgSize();
        // The closed spinner and its drop-down use different layouts; selecting 0 shows the first
        // shop type before the user chooses one.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.spinner_title,getResources().getStringArray(R.array.ShopType));
        arrayAdapter.setDropDownViewResource(R.layout.simple_content);
        spShopType.setAdapter(arrayAdapter);
        spShopType.setSelection(0);
    }

    private void initImgSize() {
        // Starts in the no-images state: only the first slot is clickable.
        setIvClickAble(0);
        // Five equal squares share the width left after 48 dp of gaps. If dip2px(48) gives 144 on
        // a 1080 px screen, (1080 - 144) / 5 = 187.2 rounds to 187.
        final int imgWidth = Math.round((widthpixels - Utils.dip2px(this,48)) / 5.0F);
        fl =new FrameLayout.LayoutParams(imgWidth,imgWidth);
        fl1 =new FrameLayout.LayoutParams(imgWidth,imgWidth);
        fl2 =new FrameLayout.LayoutParams(imgWidth,imgWidth);
        fl3 =new FrameLayout.LayoutParams(imgWidth,imgWidth);
        fl4 =new FrameLayout.LayoutParams(imgWidth,imgWidth);
        // Slot i sits 8*(i+1) dp plus i slot widths from the left, so each gap is 8 dp. Continuing
        // the example with 8 dp = 24 px, slot 4 starts at 120 + 4*187 = 868 and ends at 1055,
        // leaving about 8 dp on the right. All slots share the 14 dp top margin.
        fl.setMargins(Utils.dip2px(this,8)+imgWidth*0,Utils.dip2px(this,14),0,0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(Utils.dip2px(this,16)+imgWidth*1,Utils.dip2px(this,14),0,0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(Utils.dip2px(this,24)+imgWidth*2,Utils.dip2px(this,14),0,0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(Utils.dip2px(this,32)+imgWidth*3,Utils.dip2px(this,14),0,0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(Utils.dip2px(this,40)+imgWidth*4,Utils.dip2px(this,14),0,0);
        ivClick4.setLayoutParams(fl4);

    }

    /**
     * size is the number of images already chosen. The slot at that index becomes the only
     * visible, clickable one and shows its own add image. Earlier slots are hidden and later slots
     * show a placeholder without reacting to taps, so the add button moves one place right per
     * image. At 5 every slot is hidden, so no more images can be added. A value outside 0 to 5
     * matches no case and leaves the slots as they were.
     */
    private void setIvClickAble(int size) {
        switch (size){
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
     * The picker is capped at five images to match the five slots, and it is given path so the
     * current selection comes back preselected.
     */
    private void openPhoto() {
        imageConfig
                = new ImageConfig.Builder(
                        // GlideLoader 可用自己用的缓存库
                        new GlideLoader(),widthpixels)
                    .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选
                .mutiSelect()
                // 多选时的最大数量
                .mutiSelectMaxSize(5)
                .setContainer(llContainer,5,true)
                // 已选择的图片路径
                .pathList(path)
                // 拍照后存放的图片路径
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // The picker reports an image count here, and the slots are updated the same way as after
        // a returned result.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int imageSize) {
                setIvClickAble(imageSize);
            }
        });
        // The selection comes back through onActivityResult under REQUEST_CODE.
        ImageSelector.open(TransferShopActivity.this, imageConfig);  // 开启图片选择器
    }

    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3,R.id.ivClick4, R.id.tvCommit})
    public void onViewClicked(View view) {
        // Every slot opens the same picker. Only the slot marked clickable by setIvClickAble can
        // deliver a tap, so one branch at a time is live.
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
                // Eight fields are required and are checked in this order; WeChat, QQ and note are
                // optional. The test is exact emptiness, so a field holding only spaces passes.
                if (etName.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    // Scrolls to the field's position within its parent and focuses it, so the
                    // user lands on the first missing field.
                    scContainer.scrollTo((int) etName.getX(), (int) etName.getY());
                    etName.requestFocus();
                } else if (etCity.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etCity.getX(), (int) etCity.getY());
                    etCity.requestFocus();
                }else if (etAddress.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etAddress.getX(), (int) etAddress.getY());
                    etAddress.requestFocus();
                }else if (etArea.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etArea.getX(), (int) etArea.getY());
                    etArea.requestFocus();
                }else if (etRent.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etRent.getX(), (int) etRent.getY());
                    etRent.requestFocus();
                }else if (etReason.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etReason.getX(), (int) etReason.getY());
                    etReason.requestFocus();
                }else if (etContact.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etContact.getX(), (int) etContact.getY());
                    etContact.requestFocus();
                }else if (etPhone.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etPhone.getX(), (int) etPhone.getY());
                    etPhone.requestFocus();
                }else {
                    // Reached only when all eight required fields are non-empty.
                    commit();
                }

                break;
        }
    }


    private void commit() {
        // Both response listeners dismiss this loading indicator, so it closes on success, on a
        // failure result and on a network error.
        ProgressBarMannager.getInstance().showLoading(this);
        fileList = new ArrayList<>();
        // An empty path gives an empty file list, and the request is still sent without images.
        for (int i=0;i<path.size();i++){
            fileList.add(new File(path.get(i)));
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("name",etName.getText().toString());
        // Sends the displayed text of the chosen shop type, not its position.
        params.put("shop_type",spShopType.getSelectedItem().toString());
        params.put("city",etCity.getText().toString());
        params.put("address",etAddress.getText().toString());
        params.put("area",etArea.getText().toString());
        params.put("rent",etRent.getText().toString());
        params.put("reason",etReason.getText().toString());
        params.put("contract",etContact.getText().toString());
        params.put("phone_number",etPhone.getText().toString());
        params.put("wechat",etWeChat.getText().toString());
        params.put("QQ",etQQ.getText().toString());
        params.put("note",etNote.getText().toString());
        // Falls back to "1" when no country has been stored.
        params.put("country",SharedPreferencesUtils.getNoClearStringData(ctx, "CountryId","1"));
        params.put("user_id", CommonUtils.getUerID());
        // Each file goes under the part name "images", and the map entries travel as form fields.
        MyMultiPartRequest request = new MyMultiPartRequest(Constants.url + Constants.submit_transfer,"images",
                fileList, params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only the string "true" counts as success. Any other result shows the server's
                // message and leaves the user on the form.
                if (response.result.equals("true")) {
                    Intent intent = new Intent(TransferShopActivity.this, WebActivity.class);
                    // The server's returned URL is handed to WebActivity under the "url" extra
                    // before this form is finished.
                    intent.putExtra("url", response.data.url);
                    startActivity(intent);
                    finish();
                } else {
                    // A failed result keeps the form and its data so the user can correct and
                    // resubmit.
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Network errors show a generic message and leave the form intact for another
                // attempt.
                ToastManager.getInstance().show("提交失败，请重试", Toast.LENGTH_SHORT);
            }
        });

        // Nothing is sent until the request joins the application-wide queue.
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent leaves path and the slots unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null ) {
                    //返回已选择图片数据
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    // The picker returns the whole selection, so the list is cleared and refilled
                    // rather than appended.
                    path.clear();
                    path.addAll(pathList);
                    // The new count moves the active slot, for example to slot 3 after three
                    // images.
                    setIvClickAble(pathList.size());
                }
            }
        }
    }


}
