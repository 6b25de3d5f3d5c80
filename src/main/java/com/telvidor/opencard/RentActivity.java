/*
 * Builds the form for posting a rental listing, collects up to five photos, checks the required
 * fields and uploads everything as one multipart request. A row of five image slots is sized from
 * the screen width, and setIvClickAble marks the slot after the chosen photos as the add button.
 * It is re-run after the picker returns and whenever the picker reports a new count. The chosen
 * paths live in the shared path list, which openPhoto hands to the picker and onActivityResult
 * refills. On submit, onViewClicked checks the fields, commit builds the parameters and compresses
 * the photos, and only then is the request queued. A successful reply opens the returned URL in
 * WebActivity and closes this screen.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.protocol.MyMultiPartRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.CompressPhotoUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.GlideLoader;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RentActivity extends BaseActivity {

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
    @BindView(R.id.sc_container)
    ScrollView scContainer;
    @BindView(R.id.spInternet)
    Spinner spInternet;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etHouseArea)
    EditText etHouseArea;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etRent)
    EditText etRent;
    @BindView(R.id.etDeposit)
    EditText etDeposit;
    @BindView(R.id.etRentContain)
    EditText etRentContain;
    @BindView(R.id.etPeriod)
    EditText etPeriod;
    @BindView(R.id.dpPicker)
    DatePicker dpPicker;
    @BindView(R.id.etContacts)
    EditText etContacts;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etWeChat)
    EditText etWeChat;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.etFloor)
    EditText etFloor;
    @BindView(R.id.etRooms)
    EditText etRooms;
    @BindView(R.id.etElevator)
    EditText etElevator;
    @BindView(R.id.etDecoration)
    EditText etDecoration;
    @BindView(R.id.etFacilities)
    EditText etFacilities;
    @BindView(R.id.etBus)
    EditText etBus;
    @BindView(R.id.etNearFacilities)
    EditText etNearFacilities;
    @BindView(R.id.etPact)
    EditText etPact;
    @BindView(R.id.etPactDeadline)
    EditText etPactDeadline;
    /**
     * Screen width in pixels, set in init before initImgSize and openPhoto read it. openPhoto also
     * passes it to the picker's config builder.
     */
    int widthpixels;
    /**
     * One set of layout params per slot, each with its own left margin, so the slots sit side by
     * side in their parent instead of stacking.
     */
    FrameLayout.LayoutParams fl;
    FrameLayout.LayoutParams fl1;
    FrameLayout.LayoutParams fl2;
    FrameLayout.LayoutParams fl3;
    FrameLayout.LayoutParams fl4;
    /**
     * Tags the picker launch; onActivityResult ignores any result that does not carry this code.
     */
    public static final int REQUEST_CODE=123;
    ImageConfig imageConfig;
    /**
     * Paths of the chosen images. This same list object goes to the picker through pathList and to
     * the compressor in commit, so onActivityResult refills it in place rather than replacing it.
     */
    private ArrayList<String> path=new ArrayList<>();
    /**
     * Created fresh on each commit and handed to the request while still empty; the compression
     * callback fills it before the request is added to the queue.
     */
    List<File> fileList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent);
        // Binding must follow setContentView so the bound views exist, and init needs them bound.
        ButterKnife.bind(this);

        initTitlBar("填写发布信息",true,false);
        init();
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics; only widthPixels is used, for slot sizing and the
        // picker config.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthpixels = dm.widthPixels;
        initImgSize();
        // Fills the internet spinner from the YesOrNo string array and preselects the first entry,
        // so the spinner always has a selected item when commit reads it.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(RentActivity.this,
                R.layout.spinner_title,
                getResources().getStringArray(R.array.YesOrNo));
        adapter.setDropDownViewResource(R.layout.simple_content);
        spInternet.setAdapter(adapter);
        spInternet.setSelection(0);
    }

    // five square slots in one row, separated by 8dp gaps
    private void initImgSize() {
        // Resets the slots to the empty state first, so only the first slot shows the add image
        // and is clickable.
        setIvClickAble(0);
        // 48dp covers six 8dp gaps, one before each slot and one after the last. For example, at
        // 1080px wide and density 3, 48dp is 144px, and (1080 - 144) / 5 = 187.2 rounds to 187px
        // per square slot.
        int imgWidth = Math.round((widthpixels - Utils.dip2px(this, 48f)) / 5f);
        fl = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        fl1 = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        fl2 = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        fl3 = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        fl4 = new FrameLayout.LayoutParams(imgWidth, imgWidth);

        // Slot i gets a left margin of 8dp × (i + 1) plus i slot widths, and every slot gets a
        // 14dp top margin. At density 3 with 187px slots, slot 2 starts at 72 + 374 = 446px.
        fl.setMargins(Utils.dip2px(this, 8f), Utils.dip2px(this, 14f), 0, 0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(Utils.dip2px(this, 16f) + imgWidth, Utils.dip2px(this, 14f), 0, 0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(Utils.dip2px(this, 24f) + imgWidth * 2, Utils.dip2px(this, 14f), 0, 0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(Utils.dip2px(this, 32f) + imgWidth * 3, Utils.dip2px(this, 14f), 0, 0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(Utils.dip2px(this, 40f) + imgWidth * 4, Utils.dip2px(this, 14f), 0, 0);
        ivClick4.setLayoutParams(fl4);

    }

    // size is the number of selected images; the slot right after them becomes the add button
    private void setIvClickAble(int size) {
        // For a count n from 0 to 4, slots before index n are made invisible and the slot at index
        // n shows its picture and is the only clickable one. Later slots stay visible with the
        // kong image and cannot be clicked. At 5 all slots are hidden and none can be clicked, and
        // their images are left as they were. Any other value matches no case and changes nothing.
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


    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4,R.id.tvCommit})
    public void onViewClicked(View view) {
        // Any slot click opens the picker. setIvClickAble leaves only one slot clickable at a
        // time, and that is the add button.
        switch (view.getId()) {
            case R.id.ivClick:
            case R.id.ivClick1:
            case R.id.ivClick2:
            case R.id.ivClick3:
            case R.id.ivClick4:
                openPhoto();
                break;
            case R.id.tvCommit:
              // Required fields are checked in this order, and the first empty one stops the
              // check. It gets a toast, the scroll view moves to the field's position and the
              // field takes focus. The match is exact against "", so text made only of spaces
              // passes. The other fields and the photos may be left empty.
              if(etTitle.getText().toString().equals("")){
                  ToastManager.getInstance().show("请填写标题",Toast.LENGTH_SHORT);
                  scContainer.scrollTo((int) etTitle.getX(), (int) etTitle.getY());
                  etTitle.requestFocus();
              }else if(etCity.getText().toString().equals("")){
                  ToastManager.getInstance().show("请填写城市",Toast.LENGTH_SHORT);
                  scContainer.scrollTo((int) etCity.getX(), (int) etCity.getY());
                  etCity.requestFocus();
              }else if(etAddress.getText().toString().equals("")){
                  ToastManager.getInstance().show("请填写详细地址",Toast.LENGTH_SHORT);
                  scContainer.scrollTo((int) etAddress.getX(), (int) etAddress.getY());
                  etAddress.requestFocus();
              }else if(etRent.getText().toString().equals("")){
                  ToastManager.getInstance().show("请填写租金",Toast.LENGTH_SHORT);
                  scContainer.scrollTo((int) etRent.getX(), (int) etRent.getY());
                  etRent.requestFocus();
              }else if(etDeposit.getText().toString().equals("")){
                  ToastManager.getInstance().show("请填写押金",Toast.LENGTH_SHORT);
                  scContainer.scrollTo((int) etDeposit.getX(), (int) etDeposit.getY());
                  etDeposit.requestFocus();
              }else if(etContacts.getText().toString().equals("")){
                  ToastManager.getInstance().show("请填写联系人",Toast.LENGTH_SHORT);
                  scContainer.scrollTo((int) etContacts.getX(), (int) etContacts.getY());
                  etContacts.requestFocus();
              }else if(etPhone.getText().toString().equals("")){
                  ToastManager.getInstance().show("请填写联系电话",Toast.LENGTH_SHORT);
                  scContainer.scrollTo((int) etPhone.getX(), (int) etPhone.getY());
                  etPhone.requestFocus();
              }else{
                  // Reached only when all seven required fields have text.
                  commit();
              }
                break;
        }
    }

    private void commit() {
        // The loading indicator stays up until one of the two response listeners closes it.
        ProgressBarMannager.getInstance().showLoading(this);
        // A new list on each commit, so photos from an earlier attempt are not uploaded again.
        fileList=new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("title", etTitle.getText().toString());
        // Country comes from stored preferences under CountryId, with "1" sent when nothing is
        // stored.
        map.put("country",SharedPreferencesUtils.getNoClearStringData(this,"CountryId","1"));
        map.put("city", etCity.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("house_area",etHouseArea.getText().toString());
        map.put("area", etArea.getText().toString());
        map.put("rent",etRent.getText().toString());
        map.put("deposit", etDeposit.getText().toString());
        map.put("rent_include",etRentContain.getText().toString());
        // DatePicker months are zero-based, hence the +1. No zero padding is added, so month index
        // 2 and day 5 end in "-3-5".
        map.put("renting_date", dpPicker.getYear()+"-"+(dpPicker.getMonth()+1)+"-"+dpPicker.getDayOfMonth());
        map.put("require", etPeriod.getText().toString());
        map.put("floor",etFloor.getText().toString());
        map.put("bedroom", etRooms.getText().toString());
        map.put("elevator",etElevator.getText().toString());
        // Sends the selected entry's display text, not its position.
        map.put("network",spInternet.getSelectedItem().toString());
        map.put("decorate", etDecoration.getText().toString());
        map.put("facilities",etFacilities.getText().toString());
        map.put("bus_routes",etBus.getText().toString());
        map.put("near", etNearFacilities.getText().toString());
        map.put("pact", etPact.getText().toString());
        map.put("pact_deadline",etPactDeadline.getText().toString());
        map.put("contract",etContacts.getText().toString());
        map.put("phone_number", etPhone.getText().toString());
        map.put("wechat", etWeChat.getText().toString());
        map.put("QQ",etQQ.getText().toString());
        map.put("note",etNote.getText().toString());
        // The same user id is sent with the form and written to the log below.
        map.put("user_id", CommonUtils.getUerID());
        LogUtils.e("=====CommutilsUserId==="+CommonUtils.getUerID());
        // Posts to Constants.url plus submit_rent, with the photos under the part name images and
        // the map as text fields.
        MyMultiPartRequest multipartRequest = new MyMultiPartRequest(Constants.url+Constants.submit_rent, "images",fileList,map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean dataBean) {
                ProgressBarMannager.getInstance().dismissLoading();
                LogUtils.e("rent---------result----------"+dataBean.result+":"+dataBean.msg);
                // Success is the result field matching the string "true". The reply's data.url is
                // passed to WebActivity under the url extra, and finish removes this form from the
                // back stack so Back does not return to an already submitted listing.
                if(dataBean.result.equals("true")){
                   Intent intent=new Intent(RentActivity.this,WebActivity.class);
                    intent.putExtra("url",dataBean.data.url);
                    startActivity(intent);
                    finish();
                }else{
                    // On a server-side refusal the server's message is shown, and the form keeps
                    // what was entered so the user can correct it and submit again.
                    ToastManager.getInstance().show(dataBean.msg,Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the loading indicator is closed and the form is
                // kept as entered, and the user is told the submission failed.
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("提交失败，请检查网络后重试",Toast.LENGTH_SHORT);
            }
        });
        // Each selected photo is shrunk and written out again as a file off the main thread; the
        // request then runs on the application-wide queue. The listeners run later, after commit
        // has returned.
        new CompressPhotoUtils().CompressPhoto(this, path, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> list) {
                // Turns each compressed path into a File, keeping the order returned by the
                // compressor.
                for (int i=0 ;i<list.size();i++){
                    fileList.add(new File(list.get(i)));
                }
                // Queuing happens only here, so the request goes out only after the compressor
                // reports success.
                EvveNiaApplication.get().getRequestQueue().add(multipartRequest);
            }
        });
    }



    private void openPhoto() {
        // The picker is limited to five picks with the camera offered. It shows its thumbnails in
        // llContainer, starts from the current path list and returns its result under
        // REQUEST_CODE. The toolbar colors are set to match the app's title bar.
        imageConfig=new ImageConfig.Builder(new GlideLoader(),widthpixels)
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(5)
                .setContainer(llContainer,5,true)
                .pathList(path)
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // When the picker reports a new image count, the slots are updated through setIvClickAble
        // so the add button moves to the next free slot.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        // The selection comes back through onActivityResult.
        ImageSelector.open(RentActivity.this,imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from this screen's picker is applied. A cancelled pick or one with
        // no data leaves the current photos and slots as they are.
        if(requestCode==REQUEST_CODE && resultCode==RESULT_OK && data!=null){
            // The picker returns the chosen paths in the select_result extra.
            ArrayList imgPaths=data.getStringArrayListExtra("select_result");
            // Clearing and refilling in place keeps the list shared with the picker and the
            // compressor. The result list then replaces the earlier selection and does not add to
            // it.
            path.clear();
            path.addAll(imgPaths);
            // Uses the returned count to move the add button, for example to slot 3 after three
            // picks, or to hide every slot after five.
            setIvClickAble(imgPaths.size());
        }
    }
}
