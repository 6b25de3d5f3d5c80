/*
 * Collects a job seeker's details and up to five photos, then posts them as one multipart request
 * and opens the returned page on success. onCreate binds the views and runs init, which fills the
 * dropdowns and lays out five photo slots in a row. Tapping the active slot opens a multi-select
 * image picker seeded with the paths chosen so far. The picker's size callback and
 * onActivityResult both feed the selection count into setIvClickAble, which moves the active slot
 * along. On submit, six text fields are checked in order and then commit sends the fields, the
 * spinner choices and the files from the shared path list.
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

/**
 * Screen that validates the form, keeps the chosen image paths across picker launches and submits
 * everything through the app-wide Volley request queue.
 */
public class FindJobActivity extends BaseActivity {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.spSex)
    Spinner spSex;
    @BindView(R.id.etBirthPlace)
    EditText etBirthPlace;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etWeChat)
    EditText etWeChat;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.spEducation)
    Spinner spEducation;
    @BindView(R.id.spResidence)
    Spinner spResidence;
    @BindView(R.id.etJobLocation)
    EditText etJobLocation;
    @BindView(R.id.spSpanishRequirement)
    Spinner spSpanishRequirement;
    @BindView(R.id.spEnglishRequirement)
    Spinner spEnglishRequirement;
    @BindView(R.id.etStrongPoint)
    EditText etStrongPoint;
    @BindView(R.id.etExperience)
    EditText etExperience;
    @BindView(R.id.spWorkTime)
    Spinner spWorkTime;
    @BindView(R.id.spSalary)
    Spinner spSalary;
    @BindView(R.id.etJobType)
    EditText etJobType;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.sc_container)
    ScrollView scContainer;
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
     * Used both when launching the picker and to filter results in onActivityResult, so the two
     * must match.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * Screen width in pixels, set in init before initImgSize reads it; it also sets the picker's
     * width.
     */
    int widthpixels;
    /**
     * Chosen image paths. The same list instance is handed to each new picker config, so a
     * reopened picker starts from the current selection. commit turns it into the uploaded files.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Layout params for the five slots, built once in initImgSize and not read again afterwards.
     */
    FrameLayout.LayoutParams fl;
    FrameLayout.LayoutParams fl1;
    FrameLayout.LayoutParams fl2;
    FrameLayout.LayoutParams fl3;
    FrameLayout.LayoutParams fl4;
    ImageConfig imageConfig;
    /**
     * Rebuilt on every submit from path, so it always matches the selection at send time.
     */
    List<File> fileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before init
        // touches any bound view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        ButterKnife.bind(this);
        initTitlBar("填写发布信息",true,false);
        init();
    }

    /**
     * Reads the display width first because initImgSize sizes the slots from it. It then gives
     * each dropdown the same title and drop-down layouts.
     */
    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthpixels = dm.widthPixels;
        initImgSize();
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.spinner_title,getResources().getStringArray(R.array.Sex2));
        adapter.setDropDownViewResource(R.layout.simple_content);
        spSex.setAdapter(adapter);
        ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this, R.layout.spinner_title,getResources().getStringArray(R.array.Education2));
        adapter2.setDropDownViewResource(R.layout.simple_content);
        spEducation.setAdapter(adapter2);
        ArrayAdapter<String> adapter3=new ArrayAdapter<String>(this, R.layout.spinner_title,getResources().getStringArray(R.array.Residence2));
        adapter3.setDropDownViewResource(R.layout.simple_content);
        spResidence.setAdapter(adapter3);
        ArrayAdapter<String> adapter4=new ArrayAdapter<String>(this, R.layout.spinner_title,getResources().getStringArray(R.array.SpanishRequirement2));
        adapter4.setDropDownViewResource(R.layout.simple_content);
        spSpanishRequirement.setAdapter(adapter4);
        // The English dropdown is filled from the same string array as the Spanish one, so both
        // offer identical options.
        ArrayAdapter<String> adapter5=new ArrayAdapter<String>(this, R.layout.spinner_title,getResources().getStringArray(R.array.SpanishRequirement2));
        adapter5.setDropDownViewResource(R.layout.simple_content);
        spEnglishRequirement.setAdapter(adapter5);
        ArrayAdapter<String> adapter6=new ArrayAdapter<String>(this, R.layout.spinner_title,getResources().getStringArray(R.array.Worktime2));
        adapter6.setDropDownViewResource(R.layout.simple_content);
        spWorkTime.setAdapter(adapter6);
        ArrayAdapter<String> adapter7=new ArrayAdapter<String>(this, R.layout.spinner_title,getResources().getStringArray(R.array.Salary));
        adapter7.setDropDownViewResource(R.layout.simple_content);
        spSalary.setAdapter(adapter7);

        // The starting choices are indexes into the string arrays. Education and salary start at
        // index 3, which needs each of those arrays to hold at least four entries.
        spSex.setSelection(0);
        spEducation.setSelection(3);
        spResidence.setSelection(0);
        spSpanishRequirement.setSelection(0);
        spEnglishRequirement.setSelection(0);
        spWorkTime.setSelection(0);
        spSalary.setSelection(3);
    }

    /**
     * Sets the empty state (slot 0 active) and then places the five square slots side by side with
     * fixed left margins.
     */
    private void initImgSize() {
        setIvClickAble(0);
        // Five equal squares share the width left after 48dp is taken off, which is six 8dp gaps.
        // Example: with a width of 1080 and dip2px(48) returning 144, width = round(936 / 5.0) =
        // round(187.2) = 187.
        int width = Math.round((widthpixels - Utils.dip2px(this,48))/5.0f);
        fl = new FrameLayout.LayoutParams(width,width);
        fl1 = new FrameLayout.LayoutParams(width,width);
        fl2 = new FrameLayout.LayoutParams(width,width);
        fl3 = new FrameLayout.LayoutParams(width,width);
        fl4 = new FrameLayout.LayoutParams(width,width);
        // Slot i gets a left margin of 8·(i+1)dp + i·width and a 14dp top margin. Example: slot 2
        // starts at 24dp + 2·187 px. The last slot ends 8dp short of the right edge, matching the
        // 48dp taken off above.
        fl.setMargins(Utils.dip2px(this,8)+ width *0,Utils.dip2px(this,14),0,0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(Utils.dip2px(this,16)+ width *1,Utils.dip2px(this,14),0,0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins(Utils.dip2px(this,24)+ width *2,Utils.dip2px(this,14),0,0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins(Utils.dip2px(this,32)+ width *3,Utils.dip2px(this,14),0,0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins(Utils.dip2px(this,40)+ width *4,Utils.dip2px(this,14),0,0);
        ivClick4.setLayoutParams(fl4);
    }

    /**
     * Takes the number of selected images. The slot at that index shows its camera picture and is
     * the only clickable one. Earlier slots become INVISIBLE, so they keep their space, and later
     * slots show the empty drawable. Example: size 2 hides slots 0 and 1, activates slot 2 with
     * pic3, and leaves slots 3 and 4 visible but empty.
     */
    private void setIvClickAble(int size) {
        switch (size) {
            case 0://设置第一个为相机图片并启用点击事件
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
            case 1://设置第二为相机图片并启用点击事件，并使前一个图片隐藏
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
            // Five images fill every slot, so all are hidden and none can be clicked; their
            // drawables are left as they were. Any size outside 0 to 5 matches no case and changes
            // nothing.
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
     * Builds a fresh config on each launch so the picker gets the current path list and the
     * container. The five-image limit matches the five slots.
     */
    private void openPhoto() {
        imageConfig = new ImageConfig.Builder(new GlideLoader(), widthpixels)
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                //标题背景颜色
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                //提交按钮上的文字颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                //标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                // 配置多选时 的多选数量
                .mutiSelectMaxSize(5)
                .setContainer(llContainer,5,true)
                // 已选择的图片路径
                .pathList(path)
                // 拍照后存放的图片路径
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // Keeps the slots in step with the count the picker reports through this callback.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int size) {
                setIvClickAble(size);
            }
        });
        // The result comes back through onActivityResult under REQUEST_CODE.
        ImageSelector.open(this, imageConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a cancelled picker, leaving the earlier selection and
        // slots as they were.
        if (requestCode == REQUEST_CODE  && resultCode == RESULT_OK) {
            if(data != null) {
                // The picker returns its full selection under "select_result". Clearing before
                // addAll makes this a replacement, so images deselected in the picker are dropped
                // from path.
                List<String> paths = data.getStringArrayListExtra("select_result");
                path.clear();
                path.addAll(paths);
                // The slots are recomputed from the returned count. Example: three returned paths
                // make slot 3 the active one.
                setIvClickAble(paths.size());
            }
        }
    }

    /**
     * ButterKnife routes taps on the five slots and the submit button here. setIvClickAble leaves
     * only one slot clickable at a time, so only that slot can open the picker.
     */
    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4, R.id.tvCommit})
    public void onViewClicked(View view) {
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
                // Checks the required fields in a fixed order (name, age, phone, job location,
                // experience, job type) and stops at the first empty one. The check is an exact
                // match with "", so text made only of spaces counts as filled.
                if (etName.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    // Scrolls by the field's x/y, which are measured within its parent, and
                    // focuses the field so the user can type at once.
                    scContainer.scrollTo((int) etName.getX(),(int) etName.getY());
                    etName.requestFocus();
                } else if (etAge.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etAge.getX(),(int) etAge.getY());
                    etAge.requestFocus();
                } else if (etPhone.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etPhone.getX(),(int) etPhone.getY());
                    etPhone.requestFocus();
                } else if (etJobLocation.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etJobLocation.getX(),(int) etJobLocation.getY());
                    etJobLocation.requestFocus();
                } else if (etExperience.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etExperience.getX(),(int) etExperience.getY());
                    etExperience.requestFocus();
                }else if (etJobType.getText().toString().equals("")) {
                    ToastManager.getInstance().show("请填写必填必填字段", Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int) etJobType.getX(),(int) etJobType.getY());
                    etJobType.requestFocus();
                } else {
                    // Reached only when all six required fields are non-empty; the optional fields
                    // and the photos may be empty.
                    commit();
                }
                break;
        }
    }

    /**
     * Shows the loading indicator, gathers every field into a string map and queues a multipart
     * upload. The listeners below dismiss the indicator whatever the outcome.
     */
    private void commit() {
        ProgressBarMannager.getInstance().showLoading(this);
        fileList = new ArrayList<>();
        // With no photos selected, fileList is empty and the request carries only the text fields.
        for(int i = 0; i < path.size(); i++){
            fileList.add(new File(path.get(i)));
        }
        Map<String,String> params = new HashMap<String,String>();
        params.put("name",etName.getText().toString());
        params.put("age",etAge.getText().toString());
        // Spinners send the displayed text of the selected entry, not its position, so the server
        // receives the words from the string arrays.
        params.put("gender",spSex.getSelectedItem().toString());
        params.put("birthplace",etBirthPlace.getText().toString());
        params.put("phone_number",etPhone.getText().toString());
        params.put("weichat",etWeChat.getText().toString());
        params.put("QQ",etQQ.getText().toString());
        params.put("email",etEmail.getText().toString());
        params.put("education",spEducation.getSelectedItem().toString());
        params.put("reside",spResidence.getSelectedItem().toString());
        params.put("job_location",etJobLocation.getText().toString());
        params.put("spanish",spSpanishRequirement.getSelectedItem().toString());
        params.put("english",spEnglishRequirement.getSelectedItem().toString());
        params.put("strong_point",etStrongPoint.getText().toString());
        params.put("experience",etExperience.getText().toString());
        params.put("work_time",spWorkTime.getSelectedItem().toString());
        params.put("salary",spSalary.getSelectedItem().toString());
        params.put("job_type",etJobType.getText().toString());
        params.put("note",etNote.getText().toString());
        // Reads the saved country id and falls back to "1" when none has been stored.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(ctx, "CountryId","1"));
        params.put("user_id", CommonUtils.getUerID());

        // The files go under the part name "images" to the URL made of the base address and the
        // submit path. The response is parsed into a BaseBean.
        MyMultiPartRequest multipartRequest = new MyMultiPartRequest(Constants.url + Constants.submit_job, "images",
                fileList, params,new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                // Loading is dismissed on both success and error. If the result is anything other
                // than "true", the server's message is shown and the form stays open with its
                // input intact.
                ProgressBarMannager.getInstance().dismissLoading();
                if(baseBean.result.equals("true")){
                    // On success the page at the URL the server returns is opened and this form is
                    // closed, so Back does not lead back to a submitted form.
                    Intent intent=new Intent(FindJobActivity.this,WebActivity.class);
                    intent.putExtra("url",baseBean.data.url);
                    startActivity(intent);
                    finish();
                }else{
                    ToastManager.getInstance().show(baseBean.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the form and the selected images stay in place, so
                // the user can submit again.
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("提交失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        });
        // Sending happens asynchronously on the shared application queue, and the listeners above
        // run when it finishes.
        EvveNiaApplication.get().getRequestQueue().add(multipartRequest);
    }
}
