/*
 * Shows the stored phone number's balance, remaining data and remaining call time, and sends the
 * bill button to a password or bill screen. onCreate builds the views and reads the login flag and
 * number from shared preferences. onResume then decides whether to query, passing through
 * checkedCard and newMethod into getJscProfile, whose Volley callback writes the figures on the
 * main thread. Logging in goes through startActivityForResult with LOGIN_SUCCESS, and
 * onActivityResult rereads the number and queries again. The two XML queries feed SAX handlers
 * whose results fill the same text fields, where "--" marks a figure with no data.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.service.TancanXmlParseHandler;
import com.evvenia.service.UnbilledXmlParseHandler;
import com.telvidor.adapter.PhoneNumAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.FreeUnit;
import com.telvidor.bean.UnbilledAmount;
import com.telvidor.manager.LoadingMannager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.WaveViewF5;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.youyitongxin.ActivityServiceSercet;
import com.telvidor.youyitongxin.BillDetailActivity;
import com.telvidor.youyitongxin.VerifyActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.SAXException;

public class YouyiFlowBalanceActivity extends BaseActivity {
    /**
     * Number read from preferences; it may contain spaces, which every request strips before
     * sending, and newMethod makes no query while it is empty.
     */
    private String phone_number;
    private FrameLayout mFlowBalanceTopbar;
    private ImageButton mFlowBalanceBack;
    private RelativeLayout mFlowBalanceTitle;
    private ImageView mFlowBalanceIcon;
    private TextView mFlow_blance_islogin;
    private TextView mFlowBalanceConsumption;
    private TextView mFlowBalanceRemainingCalls;
    private TextView mFlowBalanceRemainingData;
    private TextView mFlow_balance_remaining_data_name;
    /**
     * Request code given to startActivityForResult for the login screen and matched again in
     * onActivityResult.
     */
    private static final int LOGIN_SUCCESS = 8;
    private WaveViewF5 mWavingView;
    /**
     * True until the first checkedCard call; while it is set, onResume queries without checking
     * any other condition.
     */
    private boolean isFirst = true;
    private PhoneNumAdapter mPhoneNumAdapter;
    /**
     * Last non-empty number that was queried, compared in onResume to detect a changed number.
     */
    private String lastPhoneNum;
    /**
     * Time in milliseconds of the last refresh started from onResume, used for the two-hour
     * refresh rule.
     */
    private long firstTime;
    /**
     * Subscriber type read from the package XML; the value "2" hides the bill button.
     */
    private String newSimType;

    // 报文返回xml
    private String taocanResponse;
    private TextView flow_balance_zhangdan;
    /**
     * Shared by all branches of checkSetSecret, each of which assigns a new Intent before starting
     * it.
     */
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youyi_flow_balance);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }

        initView();
        initData();
        Log.v("jade", "流量查询电话号码：" + phone_number);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login state is reread on every resume so that a login or logout made on another screen
        // is seen before newMethod branches on it.
        isLogin = SharedPreferencesUtils.getBooleanData(YouyiFlowBalanceActivity.this, "isLogin", false);
        if (isFirst) {
            firstTime = System.currentTimeMillis();
            // The first resume always queries, whatever the number or the timers say.
            checkedCard();
        } else {
            // Refreshes only when the number changed since the last query, the calls field still
            // shows "--", the shared Constants.refresh flag is raised, or at least 2 * 60 * 60 *
            // 1000 = 7,200,000 ms (two hours) have passed since firstTime.
            if (!TextUtils.equals(lastPhoneNum, phone_number) || mFlowBalanceRemainingCalls.getText().toString().equals("--") || Constants.refresh || System.currentTimeMillis() - firstTime >= 2 * 60 * 60 * 1000) {
                firstTime = System.currentTimeMillis();
                // The flag is cleared here so that one raise causes exactly one refresh from this
                // screen.
                Constants.refresh = false;
                // Old figures are blanked only when the number changed, so the previous number's
                // values are not shown while the new query runs.
                if (!TextUtils.equals(lastPhoneNum, phone_number)) {
                    mFlowBalanceConsumption.setText("--");
                    mFlowBalanceRemainingCalls.setText("--");
                    mFlowBalanceRemainingData.setText("--");
                }
                checkedCard();
            }
        }

    }

    /**
     * Marks the first load as done and records the queried number before branching; an empty
     * number leaves lastPhoneNum unchanged.
     */
    private void checkedCard() {
        isFirst = false;
        if (phone_number != null && !phone_number.equals("")) {
            lastPhoneNum = phone_number;
        }
        newMethod();
    }

    /**
     * Queries only when logged in with a non-empty number. Otherwise the bill button is hidden,
     * and when logged out the three figures are also reset to "--".
     */
    private void newMethod() {
        if (isLogin) {
            if (phone_number != null && !phone_number.equals("")) {
                getJscProfile();//插卡商超产品
            } else {
                flow_balance_zhangdan.setVisibility(View.GONE);
            }
        } else {
            flow_balance_zhangdan.setVisibility(View.GONE);
            mFlowBalanceConsumption.setText("--");
            mFlowBalanceRemainingCalls.setText("--");
            mFlowBalanceRemainingData.setText("--");

        }
    }

    private void initData() {

        isLogin = SharedPreferencesUtils.getBooleanData(YouyiFlowBalanceActivity.this, "isLogin", false);
        phone_number = SharedPreferencesUtils.getStringData(YouyiFlowBalanceActivity.this, "phone_number", "");
        String uid = SharedPreferencesUtils.getStringData(YouyiFlowBalanceActivity.this, "uid", "");

        mPhoneNumAdapter = new PhoneNumAdapter();
        // The change callback ignores the number it receives and queries with the phone_number
        // field as it stands.
        mPhoneNumAdapter.setmPhoneNum(new PhoneNumAdapter.PhoneNum() {
            @Override
            public void changePhoneNum(String phoneNum) {
                getJscProfile();//插卡商超产品
            }
        });
    }

    private void initView() {
        mFlowBalanceTopbar = (FrameLayout) findViewById(R.id.flow_balance_topbar);
        mFlowBalanceBack = (ImageButton) findViewById(R.id.flow_balance_back);
        mFlowBalanceTitle = (RelativeLayout) findViewById(R.id.flow_balance_title);
        mFlowBalanceIcon = (ImageView) findViewById(R.id.flow_balance_icon);
        mFlow_blance_islogin = (TextView) findViewById(R.id.flow_blance_islogin);
        mFlowBalanceConsumption = (TextView) findViewById(R.id.flow_balance_consumption);
        mFlowBalanceRemainingCalls = (TextView) findViewById(R.id.flow_balance_remaining_calls);
        mFlowBalanceRemainingData = (TextView) findViewById(R.id.flow_balance_remaining_data);
        mFlow_balance_remaining_data_name = (TextView) findViewById(R.id.flow_balance_remaining_data_name);
        flow_balance_zhangdan = (TextView) findViewById(R.id.flow_balance_zhangdan);
        mWavingView = (WaveViewF5) findViewById(R.id.waving_view);
        // The banner text uses the isLogin value held when initView runs; onActivityResult
        // switches it to the logged-in text after a successful login.
        if (isLogin) {
            mFlow_blance_islogin.setText("友谊通信用户专区");
        } else {
            mFlow_blance_islogin.setText(Html.fromHtml("友谊用户请 <font color='#27629f'>登录</font> 查询"));
        }


        mFlowBalanceBack.setOnClickListener((View view) -> finish());
        mWavingView.setOnWaveAnimationListener((float first, float second) -> {
        });
        // Tapping the banner opens the login screen only when logged out; the result returns to
        // onActivityResult under LOGIN_SUCCESS.
        mFlow_blance_islogin.setOnClickListener((View view) -> {
            if (!isLogin) {
                Intent intent = new Intent(YouyiFlowBalanceActivity.this, UserLoginActivity.class);
                startActivityForResult(intent, LOGIN_SUCCESS);
            }

        });

        flow_balance_zhangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSetSecret();
            }
        });


    }

    /**
     * Asks the server whether the user has set a service password, with a progress dialog shown
     * until a response or error arrives. A "true" result with is_set false, or any result other
     * than "true", opens ActivityServiceSercet to set one. is_set true opens VerifyActivity or
     * BillDetailActivity depending on how long ago LoginTime was. Every branch passes the number
     * without spaces, the current month as yyyyMM in startTime, and a title running from the first
     * of the month to today.
     */
    private void checkSetSecret() {
        ProgressBarMannager.getInstance().showLoading(YouyiFlowBalanceActivity.this);
        HashMap<String, String> paramsA = new HashMap<>();
        String user_id = SharedPreferencesUtils.getStringData(this, "uid", "");
        paramsA.put("user_id", user_id);
        EvveNiaApplication.get().getEvveNiaApi().whetherSetEvveniaServiceSecret(paramsA, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    if (!response.is_set) {  //没有设置过服务密码
                        //需要跳转到设置服务密码页面
                        //格式化时间
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
                        // The day is moved to the 1st only after finish is formatted, so finish
                        // holds today while first, YearmonthDay and startTimeDay describe the
                        // first of the month; dataTitle reads as the year and month followed by
                        // the span from the 1st to today in MM月dd日 form.
                        Calendar calendar = Calendar.getInstance();//日历对象
                        SimpleDateFormat dateFormatFinish = new SimpleDateFormat("MM月dd日");
                        String finish = dateFormatFinish.format(calendar.getTime());//当前日期
                        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
                        String first = formatter.format(calendar.getTime());//本月第一天
                        SimpleDateFormat YearMonth = new SimpleDateFormat("yyyy年MM月");
                        String YearmonthDay = YearMonth.format(calendar.getTime());
                        SimpleDateFormat startTime = new SimpleDateFormat("MM月dd日");
                        String startTimeDay = startTime.format(calendar.getTime());
                        intent = new Intent(YouyiFlowBalanceActivity.this, ActivityServiceSercet.class);
                        intent.putExtra("type", "设置");
                        String str = phone_number;
                        str = str.replace(" ", "");
                        intent.putExtra("phoneNum", str);
                        //设置起始时间
                        intent.putExtra("startTime", first);
                        intent.putExtra("dataTitle", YearmonthDay + "(" + startTimeDay + "-" + finish + ")");
                        intent.putExtra("from_where", "FragmentYouMobile3");
                        startActivity(intent);
                    } else {//需要输入服务密码
                        // Records locally that a password exists before choosing the next screen.
                        SharedPreferencesUtils.saveBooleanData(YouyiFlowBalanceActivity.this, "is_set_service_passpord", true);
                        // A missing LoginTime defaults to now minus 1000 * 60 * 60 * 10 =
                        // 36,000,000 ms (ten hours), which is past the 30-minute limit below, so
                        // the user is sent to VerifyActivity.
                        String logintime = SharedPreferencesUtils.getStringData(YouyiFlowBalanceActivity.this, "LoginTime", System.currentTimeMillis() - 1000 * 60 * 60 * 10 + "");
                        Long LoginTime = Long.parseLong(logintime);
                        // Within 1000 * 60 * 30 = 1,800,000 ms of LoginTime the bill opens
                        // directly; at or past that age, verification comes first.
                        if (System.currentTimeMillis() - LoginTime >= 1000 * 60 * 30) {
                            intent = new Intent(YouyiFlowBalanceActivity.this, VerifyActivity.class);
                        } else {
                            intent = new Intent(YouyiFlowBalanceActivity.this, BillDetailActivity.class);
                        }
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
                        Calendar calendar = Calendar.getInstance();//日历对象
                        SimpleDateFormat dateFormatFinish = new SimpleDateFormat("MM月dd日");
                        String finish = dateFormatFinish.format(calendar.getTime());//当前日期
                        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
                        String first = formatter.format(calendar.getTime());//本月第一天
                        SimpleDateFormat YearMonth = new SimpleDateFormat("yyyy年MM月");
                        String YearmonthDay = YearMonth.format(calendar.getTime());
                        SimpleDateFormat startTime = new SimpleDateFormat("MM月dd日");
                        String startTimeDay = startTime.format(calendar.getTime());
                        // Unlike the set-password branches, this intent carries no from_where
                        // extra.
                        intent.putExtra("type", "设置");
                        String str = phone_number;
                        str = str.replace(" ", "");
                        intent.putExtra("phoneNum", str);
                        intent.putExtra("startTime", first);
                        intent.putExtra("dataTitle", YearmonthDay + "(" + startTimeDay + "-" + finish + ")");
                        startActivity(intent);

                    }
                } else {// 查询失败时进入设置服务密码页面

                    // Any result other than "true" is treated as no password set and opens the
                    // set-password screen, here also without the from_where extra.
                    intent = new Intent(YouyiFlowBalanceActivity.this, ActivityServiceSercet.class);

                    //格式化时间
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
                    Calendar calendar = Calendar.getInstance();//日历对象
                    SimpleDateFormat dateFormatFinish = new SimpleDateFormat("MM月dd日");
                    String finish = dateFormatFinish.format(calendar.getTime());//当前日期
                    calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
                    String first = formatter.format(calendar.getTime());//本月第一天
                    SimpleDateFormat YearMonth = new SimpleDateFormat("yyyy年MM月");
                    String YearmonthDay = YearMonth.format(calendar.getTime());
                    SimpleDateFormat startTime = new SimpleDateFormat("MM月dd日");
                    String startTimeDay = startTime.format(calendar.getTime());
                    intent.putExtra("type", "设置");
                    String str = phone_number;
                    str = str.replace(" ", "");
                    intent.putExtra("phoneNum", str);
                    //设置起始时间
                    intent.putExtra("startTime", first);
                    intent.putExtra("dataTitle", YearmonthDay + "(" + startTimeDay + "-" + finish + ")");
                    startActivity(intent);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only dismisses the dialog and shows a toast; no screen is
                // opened.
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(YouyiFlowBalanceActivity.this, "请检查您的网络状态", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);//刷新请求
        // Only RESULT_OK from the login screen triggers the reload; a cancelled login leaves the
        // logged-out view as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN_SUCCESS:
                    // The number is reread because login stores it in preferences; the query then
                    // starts without checking that it is non-empty.
                    phone_number = SharedPreferencesUtils.getStringData(YouyiFlowBalanceActivity.this, "phone_number", "");
                    getJscProfile();//插卡商超产品
                    mFlow_blance_islogin.setText("友谊通信用户专区");

                    break;
            }
        }
    }

    /**
     * 插卡商超插卡产品接口
     */
    private void getJscProfile() {

        // Posts the number, with spaces removed, as AccessInfo_ObjectId in a JSON body. A reply
        // with result true fills the balance and data fields; any other reply leaves them
        // unchanged. The loading dialog is shown before the request is built and is dismissed in
        // both callbacks.
        try {
            JSONObject jo = new JSONObject();
            jo.put("AccessInfo_ObjectId", phone_number.replace(" ", "").trim());
            //显示加载框
            LoadingMannager.getInstance().showLoading(YouyiFlowBalanceActivity.this);

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constants.url + Constants.jsc_get_profile, jo, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LoadingMannager.getInstance().dismissLoading();
                    // optBoolean yields false when result is missing, so a reply without it
                    // changes nothing on screen.
                    boolean result = response.optBoolean("result");
                    if (result) {
                        JSONObject data = response.optJSONObject("data");
                        // Both values are shown with two decimals rounded half up, so 5.678
                        // becomes "5.68" and 3 becomes "3.00".
                        DecimalFormat df = new DecimalFormat("0.00");
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        DecimalFormat df1 = new DecimalFormat("0.00");
                        df1.setRoundingMode(RoundingMode.HALF_UP);
                        mFlowBalanceConsumption.setText(df.format(data.optDouble("balance")));
                        mFlowBalanceRemainingData.setText(df1.format(data.optDouble("dataLimitValue")));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LoadingMannager.getInstance().dismissLoading();
                    Log.e("jade", "剩余流量，剩余通话volleyError:" + volleyError);
                }
            });
            // Each attempt may take up to 120000 ms (two minutes), with Volley's default retry
            // count and backoff multiplier.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            EvveNiaApplication.get().getRequestQueue().add(jsonRequest);
        } catch (Exception e) {
            // A failure while building the JSON body is only printed; because showLoading follows
            // jo.put, a failure there leaves no dialog open.
            e.printStackTrace();
        }
    }


    /**
     * 获取套餐信息（流量余量、通话余量）
     */
    private void getTaocan() {
        // Posts the number as a form parameter and passes the XML reply to parseTaocanXml, which
        // fills the data and calls fields; errors are only logged.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.url + Constants.query_free_unit, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Volley's StringRequest decodes the body as ISO-8859-1 when the reply names
                    // no charset; encoding back to ISO-8859-1 recovers the raw bytes, which are
                    // then read as UTF-8. If this throws, taocanResponse keeps its earlier value,
                    // and that value is parsed instead.
                    taocanResponse = new String(response.getBytes("ISO-8859-1"), "utf-8");
                    Log.e("newSimType", response + "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //解析Xml报文
                parseTaocanXml(taocanResponse);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("jade", "剩余流量，剩余通话volleyError:" + volleyError);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                // 传递参数
                map.put("AccessInfo_ObjectId", phone_number.replace(" ", "").trim());
                return map;
            }
        };
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    /**
     * 查询当月未出账费用
     */
    private void getUnbilledAmount() {
        // Requests the current month's unbilled charges and hands the raw reply to parseUnbilled,
        // which writes the consumption field; errors are only logged.
        StringRequest request = new StringRequest(Request.Method.GET, Constants.url + Constants.query_unbilled_amount, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseUnbilled(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("jade", "当月消费volleyError:" + volleyError);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // 传递参数
                map.put("ObjectId", phone_number.replace(" ", "").trim());
                return map;

            }

        };
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    /**
     * 解析当月未出账费用
     */
    private void parseUnbilled(String response) {
        // Parses the reply with a namespace-aware SAX parser into UnbilledAmount entries, sums the
        // charge of every entry for this number, and shows the sum divided by 1,000,000 with two
        // decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);

        // 把String转意流
        InputStream is = new ByteArrayInputStream(response.getBytes());
        // 创建解析工厂对象
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // 设置支持XML命名空间
        spf.setNamespaceAware(true);
        try {
            // 创建解析器
            SAXParser parser = spf.newSAXParser();
            // 创建XmlHandler，用来根据XML文档结构特点来创建相应的方法，以处理相应的XML数据
            UnbilledXmlParseHandler xmlParseHandler = new UnbilledXmlParseHandler();
            // 开始解析
            parser.parse(is, xmlParseHandler);
            // 关闭输入流
            is.close();
            // 获取Handler中的数据
            List<UnbilledAmount> unbilledAmountList = xmlParseHandler.getUnbilledAmountList();
            // Running total of charge amounts, which are parsed as whole int values.
            int mPrice = 0;
            if (unbilledAmountList != null && unbilledAmountList.size() > 0) {
                for (int i = 0; i < unbilledAmountList.size(); i++) {
                    String serviceNum = unbilledAmountList.get(i).getServiceNum();
                    // Only entries whose service number equals phone_number with spaces
                    // removed are counted. The request itself sends the number with spaces
                    // removed.
                    if (serviceNum.equals(phone_number.replace(" ", "").trim())) {
                        String chargeAmt = unbilledAmountList.get(i).getUnbilledInfo().getUsageCharge().getChargeAmt();
                        mPrice = mPrice + Integer.parseInt(chargeAmt);
                    }
                }
            }
            // Charges of 1,500,000 and 1,000,000 sum to 2,500,000, shown as "2.50"; a sum of zero
            // or less shows "0.00".
            if (mPrice > 0) {
                mFlowBalanceConsumption.setText("" + df.format(mPrice / 1000000.00));

            } else {
                //mPrice 为0时，显示0.00
                mFlowBalanceConsumption.setText("" + df.format(0));
            }


        } catch (ParserConfigurationException | IOException | SAXException e) {
            // Parser failures are printed and leave the consumption field as it was.
            e.printStackTrace();
        }
    }

    /**
     * 套餐信息解析
     */
    private void parseTaocanXml(String response) {
        // 把String转意流
        InputStream is = new ByteArrayInputStream(response.getBytes());
        // 创建解析工厂对象
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // 设置支持XML命名空间
        spf.setNamespaceAware(true);
        // Parses the package XML with TancanXmlParseHandler, then uses the subscriber type and the
        // free-unit list to fill the remaining data and remaining calls fields.
        try {
            // 创建解析器
            SAXParser parser = spf.newSAXParser();
            // 创建XmlHandler，用来根据XML文档结构特点来创建相应的方法，以处理相应的XML数据
            TancanXmlParseHandler xmlParseHandler = new TancanXmlParseHandler();
            // 开始解析
            parser.parse(is, xmlParseHandler);
            // 关闭输入流
            is.close();

            newSimType = xmlParseHandler.getSubscriber_type();
            // Only subscriber type "2" changes anything here: it hides the bill button.
            switch (newSimType) {

                case "2":
                    flow_balance_zhangdan.setVisibility(View.GONE);
                    break;
            }
            List<FreeUnit> FreeUnitList = xmlParseHandler.getFreeUnitList();
            // Entries are handled in list order, so when two share a measure unit, the later one's
            // text is what remains on screen.
            for (int i = 0; i < FreeUnitList.size(); i++) {
                if (FreeUnitList.get(i).getMeasureUnit().equals("1107")) {
                    // An unused amount of "-1" puts the entry's message text in the field in place
                    // of a number.
                    if (FreeUnitList.get(i).getUnusedAmt().equals("-1")) {
                        mFlowBalanceRemainingData.setText(FreeUnitList.get(i).getMsg());
                    } else {
                        DecimalFormat df1 = new DecimalFormat("0.00");
                        df1.setRoundingMode(RoundingMode.HALF_UP);
                        int unusedAmt = Integer.parseInt(FreeUnitList.get(i).getUnusedAmt());
                        // The amount is divided by 1024 once, and a result of 1024 or more is
                        // divided again and labelled Gb. For example, 2,097,152 gives 2048.0,
                        // shown as "2.00" under the Gb label, while 512,000 gives 500.0, shown as
                        // "500.00" under Mb.
                        float dataNum = (float) ((unusedAmt / 1024.0));
                        mFlow_balance_remaining_data_name.setText(dataNum >= 1024 ? "剩余流量(Gb)" : "剩余流量(Mb)");
                        mFlowBalanceRemainingData.setText(dataNum >= 1024 ? df1.format(dataNum / 1024.0) : df1.format(dataNum));


                    }
                } else if (FreeUnitList.get(i).getMeasureUnit().equals("1003")) {
                    if (FreeUnitList.get(i).getUnusedAmt().equals("-1")) {
                        mFlowBalanceRemainingCalls.setText(FreeUnitList.get(i).getMsg());
                    } else {
                        // The amount is divided by 60 and rounded up, so 125 gives 2.08 and shows
                        // "3", while 120 shows "2".
                        mFlowBalanceRemainingCalls.setText(((int) Math.ceil(Integer.parseInt(FreeUnitList.get(i).getUnusedAmt()) / (double) 60)) + "");
                    }
                }
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            // Failures are printed; fields already set earlier in the loop keep their new values.
            e.printStackTrace();
        }

    }
}
