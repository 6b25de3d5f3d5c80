/*
 * Presents a form for publishing a job posting: twelve spinners filled from string arrays, twelve
 * text fields, and a row of five image slots that open a multi-image picker. The list of picked
 * image paths is the state that the picker, the slot row and the upload share. openPhoto passes it
 * to the picker so earlier picks stay selected, onActivityResult replaces its contents, and
 * setIvClickAble turns its size into which slot is shown and clickable. Tapping the submit button
 * checks five required fields in order. commit then sends every field, every spinner choice and
 * the picked files as one multipart Volley request, and on a "true" result opens the returned url
 * in WebActivity and finishes.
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

public class RecruitmentActivity extends BaseActivity {
    @BindView(R.id.sc_container)
    ScrollView scContainer;
    /**
     * Absolute paths of the currently picked images; the picker is capped at five, so this holds
     * at most five entries. The same list object is handed to the picker as its preselection, is
     * cleared and refilled with the picker's result in onActivityResult, and is turned entry by
     * entry into Files by commit.
     */
    private ArrayList<String> path=new ArrayList<>();
    /**
     * Request code given to the picker; onActivityResult only accepts results that carry it
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 123;
    ImageConfig imageConfig;
    /**
     * Rebuilt from path on every submit, so a retry after a failure uploads the current pick
     * rather than an earlier list.
     */
    List<File> fileList;
    /**
     * Screen width in pixels. It is read in init before initImgSize uses it to size the slots, and
     * it is also passed to the picker config.
     */
    int widthpixels;
    /**
     * Layout params for the five slots, one each for ivClick through ivClick4; each is a square
     * placed horizontally by its own left margin.
     */
    FrameLayout.LayoutParams fl;
    FrameLayout.LayoutParams fl1;
    FrameLayout.LayoutParams fl2;
    FrameLayout.LayoutParams fl3;
    FrameLayout.LayoutParams fl4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenient);
        // ButterKnife.bind must run before init. Binding attaches click listeners, which makes
        // every slot clickable, and only the setClickable calls that init triggers afterwards
        // leave just the first slot clickable.
        ButterKnife.bind(this);
        initTitlBar("填写发布信息",true,false);
        init();
    }

    @BindView(R.id.spWorkTime)
    Spinner spWorkTime;
    @BindView(R.id.spSalary)
    Spinner spSalary;
    @BindView(R.id.spPaidVacation)
    Spinner spPaidVacation;
    @BindView(R.id.spHoliday)
    Spinner spHoliday;
    @BindView(R.id.spInsurance)
    Spinner spInsurance;
    @BindView(R.id.spSex)
    Spinner spSex;
    @BindView(R.id.spAge)
    Spinner spAge;
    @BindView(R.id.spEducation)
    Spinner spEducation;
    @BindView(R.id.spResidence)
    Spinner spResidence;
    @BindView(R.id.spSpanishRequirement)
    Spinner spSpanishRequirement;
    @BindView(R.id.spEnglishRequirement)
    Spinner spEnglishRequirement;
    @BindView(R.id.spNumberOfRecruits)
    Spinner spNumberOfRecruits;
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
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etJob)
    EditText etJob;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etWelFare)
    EditText etWelFare;
    @BindView(R.id.etRequirement)
    EditText etRequirement;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etWebsite)
    EditText etWebsite;
    @BindView(R.id.etWeChat)
    EditText etWeChat;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.tvCommit)
    TextView tvCommit;


    /**
     * Reads the screen width first because initImgSize depends on it. It then gives each spinner
     * an adapter over its string-array resource, with spinner_title for the closed view and
     * simple_content for drop-down rows, and finally picks each spinner's starting entry.
     */
    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthpixels = dm.widthPixels;
        initImgSize();
        ArrayAdapter<String> workTimeAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Worktime));
        workTimeAdapter.setDropDownViewResource(R.layout.simple_content);
        spWorkTime.setAdapter(workTimeAdapter);
        ArrayAdapter<String> salaryAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Salary));
        salaryAdapter.setDropDownViewResource(R.layout.simple_content);
        spSalary.setAdapter(salaryAdapter);
        ArrayAdapter<String> paidVacationAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.PaidVacation));
        paidVacationAdapter.setDropDownViewResource(R.layout.simple_content);
        spPaidVacation.setAdapter(paidVacationAdapter);
        ArrayAdapter<String> holidayAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Holiday));
        holidayAdapter.setDropDownViewResource(R.layout.simple_content);
        spHoliday.setAdapter(holidayAdapter);
        ArrayAdapter<String> insuranceAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Insurance));
        insuranceAdapter.setDropDownViewResource(R.layout.simple_content);
        spInsurance.setAdapter(insuranceAdapter);
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Sex));
        sexAdapter.setDropDownViewResource(R.layout.simple_content);
        spSex.setAdapter(sexAdapter);
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Age));
        ageAdapter.setDropDownViewResource(R.layout.simple_content);
        spAge.setAdapter(ageAdapter);
        ArrayAdapter<String> educationAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Education));
        educationAdapter.setDropDownViewResource(R.layout.simple_content);
        spEducation.setAdapter(educationAdapter);
        ArrayAdapter<String> residenceAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Residence));
        residenceAdapter.setDropDownViewResource(R.layout.simple_content);
        spResidence.setAdapter(residenceAdapter);
        ArrayAdapter<String> spanishRequirementAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.SpanishRequirement));
        spanishRequirementAdapter.setDropDownViewResource(R.layout.simple_content);
        spSpanishRequirement.setAdapter(spanishRequirementAdapter);
        ArrayAdapter<String> englishRequirementAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.SpanishRequirement));
        englishRequirementAdapter.setDropDownViewResource(R.layout.simple_content);
        spEnglishRequirement.setAdapter(englishRequirementAdapter);
        ArrayAdapter<String> numberOfRecruitsAdapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.NumberOfRecruits));
        numberOfRecruitsAdapter.setDropDownViewResource(R.layout.simple_content);
        spNumberOfRecruits.setAdapter(numberOfRecruitsAdapter);
        // Starting entries are indexes into the arrays above: salary, holiday, insurance and age
        // start at positions 3, 2, 1 and 3, and the rest start on the first entry. Whatever stays
        // selected is sent as-is by commit, since no spinner choice is validated.
        spWorkTime.setSelection(0);
        spSalary.setSelection(3);
        spPaidVacation.setSelection(0);
        spHoliday.setSelection(2);
        spInsurance.setSelection(1);
        spSex.setSelection(0);
        spAge.setSelection(3);
        spEducation.setSelection(0);
        spResidence.setSelection(0);
        spSpanishRequirement.setSelection(0);
        spEnglishRequirement.setSelection(0);
        spNumberOfRecruits.setSelection(0);
    }

    /**
     * Resets the slots to the empty state, then sizes them so five squares fit across the screen
     * with six 8dp gaps, 48dp in total.
     */
    private void initImgSize() {
        setIvClickAble(0);
        // Example: on a 1080px wide screen where 48dp comes to 144px, (1080 - 144) / 5 = 187.2,
        // which rounds to 187px per square.
        float imgWidth=(widthpixels-Utils.dip2px(this,48))/5.0f;
        int imgWidthAround=Math.round(imgWidth);
        fl = new FrameLayout.LayoutParams(imgWidthAround, imgWidthAround);
        fl1 = new FrameLayout.LayoutParams(imgWidthAround, imgWidthAround);
        fl2 = new FrameLayout.LayoutParams(imgWidthAround, imgWidthAround);
        fl3 = new FrameLayout.LayoutParams(imgWidthAround, imgWidthAround);
        fl4 = new FrameLayout.LayoutParams(imgWidthAround, imgWidthAround);
        // Slot i gets a left margin of i squares plus (i + 1) gaps of 8dp, leaving 8dp between
        // squares. With 187px squares and 24px per gap, slot 2 gets 2 * 187 + 72 = 446px. All five
        // share a 14dp top margin.
        fl.setMargins((imgWidthAround*0)+Utils.dip2px(this,8),
                Utils.dip2px(this,14), 0, 0);
        ivClick.setLayoutParams(fl);
        fl1.setMargins(imgWidthAround+Utils.dip2px(this,16),
                Utils.dip2px(this,14), 0, 0);
        ivClick1.setLayoutParams(fl1);
        fl2.setMargins((imgWidthAround*2)+Utils.dip2px(this,24),
                Utils.dip2px(this,14), 0, 0);
        ivClick2.setLayoutParams(fl2);
        fl3.setMargins((imgWidthAround*3)+Utils.dip2px(this,32),
                Utils.dip2px(this,14), 0, 0);
        ivClick3.setLayoutParams(fl3);
        fl4.setMargins((imgWidthAround*4)+Utils.dip2px(this,40),
                Utils.dip2px(this,14), 0, 0);
        ivClick4.setLayoutParams(fl4);
    }

    /**
     * Takes the number of picked images, 0 to 5. Slot n becomes the only clickable slot and shows
     * its own prompt picture. The n slots before it are hidden but keep their space because
     * INVISIBLE is used, and later slots show the empty image. Any value outside 0 to 5 changes
     * nothing.
     */
    private void setIvClickAble(int position){
        switch (position){
            // Case 0 makes every slot visible again, so slots hidden by a larger count reappear
            // with their empty image.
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
            // Five images fill the limit, so every slot is hidden and none can open the picker.
            // Images are left as the previous state set them, since nothing is shown.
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
     * 打开图片选择器
     */
    private void openPhoto() {
        // A fresh config is built on each open. The picker allows up to five images, offers the
        // camera, receives llContainer with a limit of 5, and receives path so it starts with the
        // current pick already selected.
        imageConfig = new ImageConfig.Builder(
                new GlideLoader(), widthpixels)
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(5)
                .setContainer(llContainer, 5, true)
                .pathList(path)// 记录已选的图片
                .filePath("/temp")// 选择图片拍照图片存放位置
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // The picker reports the count each time it changes during selection, so the slot row
        // follows the pick while picking as well as in onActivityResult.
        imageConfig.setmOnImageSize(new ImageConfig.OnImageSize() {
            @Override
            public void imageSize(int imgSize) {//选择图片时，图片数量发生变化的回调
                setIvClickAble(imgSize);
            }
        });
        // The chosen paths come back through onActivityResult under REQUEST_CODE, in the
        // "select_result" extra.
        ImageSelector.open(RecruitmentActivity.this, imageConfig);// 开启图片选择器

    }

    /**
     * Every slot opens the picker the same way; only the slot that setIvClickAble left clickable
     * receives taps. tvCommit validates and then submits.
     */
    @OnClick({R.id.ivClick, R.id.ivClick1, R.id.ivClick2, R.id.ivClick3, R.id.ivClick4,R.id.tvCommit})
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
                // Required fields are checked in this order: company name, job, city, contact,
                // phone. The first empty one gets a toast, a scroll and focus, and stops the
                // submit, so the user fixes one field at a time. Only an exactly empty string
                // fails; text made of spaces passes.
                if (etCompanyName.getText().toString().equals("")){
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etCompanyName.getX(),(int)etCompanyName.getY());
                    etCompanyName.requestFocus();
                    return;

                }else if (etJob.getText().toString().equals("")){
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etJob.getX(),(int)etJob.getY());
                    etJob.requestFocus();
                    return;
                }else if (etCity.getText().toString().equals("")){
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etCity.getX(),(int)etCity.getY());
                    etCity.requestFocus();
                    return;
                }else if (etContact.getText().toString().equals("")){
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etContact.getX(),(int)etContact.getY());
                    etContact.requestFocus();
                    return;
                }else if (etPhone.getText().toString().equals("")){
                    ToastManager.getInstance().show("请填写必填必填字段",Toast.LENGTH_SHORT);
                    scContainer.scrollTo((int)etPhone.getX(),(int)etPhone.getY());
                    etPhone.requestFocus();
                    return;
                }
                // Reached only when all five required fields hold text; optional fields and
                // spinners go through as they are.
                commit();
                break;
        }
    }


    /**
     * 提交招聘信息
     */
    private void commit() {
        ProgressBarMannager.getInstance().showLoading(this);
        // Converts each picked path to a File in the same order. With nothing picked, the request
        // is still built with an empty list.
        fileList=new ArrayList<>();
        for (int i = 0; i <path.size() ; i++) {
            File f=new File(path.get(i));
            fileList.add(f);
        }

        // The keys are the parameter names the submit endpoint receives. Each value is the raw
        // field text or the selected entry's text, without trimming, so empty optional fields are
        // sent as empty strings.
        Map<String, String> params = new HashMap<String, String>();
        params.put("company_name", etCompanyName.getText().toString());
        params.put("job_name", etJob.getText().toString());
        params.put("job_location", etCity.getText().toString());
        params.put("company_address", etAddress.getText().toString());
        params.put("work_time", spWorkTime.getSelectedItem().toString());
        params.put("salary", spSalary.getSelectedItem().toString());
        params.put("paid_vacation", spPaidVacation.getSelectedItem().toString());
        params.put("vacation", spHoliday.getSelectedItem().toString());
        params.put("welfare",etWelFare.getText().toString());
        params.put("insurance",spInsurance.getSelectedItem().toString());
        params.put("recruit_number", spNumberOfRecruits.getSelectedItem().toString());
        params.put("gender", spSex.getSelectedItem().toString());
        params.put("age", spAge.getSelectedItem().toString());
        params.put("education", spEducation.getSelectedItem().toString());
        params.put("reside", spResidence.getSelectedItem().toString());
        params.put("spanish", spSpanishRequirement.getSelectedItem().toString());
        params.put("english", spEnglishRequirement.getSelectedItem().toString());
        params.put("recruit_require",etRequirement.getText().toString() );

        params.put("contract_people", etContact.getText().toString());
        params.put("phone_number", etPhone.getText().toString());
        params.put("email", etEmail.getText().toString());
        params.put("website", etWebsite.getText().toString());
        params.put("weichat",etWeChat.getText().toString());
        params.put("QQ", etQQ.getText().toString());
        // Country comes from the non-clearing preferences under "CountryId", with "1" passed as
        // the default; user_id comes from CommonUtils.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(ctx, "CountryId", "1"));
        params.put("user_id", CommonUtils.getUerID());


        // Posts to Constants.url plus the submit path. It attaches every file in fileList under
        // the part name "images" alongside the text params, and parses the reply as BaseBean.
        MyMultiPartRequest reqFile = new MyMultiPartRequest(Constants.url + Constants.submit_recruit, "images", fileList, params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only a result of exactly "true" opens the returned url and closes this screen.
                // Any other result removes the loading indicator, shows the server's message and
                // leaves the form as it was.
                if (response.result.equals("true")) {
                    Intent i = new Intent(RecruitmentActivity.this, WebActivity.class);
                    i.putExtra("url",response.data.url);
                    startActivity(i);
                    finish();
                } else {
                    ToastManager.getInstance().show(response.msg,Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading indicator shown in commit() is removed on both success and failure,
                // so the screen never stays blocked. A failure also shows a short message.
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("提交失败，请重试",Toast.LENGTH_SHORT);
            }
        });

        // Adding the request to the application's shared queue sends it asynchronously. Volley
        // delivers both listeners on the main thread, so they can touch views and start activities
        // directly.
        EvveNiaApplication.get().getRequestQueue().add(reqFile);
    }
    /**
     * Only a result for REQUEST_CODE with RESULT_OK and non-null data is used; a cancelled picker
     * leaves path and the slots as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                // Clearing and then calling addAll keeps the list object the picker was given but
                // replaces its contents, so the next openPhoto preselects exactly this result.
                path.clear();
                path.addAll(pathList);
                // The slot row is then set from the final count. For example, three images make
                // ivClick3, the fourth slot, the only clickable prompt.
                setIvClickAble(pathList.size());
            }
        }
    }
}
