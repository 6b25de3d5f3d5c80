/*
 * Collects the data needed to open a card (local number, SIM code, passport, names, Chinese
 * contact number, sex, nationality and arrival date), checks it, and posts it as JSON to the
 * server's activate_app/ endpoint. On success it stores the record locally and opens the loading
 * screen. onCreate runs intent() first, which may fill the String fields from the local database
 * for the "phone" extra, and then init(), which binds the views and copies those fields into them.
 * Sex and nationality come back from other screens through onActivityResult, and the date comes
 * from the picker listener. On submit, getmsg() refreshes the fields from the inputs before
 * checkcontent() checks them and calls postmsg().
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.LocalRecordItem;
import com.telvidor.customview.EdittextAddtextLiten;
import com.telvidor.customview.MyDatePickerdialog;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.AllCapTransformationMethod;
import com.telvidor.tool.AppProgressDialog;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DBManager;
import com.telvidor.tool.DateAndTime;
import com.telvidor.tool.Tool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 西游卡开卡页面
 */
public class OpencordActivity extends BaseActivity implements View.OnClickListener {
    TextView bartext;
    ImageView back;
    ImageView complete;

    EditText phoneEt;
    EditText simcordEt;
    EditText possportEt;
    EditText xingEt;
    EditText mingEt;
    EditText chinaphoneEt;
    RelativeLayout stateLyout;
    RelativeLayout sexLayout;
    TextView stateTv;
    TextView submit;
    TextView sextext;
    TextView detatext;
    TextView howbuy;
    LinearLayout howbuylayout;
    View view;
    ImageView simimage;


    String phone;
    String simcord;
    String possport;
    /**
     * The defaults here match the reset done in onSuccess: male, "China" with label 中国, and an
     * empty date. state holds the English nationality that is sent to the server, and cstate holds
     * the Chinese label that is shown.
     */
    String sex = "male";
    String last_name;
    String first_name;
    String chinaphone;
    String date = "";
    String state = "China";
    String cstate = "中国";

    String manufacturer;
    String model;
    String version;
    String phonetype;


    /**
     * Filled by intent() from DBManager.selectallone; only its first entry is read.
     */
    List<LocalRecordItem> lists = new ArrayList<>();


    public static final String USER_TABLE = "cord";
    DBManager manager;
    DatePickerDialog picker;

    /**
     * url is built in postmsg from urlroot. The fields from id down to prompts are read from the
     * reply in onSuccess and then stored locally or passed to the loading screen.
     */
    String url;
    String urlroot;
    String id;
    String time_madrid;
    String time_beijing;
    String finishtime_madrid;
    String finishtime_beijing;
    String prompts;

    /**
     * Holds the most recently created instance so other screens can reach it; it is set in
     * onCreate and cleared in onDestroy.
     */
    public static OpencordActivity opencord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_opencord);
        CommonUtils.setStatuColor(this);
        opencord = this;
        // intent() must run before init(), because init() copies the fields that intent() loads
        // into the inputs.
        intent();
        init();
    }
    /**
     * 读取传入号码的本地开卡记录
     */
    private void intent() {
        manager = new DBManager(this);
        // The launching intent must carry extras with a "phone" string, because init() calls
        // equals on this value.
        phone = getIntent().getExtras().getString("phone");
        Tool.Log("重新开卡传递过来的号码" + phone);
        // The fields are overwritten from the first stored row only when a record exists for this
        // number. Otherwise they keep their defaults (male, China, empty date), and the other
        // strings stay null.
        if (manager.select(phone)) {
            lists = manager.selectallone(phone);
            LocalRecordItem localRecordItem = lists.get(0);
            simcord = localRecordItem.getSimcord();
            possport = localRecordItem.getPossport();
            first_name = localRecordItem.getFirst_name();
            last_name = localRecordItem.getLast_name();
            chinaphone = localRecordItem.getChinaphone();
            sex = localRecordItem.getSex();
            date = localRecordItem.getDate();
            state = localRecordItem.getState();
            cstate = localRecordItem.getCstate();


        }
    }


    private void init() {

        // Base address that postmsg appends activate_app/ to.
        urlroot = Constants.url;

        bartext = (TextView) findViewById(R.id.bar_text);
        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);


        phoneEt = (EditText) findViewById(R.id.open_phone);
        simcordEt = (EditText) findViewById(R.id.open_sim);
        possportEt = (EditText) findViewById(R.id.open_passport);
        xingEt = (EditText) findViewById(R.id.open_xing);
        mingEt = (EditText) findViewById(R.id.open_ming);
        chinaphoneEt = (EditText) findViewById(R.id.open_chinaphone);
        stateLyout = (RelativeLayout) findViewById(R.id.open_state);
        sexLayout = (RelativeLayout) findViewById(R.id.open_sex);
        stateTv = (TextView) findViewById(R.id.open_statetv);
        submit = (TextView) findViewById(R.id.open_submit);
        simimage = (ImageView) findViewById(R.id.open_simimage);

        view = findViewById(R.id.open_supportspace);
        view.setVisibility(View.GONE);
        sextext = (TextView) findViewById(R.id.open_sextv);
        detatext = (TextView) findViewById(R.id.open_datetext);
        howbuy = (TextView) findViewById(R.id.open_howbuy);
        howbuylayout = (LinearLayout) findViewById(R.id.open_howbuy_layout);
        howbuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        howbuylayout.setOnClickListener(this);

        // The phone fields get the listener with 3 and the SIM field with 5. getmsg later passes
        // the text of all three through Tool.getnumber before it is checked.
        phoneEt.addTextChangedListener(new EdittextAddtextLiten(phoneEt, 3));
        chinaphoneEt.addTextChangedListener(new EdittextAddtextLiten(chinaphoneEt, 3));
        simcordEt.addTextChangedListener(new EdittextAddtextLiten(simcordEt, 5));



        // Any phone value other than "0" fills the form from the fields loaded in intent(); with
        // "0" the inputs start empty. The sex label is set only for "male" or "female", so any
        // other stored value leaves the label from the layout.
        if (!phone.equals("0")) {
            phoneEt.setText(phone);
            simcordEt.setText(simcord);
            possportEt.setText(possport);
            xingEt.setText(last_name);
            mingEt.setText(first_name);
            chinaphoneEt.setText(chinaphone);
            if (sex.equals("male")) {
                sextext.setText("男");
            } else if(sex.equals("female")){
                sextext.setText("女");
            }

            detatext.setText(date);
            stateTv.setText(cstate);
        }

        initTitlBar("西游卡开卡", true, true);
        getComplete().setImageResource(R.drawable.top_complite2);
        submit.setOnClickListener(this);
        stateLyout.setOnClickListener(this);
        simimage.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        detatext.setOnClickListener(this);
        // The title-bar complete icon opens the history screen, and the back icon finishes this
        // screen; both are handled in onClick.
        complete.setOnClickListener(this);



        //名和姓转换为大写
        xingEt.setTransformationMethod(new AllCapTransformationMethod());
        // The transformation changes only how the text is drawn. getmsg() upper-cases the text it
        // reads separately, so both the shown names and the submitted names are in capitals.
        mingEt.setTransformationMethod(new AllCapTransformationMethod());
        //弹出日期选择器
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today's date. DatePickerListener is a field initializer, so it is
        // already set by the time onCreate reaches this line, even though it is declared further
        // down.
        picker = new MyDatePickerdialog(this, DatePickerListener, year, month, day);
        picker.setCancelable(true);
        picker.setCanceledOnTouchOutside(true);


        //获取手机信息
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // These device values are sent with every submission in postmsg.
        manufacturer = Build.MANUFACTURER;//手机制造商
        model = Build.MODEL;//手机型号
        version = Build.VERSION.RELEASE;//操作系统版本
        phonetype = "Android";//手机类型
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tool.Log("回调执行" + requestCode + resultCode);
        // The switch is on resultCode, so any result other than RESULT_OK leaves sex and
        // nationality unchanged. Within RESULT_OK, the request code decides which extras are read.
        switch (resultCode) {
            case Activity.RESULT_OK:   //返回

                //选择国籍传递过来的
                if (MainActivity.STATE_GET == requestCode) {
                    Tool.Log("传回英文国家" + data.getStringExtra("poststate"));
                    // "poststate" carries the English name that checkcontent compares with "China"
                    // and postmsg sends. "state" carries the label that is displayed.
                    state = data.getStringExtra("poststate");
                    cstate = data.getStringExtra("state");
                    stateTv.setText(cstate);
                }
                //选择性别传递过来的
                if (MainActivity.SEX_GET == requestCode) {
                    Tool.Log("传回的性别" + data.getStringExtra("sex"));
                    sex = data.getStringExtra("sex");
                    // Only "male" or "female" changes the label, but sex takes whatever value was
                    // returned.
                    if (sex.equals("male")){
                        sextext.setText("男");
                    }else if(sex.equals("female")){
                        sextext.setText("女");
                    }
                }
                default:
                    break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 校验内容
     */
    private void checkcontent() {
        // The checks stop at the first failure and show a single toast; postmsg() runs only when
        // every check passes. For example, "612345678" passes the phone rule (9 characters, first
        // one "6"), while an 8-character number or one that starts with "7" gets the phone toast.
        if (phone.length() == 0) {
            ToastManager.getInstance().show(OpencordActivity.this, "请输入正确的手机号!", Toast.LENGTH_SHORT);
        } else if (phone.length() == 9 && phone.substring(0, 1).equals("6")) {
            // The SIM code must be exactly 19 characters after getmsg's Tool.getnumber step.
            if (simcord.length() != 19) {
                ToastManager.getInstance().show(OpencordActivity.this, "请输入正确的SIM卡编码!", Toast.LENGTH_SHORT);
            } else if (first_name.length() == 0) {
                ToastManager.getInstance().show(OpencordActivity.this, "请输入您的护照上的名!", Toast.LENGTH_SHORT);
            } else if (last_name.length() == 0) {
                ToastManager.getInstance().show(OpencordActivity.this, "请输入您的护照上的姓!", Toast.LENGTH_SHORT);
            } else if (chinaphone.length() != 11 || !chinaphone.substring(0, 1).equals("1")) {
                ToastManager.getInstance().show(OpencordActivity.this, "请输入正确的中国手机号码!", Toast.LENGTH_SHORT);
            } else if (possport.length() == 0) {
                ToastManager.getInstance().show(OpencordActivity.this, "请输入正确的护照号!", Toast.LENGTH_SHORT);
            } else if (date.length() == 0) {
                ToastManager.getInstance().show(OpencordActivity.this, "请选择正确的到达时间!", Toast.LENGTH_SHORT);
            } else if (state.equals("China") && possport.length() != 9) {
                ToastManager.getInstance().show(OpencordActivity.this, "请输入正确的护照号!", Toast.LENGTH_SHORT);
            } else {
                //提交信息
                postmsg();

            }
        } else {
            ToastManager.getInstance().show(OpencordActivity.this, "请输入正确的手机号!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取信息
     */

    private void getmsg() {
        // The inputs are read on every submit, so checkcontent sees the current text; the + ""
        // turns each Editable into a String. The passport is kept as typed, while the three
        // numbers go through Tool.getnumber.
        phone = Tool.getnumber(phoneEt.getText() + "");
        simcord = Tool.getnumber(simcordEt.getText() + "");
        possport = possportEt.getText() + "";
        // mingEt feeds first_name and xingEt feeds last_name, which matches how init() fills them.
        first_name = (mingEt.getText() + "").toUpperCase();
        last_name = (xingEt.getText() + "").toUpperCase();
        chinaphone = Tool.getnumber(chinaphoneEt.getText() + "");


    }

    @Override
    public void onClick(View v) {
        // The nationality and sex screens are started for a result, using the request codes that
        // onActivityResult matches. The other targets are started without expecting a result.
        switch (v.getId()) {
            case R.id.open_state:
                startActivityForResult(new Intent(OpencordActivity.this, ChoiceStateActivity.class), MainActivity.STATE_GET);
                OpencordActivity.this.overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.open_sex:
                Intent intent3 = new Intent(OpencordActivity.this, SelectPicPopupWindowActivity.class);
                startActivityForResult(intent3, MainActivity.SEX_GET);
                break;
            case R.id.open_simimage:
                startActivity(new Intent(OpencordActivity.this, OpenSimmeanActivity.class));
                OpencordActivity.this.overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.open_datetext:
                picker.show();
                break;
            case R.id.open_submit:
                // getmsg must run before checkcontent, because the checks read the fields and not
                // the views.
                getmsg();
                checkcontent();
                break;
            case R.id.bar_complite:
                startActivity(new Intent(OpencordActivity.this, HistoryCordActivity.class));
                break;
            case R.id.bar_back:
                finish();
                break;
            case R.id.open_howbuy_layout:
                Intent intent = new Intent(OpencordActivity.this, MobileDetailActivity.class);
                // Opens the detail screen with the "number" extra set to 0.
                intent.putExtra("number",0);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 提交信息
     */
    private void postmsg() {
        StringEntity entity = null;
        try {
            // The body combines the form fields, the nationality and sex from the selection
            // screens, the picked date, the fixed document type and the device data from init().
            // It is encoded as UTF-8.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("phone_number_china", chinaphone);
            jsonParams.put("phone_number", phone);
            jsonParams.put("SIM_card_number", simcord);
            jsonParams.put("first_name", first_name);
            jsonParams.put("passport_number", possport);
            jsonParams.put("last_name", last_name);
            jsonParams.put("nationality", state);
            jsonParams.put("sex", sex);
            jsonParams.put("tipo_documento", "Pasaporte");
            jsonParams.put("arrive_date", date);
            jsonParams.put("phone_manufacturer", manufacturer);
            jsonParams.put("phone_model", model);
            jsonParams.put("sys_version", version);
            jsonParams.put("sys_type", phonetype);
            entity = new StringEntity(jsonParams.toString(), "UTF-8");
            Tool.Log("提交的数据" + jsonParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.setBodyEntity(entity);
        // The endpoint is rebuilt on each submit from the base address.
        url = urlroot + "activate_app/";

        HttpUtils httpUtils = new HttpUtils();
        // onStart shows the progress dialog, and both onSuccess and onFailure cancel it, so the
        // dialog closes whatever the outcome.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {//显示dilog
                AppProgressDialog.show(OpencordActivity.this);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // If "result" is false, the server's "msg" is shown. A missing key or
                    // unparsable body goes to the catch, which shows a message, and the dialog is
                    // still cancelled.
                    if (jsonObject.getBoolean("result")) {
                        id = jsonObject.getString("id");
                        time_madrid = jsonObject.getString("time_madrid");
                        time_beijing = jsonObject.getString("time_beijing");
                        finishtime_madrid = jsonObject.getString("finished_time_madrid");
                        finishtime_beijing = jsonObject.getString("finished_time_beijing");
                        prompts = jsonObject.getString("msg");
                        //存储本地记录
                        if (manager.select(phone)) {
                            manager.update(id, phone, simcord, possport, state, cstate, sex, first_name, last_name, chinaphone, date);
                        } else {
                            manager.insert(id, phone, simcord, possport, state, cstate, sex, first_name, last_name, chinaphone, date);
                        }
                        //清空输入
                        phoneEt.setText("");
                        simcordEt.setText("");
                        possportEt.setText("");
                        xingEt.setText("");
                        mingEt.setText("");
                        chinaphoneEt.setText("");
                        detatext.setText("");
                        stateTv.setText("中国");
                        sextext.setText("男");
                        state = "China";
                        cstate = "中国";
                        sex = "male";
                        date = "";
                        //跳转加载页面
                        Bundle b = new Bundle();
                        b.putString("phone", phone);
                        b.putString("beijingtime", time_beijing);
                        b.putString("madridtime", time_madrid);
                        b.putString("prompt", prompts);
                        b.putString("from", "activity");
                        b.putString("finishedbeijingtime", finishtime_beijing);
                        b.putString("finishedmadridtime", finishtime_madrid);
                        Intent intent = new Intent(OpencordActivity.this, OpenCordLoadActivity.class);
                        intent.putExtras(b);
                        startActivity(intent);

                    }else{
                        ToastManager.getInstance().show(OpencordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastManager.getInstance().show(getApplicationContext(), "提交失败，请稍后重试", Toast.LENGTH_SHORT);
                }
                Tool.Log("传递开卡信息的返回结果" + responseInfo.result);
                // Runs after either branch and after the catch, so the dialog is closed on
                // success, on a false result and on an unreadable reply.
                AppProgressDialog.cancel();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure shows a network toast and leaves the form and the database
                // untouched.
                Tool.Log("传递开卡信息的返回失败" + s);
                ToastManager.getInstance().show(OpencordActivity.this, "请求失败，请查看是否连接网络", Toast.LENGTH_SHORT);
                AppProgressDialog.cancel();
            }
        });

    }


    /**
     * 时间监听器
     */
    private DatePickerDialog.OnDateSetListener DatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picked parts are applied to a Calendar for the current moment, which keeps the
            // time of day, and formatted as yyyy-MM-dd. monthOfYear is zero-based, so picking the
            // third month gives MONTH 2, which MM prints as 03.
            Calendar ca = Calendar.getInstance();
            ca.set(Calendar.YEAR, year);
            ca.set(Calendar.MONTH, monthOfYear);
            ca.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String picked = df.format(ca.getTime());
            // The date and its label are set only when DateAndTime.checkmin accepts the date;
            // otherwise a toast shows the rejected date.
            boolean flag = DateAndTime.checkmin(picked);
            if (flag) {
                date = picked;
                detatext.setText(date);
            } else {
                ToastManager.getInstance().show(getApplicationContext(), "选择到达时间(" + picked + ")已过时", Toast.LENGTH_SHORT);
            }

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database helper opened in intent() is closed here.
        manager.close();
        // The static reference is cleared only if it still points to this instance, so destroying
        // an older instance does not clear a newer one.
        if (opencord == this) {
            opencord = null;
        }
    }
}
