/*
 * Drives the app's main screen: a five-tab FragmentTabHost inside a DrawerLayout whose left drawer
 * holds two phone top-up forms (youyi and CSQ), a weather, rate and clock panel, and a
 * phone-number list. onCreate wires views, receivers, the AdvertisementService binding, an
 * optional app-version check and location lookup; onResume then picks the tab and decides whether
 * to open AdvertisementActivity. Location fixes flow through a reverse-geocoding request into
 * mCityName and DataBaseManager, then into a weather request that fills the drawer. Top-up taps
 * post an order and, on success, open PayRechargeOnlineActivity. The "remember" preferences carry
 * the guide flags and last advert time across launches.
 */
package com.telvidor.opencard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.evvenia.service.AdvertisementService;
import com.evvenia.service.GetLocationService;
import com.evvenia.update.AppUpdateService;
import com.telvidor.adapter.PhoneNumAdapter;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.aitao.OnlineMallFragment;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.AdvInfo;
import com.telvidor.bean.AdvertisementInfo;
import com.telvidor.bean.GoogleCityInfo;
import com.telvidor.bean.GoogleCityResultInfo;
import com.telvidor.bean.PayRechargeOrdor;
import com.telvidor.bean.WeatherCityInfo;
import com.telvidor.bean.WeatherInfo_V2;
import com.telvidor.bean.entity;
import com.telvidor.db.DataBaseManager;
import com.telvidor.fragment.FragMentPageAiTaoNew;
import com.telvidor.fragment.FragMentPageHome;
import com.telvidor.fragment.FragMentPageMoreNew;
import com.telvidor.fragment.FragMentEvveNia3;
import com.telvidor.fragment.FragmentYouRecharge;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, DrawerLayout.DrawerListener,
        PopupWindow.OnDismissListener {
    /**
     * Eight CSQ amount views, csq_tv_1..4 followed by csq_recharge_tv_1..4, filled in initView;
     * reDraw highlights only the tapped one and resets the other seven, so the two CSQ containers
     * share one selection.
     */
    private ArrayList<TextView> textList = new ArrayList<TextView>();
    View bottomView;
    private FragmentTabHost mTabHost;
    private LayoutInflater layoutInflater;
    private TextView youyi_recharge, csq_recharge_entry;
    private LinearLayout youyi_recharge_container, CSQ_recharge_container;
    private LinearLayout csq_recharge_first_container, csq_recharge_notfirst_container;
    /**
     * Set true by reDraw on the first CSQ amount tap and never cleared in this class;
     * checkeCanSubmit requires it before enabling csq_btn_charge.
     */
    private boolean isCSQSelected;
    private Button youyi_btn_charge, csq_btn_charge;
    /**
     * Amount string sent as charge_type for the youyi order, set in onClick from the tapped
     * amount's label; a label other than the four handled ones leaves the previous value in place.
     */
    private String youyi_money;
    /**
     * CSQ charge_type, fixed per tapped view: "5.00", "10.00", "15.00" or "20.00".
     */
    private String csq_money;
    private TextView errorcontent, tishititle, csq_tv_1, csq_tv_2, csq_tv_3, csq_tv_4, goto_operator_selection;
    private Button confirm, cancle;
    private Dialog errordialog;
    private EditText editTextWithDelete, csq_etwithdel;
    private ImageView ivDel;
    LinearLayout ll, ll_home;

    /**
     * Message posted by getversion when the server version compares higher; mHandler answers it by
     * building the update dialog.
     */
    private static final int MAIN_START = 222;
    /**
     * Static, so it outlives this instance; the home-key receiver sets it when the user leaves
     * while the first tab is showing.
     */
    public static boolean isUpdate = false;
    private TextView tvMonth;
    String urlroot;
    String url;
    private ImageButton mIb_over;

    private static final String ADV_LAST_TIME = "adv_last_time";
    /**
     * mHandler hides mAdvView on this message; ib_over and setAdv both empty the handler queue
     * before sending it.
     */
    private final int ADV_GONE = 1; // 进入APP，广告页面消失

    /**
     * Parallel arrays indexed by tab position: fragment class, icon and label of each tab. The
     * loop in initView runs over fragmentArray.length, so all three must keep the same length and
     * order.
     */
    private Class[] fragmentArray = {FragMentPageHome.class, FragMentPageAiTaoNew.class,
            OnlineMallFragment.class, FragmentYouRecharge.class, FragMentPageMoreNew.class};

    private int[] mImageViewArray = {R.drawable.tab_home, R.drawable.tab_opencord,
            R.drawable.tab_mail, R.drawable.tab_recharge, R.drawable.tab_more};

    /**
     * Each label is also the tab's tag, which onTabChanged compares against and the home-key
     * receiver passes to findFragmentByTag.
     */
    private String[] mTextviewArray = {"新闻", "生活", "商城", "充值", "我的"};// 底部tab标记

    /**
     * True while an AdvertisementActivity launched from onResume is pending; it blocks a second
     * launch and is cleared only when onActivityResult receives RESULT_OK for HAVE_ADV.
     */
    private boolean mHavaAdv = false;
    /**
     * Tab index that onResume restores; updated by the tab-change listener, the "from" launch
     * extra and the "tab" result of the advert screen.
     */
    private int mCurrent = 0;
    private DrawerLayout mDrawerLayout;
    private PopupWindow mPopupWindow;
    /**
     * Keys in the "remember" preferences; true, which is also the default when absent, means the
     * guide has not been completed yet.
     */
    private String GUIDE_HOME_FLAG = "show_home_gudie";
    private String GUIDE_MENU_FLAG = "show_menu_gudie";
    /**
     * Assigned at the end of intent(); onResume, onWindowFocusChanged, the drawer callbacks and
     * the back handler all read it, so intent() must run in onCreate before any of them.
     */
    private SharedPreferences mSp;

    /**
     * Becomes true once a youyi amount is tapped; the performClick at the end of initCharge sets
     * it at startup.
     */
    private boolean isSelected = false;

    /**
     * Static flag meaning the app is returning to the foreground, which lets onResume refresh
     * advert data and possibly show the advert screen. Set by the home-key receiver and the home
     * key event, cleared once an advert screen is shown or returns OK.
     */
    public static boolean isBackRunning = true;
    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which carries a reason extra; only the home-key
     * reason is acted on, other reasons and actions are ignored.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {

        String SYSTEM_REASON = "reason";

        String SYSTEM_HOME_KEY = "homekey";// home key

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    isBackRunning = true;
                    // On the first tab, closes the home fragment's popup; the fragment is found by
                    // its tab tag mTextviewArray[0] and may be null if it was never created, hence
                    // the check.
                    if (mTabHost.getCurrentTab() == 0) {
                        FragMentPageHome home = (FragMentPageHome) getSupportFragmentManager()
                                .findFragmentByTag(mTextviewArray[0]);
                        if (home != null) {
                            home.closePopUpWindow();

                        }

                        isUpdate = true;
                    }

                }
            }

        }
    };

    private TextView mWindView, mHumidityView, mCityNameView, mTemperatureView, mDateView,
            mRmbView, mDollarView, ivWeather;

    /**
     * Created with the no-argument constructor on the activity's thread, so messages sent from
     * network callbacks are handled on the main thread, where views and dialogs can be touched.
     */
    private Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ADV_GONE:
                    mAdvView.setVisibility(View.GONE);
                    break;
                case MAIN_START:
                    dialog();
                    break;
            }
        }
    };
    private LocationManager mLocationManager;
    private String mLocationProvider;
    private FrameLayout mAdvView;
    private ImageView mAdv;
    public AdvertisementInfo mData = null;
    String versionurl = "";// 应用下载地址
    String versionupdate = "0";// 应用是否强制更新
    Dialog updatedialog;
    private CheckBox cb, csq_cb;
    String much;
    /**
     * Request code for AdvertisementActivity; onActivityResult matches it to read back the tab to
     * show.
     */
    private int HAVE_ADV = 9;
    private String mCityName;
    ScrollView sc;
    /**
     * Display height in pixels, read in initCharge; a focused phone field scrolls the form to a
     * third of it.
     */
    private int screenHeight = 0;
    /**
     * Target path for the downloaded APK inside the app's internal files directory, built in
     * onCreate and handed to AppUpdateService.
     */
    private String mSavePath;

    /**
     * Set by reDraw according to which csq_recharge_tv view was tapped; taps on csq_tv_1..4 leave
     * them unchanged.
     */
    Boolean isChange1 = false;
    Boolean isChange2 = false;
    Boolean isChange5 = false;
    Boolean isChange10 = false;
    SharedPreferences sp;
    private String mAreacode;
    private TextView CSQ_area;
    /**
     * Dialling prefix sent with CSQ orders, read from preferences with "34" as default; youyi
     * orders always send "34" regardless.
     */
    private String mPrefix;
    public static final String PROMPTUPDATE = "prompt_update";// 0-未提示更新,1-已提示更新

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * Null until onServiceConnected runs, which happens some time after bindService returns;
     * GetAdvertismentInfo skips the download request while it is still null.
     */
    private AdvertisementService.MyBinder myBinder;
    /**
     * Result of bindService; onDestroy unbinds only when it is true and then clears it, so the
     * connection is released once.
     */
    boolean isBind;
    Dialog ruleDialog;
    TextView tvCancel, tvFinish, tvTishi;
    private boolean isShowMenuGuid = true;
    public static int SEX_GET = 4003;
    public static int STATE_GET = 4002;

    /**
     * Setup order matters: setContentView precedes initStatus and initView, which look up views;
     * initView assigns the fields used by the setOnClickListener calls that follow and by
     * initCharge; intent() assigns mSp before onResume reads it; getLocation needs
     * mLocationManager and mCityNameView already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavePath = getFilesDir().getAbsolutePath() + File.separator + "EvveNia.apk";
        EvveNiaApplication.OnLINE = true;
        setContentView(R.layout.activity_main);
        initStatus();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 添加列表
        EvveNiaApplication.exitadd(this);
        // 初始化控件
        initView();
        ivDel.setOnClickListener(this);
        mIb_over.setOnClickListener(this);
        mAdv.setOnClickListener(this);
        youyi_recharge.setOnClickListener(this);

        // 注册home监听广播
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // The "config" preferences hold the account values phone_number, mUnionId and uid that
        // both order methods send.
        sp = getSharedPreferences("config", Activity.MODE_PRIVATE);
        registUpdateCityName();
        intent();
        // The version check runs only while PROMPTUPDATE is 0; cancelling or backing out of the
        // update dialog stores 1, so later launches skip the request entirely.
        if (SharedPreferencesUtils.getIntData(this, PROMPTUPDATE, 0) == 0)
            getversion();// 获取app版本

        // 给充值页面赋值
        initCharge();
        getLocation();
        startService(new Intent(this, GetLocationService.class));
        // Prefix and area label for the CSQ form, with built-in defaults when nothing has been
        // saved yet.
        mPrefix = SharedPreferencesUtils.getStringData(this, "prefix", "34");
        mAreacode = SharedPreferencesUtils.getStringData(this, "areacode", "ES +34");
        CSQ_area.setText(mAreacode);


    }

    /**
     * Registers UpdateCityNameBroadcastReceiver for UPDATE_CITY_NAME and keeps the instance in
     * broadcastReceiver, which onDestroy unregisters.
     */
    private void registUpdateCityName() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_CITY_NAME);
        broadcastReceiver = new UpdateCityNameBroadcastReceiver();
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Only on API 19 and 20 (KITKAT up to but not including LOLLIPOP): makes the status bar
     * translucent, lays a Theme_Color strip of status-bar height over the decor view, and pads
     * both drawer children by that height so their content starts below it. Must run after
     * setContentView, since it looks up dl_layout.
     */
    private void initStatus() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 在根视图中添加一个状态栏颜色的View
            View statusBarView = new View(this);
            int statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            LinearLayout.LayoutParams lp_status = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(lp_status);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.Theme_Color));
            ViewGroup mContentView = (ViewGroup) getWindow().getDecorView();
            mContentView.addView(statusBarView);

            /*
             * 设置抽屉内容的根视图，android:fitsSystemWindows="true"，且在顶部留出状态栏的高度
             */
            ViewGroup rootView = (ViewGroup) ((ViewGroup) this.findViewById(R.id.dl_layout)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setPadding(0, getStatusBarHeight(this), 0, 0);
            rootView.setClipToPadding(true);

            // 侧滑窗口同样在顶部留出状态栏的高度
            ViewGroup mLeftLayout = (ViewGroup) ((ViewGroup) this.findViewById(R.id.dl_layout)).getChildAt(1);
            mLeftLayout.setFitsSystemWindows(true);
            mLeftLayout.setPadding(0, getStatusBarHeight(this), 0, 0);
            mLeftLayout.setClipToPadding(true);

        }
    }

    /**
     * Builds both top-up forms: phone fields with watchers, amount views, agreement checkboxes and
     * focus scrolling. It ends by choosing the CSQ container from the saved phone number and
     * clicking the first youyi amount. Depends on initView having found the CSQ containers.
     */
    private void initCharge() {
        bottomView = findViewById(R.id.bottomView);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        sc = (ScrollView) findViewById(R.id.sc);

        editTextWithDelete = (EditText) findViewById(R.id.youyi_etwithdel);
        csq_etwithdel = (EditText) findViewById(R.id.csq_etwithdel);
        editTextWithDelete.setInputType(InputType.TYPE_CLASS_PHONE);

        // Phone number saved after the last successful order; it prefills csq_etwithdel and
        // decides below which CSQ container is shown.
        String userName = SharedPreferencesUtils.getStringData(this, "phonenum", "");
        Log.v("debuglog", "主界面的电话号码：" + userName);
        // All three watcher phases call checkeCanSubmit, so both buttons follow every edit of
        // either field.
        editTextWithDelete.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

                checkeCanSubmit();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                checkeCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                checkeCanSubmit();
            }
        });
        // Set before the CSQ watcher is attached, so this does not call checkeCanSubmit, which
        // would need the buttons that are only looked up further down.
        csq_etwithdel.setText(userName);
        csq_etwithdel.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                checkeCanSubmit();

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                checkeCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                checkeCanSubmit();
            }
        });
        youyi_btn_charge = (Button) findViewById(R.id.youyi_btn_charge);
        csq_btn_charge = (Button) findViewById(R.id.csq_btn_charge);
        goto_operator_selection = (TextView) findViewById(R.id.goto_operator_selection);
        youyi_btn_charge.setOnClickListener(this);
        csq_btn_charge.setOnClickListener(this);
        goto_operator_selection.setOnClickListener(this);

        TextView tv_1 = (TextView) findViewById(R.id.youyi_tv_1);
        alist.add(tv_1);
        alist.add((TextView) findViewById(R.id.youyi_tv_2));
        alist.add((TextView) findViewById(R.id.youyi_tv_3));
        alist.add((TextView) findViewById(R.id.youyi_tv_4));
        for (TextView tv : alist) {
            tv.setOnClickListener(this);
        }
        cb = (CheckBox) findViewById(R.id.youyi_cb);
        csq_cb = (CheckBox) findViewById(R.id.csq_cb);
        // csq_cb only re-evaluates the buttons; csq_btn_charge requires it checked.
        csq_cb.setOnCheckedChangeListener((b, c) -> checkeCanSubmit());
        cb.setSelected(true);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // setChecked with the state the box already has does nothing in CompoundButton, so
                // these calls do not re-enter the listener; the effective work is the
                // checkeCanSubmit call.
                if (cb.isChecked()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
                checkeCanSubmit();
            }
        });

        TextView youyi_read_txt = (TextView) findViewById(R.id.youyi_read_txt);
        youyi_read_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WebTxtActivity.class);
                startActivity(intent);
            }
        });
        // On focus the bottom spacer is shown and the form scrolls to a third of the screen
        // height, e.g. 640 px on a 1920 px display; on losing focus it scrolls back to the top and
        // hides the soft keyboard.
        editTextWithDelete.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    bottomView.setVisibility(View.VISIBLE);
                    sc.smoothScrollTo(0, screenHeight / 3);
                } else {
                    // 此处为失去焦点时的处理内容
                    sc.smoothScrollTo(0, 0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }

            }
        });
        csq_etwithdel.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    bottomView.setVisibility(View.VISIBLE);
                    sc.smoothScrollTo(0, screenHeight / 3);
                } else {
                    // 此处为失去焦点时的处理内容
                    sc.smoothScrollTo(0, 0);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }

            }
        });
        // No saved number shows the first-use CSQ container; any saved number shows the other one.
        if(TextUtils.isEmpty(userName)){
            csq_recharge_first_container.setVisibility(View.VISIBLE);
            csq_recharge_notfirst_container.setVisibility(View.GONE);
        }else{
            csq_recharge_first_container.setVisibility(View.GONE);
            csq_recharge_notfirst_container.setVisibility(View.VISIBLE);
        }
        // Selects the first youyi amount through onClick, which sets youyi_money and isSelected
        // and runs checkeCanSubmit; cb, csq_cb and both buttons are assigned above, as that call
        // needs.
        tv_1.performClick();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and the
        // result then stays 0.
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Refreshes the drawer's city label from DataBaseManager whenever UPDATE_CITY_NAME is
     * broadcast; setCityNameGetWeather is what writes the name there.
     */
    private class UpdateCityNameBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mCityNameView.setText(DataBaseManager.getInstance().getCityName());
        }
    }

    ListView lv_phone_num;
    PhoneNumAdapter phoneNumAdapter;

    /**
     * Binds AdvertisementService, reads the launch extras and, when "click" is true, opens the
     * detail screen for Constants.mlauncherInfo according to its type "1" to "4"; other types open
     * nothing. Finally opens the "remember" preferences into mSp.
     */
    public void intent() {
        Bundle extras = getIntent().getExtras();

        Intent service = new Intent(this, AdvertisementService.class);
        isBind = bindService(service, connection, Context.BIND_AUTO_CREATE);

        // Missing extras count as not clicked and as no advert data.
        boolean adClicked = extras != null && extras.getBoolean("click");
        mData = extras != null ? (AdvertisementInfo) extras.getSerializable("data") : null;

        if (adClicked) {
            // These branches read Constants.mlauncherInfo, so a click launch needs it already set;
            // detail_id goes through Integer.parseInt, which throws NumberFormatException for text
            // that is not a decimal integer.
            if (Constants.mlauncherInfo.type.equals("2")) {
                Intent intent2 = new Intent(this, AdwardsDetailActivity.class);
                intent2.putExtra("banner_detail_url", Constants.bannerdetail
                        + Constants.mlauncherInfo.detail_id);
                intent2.putExtra("title", Constants.mlauncherInfo.title);
                intent2.putExtra("banner_id", Integer.parseInt(Constants.mlauncherInfo.detail_id));
                intent2.putExtra("type", Constants.mlauncherInfo.item_type);
                intent2.putExtra("pre_image", Constants.mlauncherInfo.image);

                startActivity(intent2);
            }
            if (Constants.mlauncherInfo.type.equals("1")) {
                Intent intent5 = new Intent(this, NewDetailActivity.class);// 新闻详情
                intent5.putExtra(
                        "url",
                        Constants.url + Constants.articledetail
                                + Constants.mlauncherInfo.detail_id);
                intent5.putExtra("title", Constants.mlauncherInfo.title);
                intent5.putExtra("article_id", Integer.parseInt(Constants.mlauncherInfo.detail_id));
                startActivity(intent5);

            }

            if (Constants.mlauncherInfo.type.equals("3")) {
                Intent intent = new Intent(this, InformationWebActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("item_id", Integer.parseInt(Constants.mlauncherInfo.detail_id));
                startActivity(intent);
            }

            // Type "4" opens the same screen as type "2" but sends type "3" instead of item_type.
            if (Constants.mlauncherInfo.type.equals("4")) {
                Intent intent11 = new Intent(this, AdwardsDetailActivity.class);
                intent11.putExtra("banner_detail_url", Constants.bannerdetail
                        + Constants.mlauncherInfo.detail_id);
                intent11.putExtra("title", Constants.mlauncherInfo.title);
                intent11.putExtra("banner_id", Integer.parseInt(Constants.mlauncherInfo.detail_id));
                intent11.putExtra("type", "3");
                intent11.putExtra("pre_image", Constants.mlauncherInfo.image);

                startActivity(intent11);

            }
        }
        mSp = getSharedPreferences("remember", Context.MODE_PRIVATE);
    }

    String form = "";

    /**
     * The cast only succeeds when AdvertisementService returns its MyBinder from a service in this
     * process. Disconnection leaves myBinder as it was.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (AdvertisementService.MyBinder) service;

        }
    };

    /**
     * Looks up the advert, recharge, drawer and weather views, builds textList, routes application
     * messages to tab switches, creates the tabs, applies a "from" launch extra, and fills the
     * weather panel with placeholders.
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        mAdv = (ImageView) findViewById(R.id.iv_adv);
        mAdvView = (FrameLayout) findViewById(R.id.fl_adv);
        ivWeather = (TextView) findViewById(R.id.iv_weather);
        tvMonth = (TextView) findViewById(R.id.tvMonth);

        ivDel = (ImageView) findViewById(R.id.youyi_ivDel);
        mIb_over = (ImageButton) findViewById(R.id.ib_over);
        youyi_recharge = (TextView) findViewById(R.id.youyi_recharge);
        CSQ_area = (TextView) findViewById(R.id.csq_area);
        csq_recharge_entry = (TextView) findViewById(R.id.csq_recharge_entry);
        youyi_recharge_container = (LinearLayout) findViewById(R.id.youyi_recharge_container);
        CSQ_recharge_container = (LinearLayout) findViewById(R.id.CSQ_recharge_container);
        csq_recharge_first_container = (LinearLayout) findViewById(R.id.csq_recharge_first_container);
        csq_recharge_notfirst_container = (LinearLayout) findViewById(R.id.csq_recharge_notfirst_container);
        ll = (LinearLayout) findViewById(R.id.ll_youyi);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        

        csq_tv_1 = (TextView) findViewById(R.id.csq_tv_1);
        csq_tv_2 = (TextView) findViewById(R.id.csq_tv_2);
        csq_tv_3 = (TextView) findViewById(R.id.csq_tv_3);
        csq_tv_4 = (TextView) findViewById(R.id.csq_tv_4);
        textList.add(csq_tv_1);
        textList.add(csq_tv_2);
        textList.add(csq_tv_3);
        textList.add(csq_tv_4);
        csq_tv_1.setOnClickListener(this);
        csq_tv_2.setOnClickListener(this);
        csq_tv_3.setOnClickListener(this);
        csq_tv_4.setOnClickListener(this);
        // The csq_recharge_tv views are appended after csq_tv_1..4, giving textList its eight
        // entries for reDraw.
        for (int id : new int[]{R.id.csq_recharge_tv_1, R.id.csq_recharge_tv_2, R.id.csq_recharge_tv_3, R.id.csq_recharge_tv_4}) {
            TextView tv = (TextView) findViewById(id);
            textList.add(tv);
            tv.setOnClickListener(this);
        }
        csq_recharge_entry.setOnClickListener(this);
        Tool.onEvent(getApplicationContext(), "1", "1");
        // 实例化TabHost对象，得到TabHost
        layoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Application messages "1" to "4" select tabs 0 to 3; any other value is ignored.
        EvveNiaApplication.get().setmOnMessageListener(new EvveNiaApplication.OnMessageListener() {

            @Override
            public void clickMessage(final String message) {
                switch (message) {
                    case "1":
                        mTabHost.setCurrentTab(0);
                        break;
                    case "2":
                        mTabHost.setCurrentTab(1);
                        break;
                    case "3":
                        mTabHost.setCurrentTab(2);
                        break;
                    case "4":
                        mTabHost.setCurrentTab(3);
                        break;
                }
            }
        });
        // setup must precede addTab; realtabcontent is the container the tab fragments are placed
        // into.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_layout);
        lv_phone_num = (ListView) findViewById(R.id.lv_phone_num);
        mDrawerLayout.setDrawerListener(this);

        int count = fragmentArray.length;
        // Each tab's tag is its label, which findFragmentByTag and onTabChanged rely on.
        for (int i = 0; i < count; i++) {
            // 为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        // A "from" extra of "success" opens tab 2 and "mobile" tab 1; mCurrent is set as well so
        // onResume's restore keeps that tab.
        if (getIntent().getExtras() != null) {
            form = getIntent().getExtras().getString("from");
        }
        if ("success".equals(form)) {
            mCurrent = 2;
            mTabHost.setCurrentTab(2);
        } else if ("mobile".equals(form)) {
            mCurrent = 1;
            mTabHost.setCurrentTab(1);
        }
        // Static hook: whenever that fragment delivers a list, the drawer's phone list gets a
        // fresh adapter over it.
        FragMentEvveNia3.setmPhoneNum(new FragMentEvveNia3.PhoneNum() {

            @Override
            public void setPhone(List<entity> list) {
                phoneNumAdapter = new PhoneNumAdapter(list, MainActivity.this);
                lv_phone_num.setAdapter(phoneNumAdapter);
            }
        });
        // Registered after the initial tab selection above, so that selection does not run it.
        // Only the first tab (label mTextviewArray[0]) unlocks the drawer, hides ll and shows
        // ll_home; every other tab locks the drawer closed.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                mCurrent = mTabHost.getCurrentTab();

                if ("新闻".equals(tabId)) {
                    View view=findViewById(R.id.ll_menu);
                    if ("新闻".equals(tabId)) {
                        ll.setVisibility(View.GONE);
                        ll_home.setVisibility(View.VISIBLE);
                        view.setBackgroundColor(getResources().getColor(R.color.white));

                    } else if ("友谊通信".equals(tabId)) {
                        ll.setVisibility(View.VISIBLE);
                        ll_home.setVisibility(View.GONE);
                        view.setBackgroundColor(Color.WHITE);

                    }
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                } else {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        });
        mCityNameView = (TextView) findViewById(R.id.tv_city_name);
        mWindView = (TextView) findViewById(R.id.tv_wind_power);
        mHumidityView = (TextView) findViewById(R.id.tv_humidity);
        mTemperatureView = (TextView) findViewById(R.id.tv_temperature);
        mDateView = (TextView) findViewById(R.id.tv_date);
        mRmbView = (TextView) findViewById(R.id.tv_rmb);
        mDollarView = (TextView) findViewById(R.id.tv_dollar);
        // City name stored by an earlier run; initWeatherView then shows placeholder wind and
        // humidity until real weather arrives.
        mCityName = DataBaseManager.getInstance().getCityName();
        initWeatherView();
    }

    /**
     * Shows a full-screen, focusable guide image. The drawable id is stored as the button's tag,
     * which onClick reads to tell the home guide from the menu guide. Assigning mPopupWindow also
     * stops onWindowFocusChanged from opening the drawer again.
     */
    private void showGuidePopupWindow(int res) {
        View view = View.inflate(this, R.layout.guide_layout, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
        iv.setImageResource(res);
        View ib_i_konw = view.findViewById(R.id.ib_i_konw);
        ib_i_konw.setOnClickListener(this);

        ib_i_konw.setTag(res);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(this);
        CommonUtils.addScreenBg(mPopupWindow, this);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Formats wind_label and humidity_label with a placeholder and splits each at its newline, so
     * both strings need at least one newline or index 1 is out of range. Line one is drawn in
     * Theme_Color at 44 px except its last three characters (wind) or last character (humidity) at
     * 22 px; line two is grey at 20 px. For a six-character wind line, indices 0–2 get 44 px and
     * 3–5 get 22 px.
     */
    private void initWeatherView() {
        String windLabel = getString(R.string.wind_label);
        windLabel = String.format(windLabel, "未知");
        String[] windStr = windLabel.split("\n");

        String humidityLabel = getString(R.string.humidity_label);
        humidityLabel = String.format(humidityLabel, "未知");
        String[] humidityStr = humidityLabel.split("\n");


        // 设置 风力 天气信息
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString numSpannable = new SpannableString(windStr[0]);
        numSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Theme_Color)), 0, numSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first wind line must have at least three characters, otherwise the end index is
        // negative and setSpan throws.
        numSpannable.setSpan(new AbsoluteSizeSpan(44), 0, numSpannable.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpannable.setSpan(new AbsoluteSizeSpan(22), numSpannable.length() - 3, numSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(numSpannable);
        ssb.append("\n");
        SpannableString labelSpannable = new SpannableString(windStr[1]);
        labelSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Color_90)),0,labelSpannable.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpannable.setSpan(new AbsoluteSizeSpan(20),0,labelSpannable.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(labelSpannable);
        mWindView.setText(ssb);
        ssb.clear();

        // 设置 湿度 的天气信息
        numSpannable = new SpannableString(humidityStr[0]);
        numSpannable.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.Theme_Color)), 0, numSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        numSpannable.setSpan(new AbsoluteSizeSpan(44),
                0, numSpannable.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpannable.setSpan(new AbsoluteSizeSpan(22),
                numSpannable.length() - 1, numSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(numSpannable);
        ssb.append("\n");
        labelSpannable = new SpannableString(humidityStr[1]);
        labelSpannable.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.Color_90)), 0, labelSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        labelSpannable.setSpan(new AbsoluteSizeSpan(20), 0, labelSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(labelSpannable);
        mHumidityView.setText(ssb);

    }

    /**
     * Resumes analytics, retries location after a settings visit, chooses the tab, then decides on
     * the advert screen. A PushType extra "1" to "4" selects tabs 0 to 3 and is removed afterwards
     * so the next resume falls back to mCurrent.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause for session tracking.
        MobclickAgent.onResume(this);
        // getLocationAgain is false only after initGPS has sent the user to location settings.
        if (!getLocationAgain) {
            getLocationAgain = true;
            getLocation();
        }
        String type = getIntent().getStringExtra("PushType");
        if(type!=null&&!Objects.equals(type, "")){
            switch (type) {
                case "1":
                    mTabHost.setCurrentTab(0);
                    break;
                case "2":
                    mTabHost.setCurrentTab(1);
                    break;
                case "3":
                    mTabHost.setCurrentTab(2);
                    break;
                case "4":
                    mTabHost.setCurrentTab(3);
                    break;
            }
            getIntent().removeExtra("PushType");
        }else{
            mTabHost.setCurrentTab(mCurrent);
        }

        // First resume in the process (mIsFirst is static) with the home guide done and advert
        // data in the application: opens AdvertisementActivity at once, without the time check
        // used below.
        if (mIsFirst && !mSp.getBoolean(GUIDE_HOME_FLAG, true)
                && EvveNiaApplication.get().getAdV() != null
                && EvveNiaApplication.get().getAdV().getData().size() != 0) {
            Intent i = new Intent(this, AdvertisementActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(i, HAVE_ADV);
            mHavaAdv = true;
            mIsFirst = false;

        } else {
            // Later resumes act only after a return to the foreground with no advert screen
            // pending: refresh advert data, fall back to the copy saved in preferences, and show
            // the advert screen when the guide is done, CommonUtils.timeDiff accepts the gap since
            // ADV_LAST_TIME (0 when never stored) and data exists.
            if (isBackRunning && !mHavaAdv) {
                GetAdvertismentInfo();
                if (EvveNiaApplication.get().getAdV() == null) {
                  EvveNiaApplication.get().setAdv(SharedPreferencesUtils.getAdv(this));
                }
                if (EvveNiaApplication.get().getAdV() != null && !mSp.getBoolean(GUIDE_HOME_FLAG, true)
                        && CommonUtils.timeDiff(System.currentTimeMillis(), mSp.getLong(ADV_LAST_TIME, 0))
                        && EvveNiaApplication.get().getAdV().getData().size() != 0) {
                    Intent i = new Intent(this, AdvertisementActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(i, HAVE_ADV);
                    // The stored time feeds the next timeDiff check; the double-back exit removes
                    // it.
                    mSp.edit().putLong(ADV_LAST_TIME, System.currentTimeMillis()).apply();
                    isBackRunning = false;
                    mHavaAdv = true;
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // ChangeCountry is reset on every pause of this screen.
        EvveNiaApplication.ChangeCountry = false;
    }

    /**
     * While the menu guide is pending on the first tab and no guide popup has been created yet,
     * any focus change opens the left drawer, which then shows the menu guide from onDrawerOpened.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mTabHost.getCurrentTab() == 0 && mSp.getBoolean(GUIDE_MENU_FLAG, true)) {
            if (mPopupWindow == null) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    }

    /**
     * Bounds must be set before setCompoundDrawables, which draws nothing without them; the icon
     * is placed above the label.
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);

        Drawable drawable = getResources().getDrawable(mImageViewArray[index]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView tv = (TextView) view.findViewById(R.id.imageview);
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setText(mTextviewArray[index]);

        return view;
    }

    private long exitTime = 0;

    public static final String UPDATE_CITY_NAME = "UPDATE_CITY_NAME";
    public static boolean mIsFirst = true;
    UpdateCityNameBroadcastReceiver broadcastReceiver;

    /**
     * First back press shows a toast and records the time; a second within 2000 ms exits. E.g.
     * presses at 10,000 and 11,500 ms differ by 1,500, so the app exits; a second press at 12,500
     * ms only re-arms the timer. Back key-downs without repeat are consumed here and never reach
     * super.
     */
    @SuppressLint("ApplySharedPref") @SuppressWarnings("deprecation")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {

            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastManager.getInstance().show(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
                exitTime = System.currentTimeMillis();
            } else {
                // Removing ADV_LAST_TIME makes the next launch compare against the default 0 in
                // onResume's timeDiff check.
                mSp.edit().remove(ADV_LAST_TIME).apply();
                EvveNiaApplication.exitf();
                this.finish();
            }
            return true;
        }

        // A home key-down marks the app as returning, so the next onResume may refresh and show
        // adverts.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_HOME)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            isBackRunning = true;
        }
        return super.dispatchKeyEvent(event);

    }

    /**
     * Fetches advert data; on a true result it is saved to preferences, where onResume can fall
     * back to it, and the bound service is asked to download, which is skipped while the binding
     * is still pending. Errors are ignored.
     */
    public void GetAdvertismentInfo() {
        EvveNiaApplication.get().getEvveNiaApi()
                .getadvertisementV2(new Response.Listener<AdvInfo>() {

                    @Override
                    public void onResponse(AdvInfo response) {
                        if (response.isResult()) {
                            SharedPreferencesUtils.saveAdv(MainActivity.this, response);
                            if (myBinder != null) {
                                myBinder.startDownload();
                            }

                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }

    /**
     * Non-cancelable, left-aligned dialog shown after the guides. tv_cancel ends the process,
     * tv_finish marks both guides done and removes the screen dim, and tishi_content opens
     * WebTxtActivity.
     */
    private void homeGuideAgainDialog() {
        ruleDialog = new Dialog(this, R.style.keyintent_dialog);
        ruleDialog.setContentView(R.layout.guide_again_dialog);
        Window w = ruleDialog.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        CommonUtils.showScreenBg(this);
        w.setGravity(Gravity.LEFT);
        tvCancel = (TextView) ruleDialog.findViewById(R.id.tv_cancel);
        tvFinish = (TextView) ruleDialog.findViewById(R.id.tv_finish);
        tvTishi = (TextView) ruleDialog.findViewById(R.id.tishi_content);
        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvTishi.setOnClickListener(this);
        ruleDialog.setCancelable(false);
        ruleDialog.show();
    }

    /**
     * Single click handler for the activity's views, the guide popup and the update dialog,
     * dispatched by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_over:
                // removeCallbacksAndMessages(null) empties the whole queue, including a pending
                // MAIN_START, before hiding the advert view.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(ADV_GONE);
                break;
            case R.id.iv_adv:
                setAdv();
                break;
            case R.id.version_cancle:
                // Records that the prompt was shown, so getversion is skipped on later launches.
                // versionupdate is reset to "0" first, so cancel closes the dialog and fetches
                // adverts rather than finishing.
                SharedPreferencesUtils.saveIntData(this, PROMPTUPDATE, 1);
                versionupdate = "0";
                if (versionupdate.equals("0")) {
                    updatedialog.cancel();
                    GetAdvertismentInfo();
                } else {
                    finish();
                }
                break;
            case R.id.version_update:
                // On Android 6 and later without write permission, requests it with code 200 and
                // returns before the dialog is cancelled, leaving it open for another tap.
                if (Tool.checksd()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, permissions, 200);
                            return;
                        }
                    }
                    downloadAPK();
                } else {
                    ToastManager.getInstance().show(getApplicationContext(), "无SD卡", Toast.LENGTH_SHORT);
                }
                // After starting the download, versionupdate "0" continues to advert loading; any
                // other value finishes this activity.
                updatedialog.cancel();
                if (versionupdate.equals("0")) {
                    GetAdvertismentInfo();
                } else {
                    finish();
                }
                break;
            case R.id.youyi_ivDel:
                editTextWithDelete.setText("");
                break;
            case R.id.youyi_recharge:
                CSQ_recharge_container.setVisibility(View.GONE);
                youyi_recharge_container.setVisibility(View.VISIBLE);
                youyi_recharge.setBackgroundColor(Color.parseColor("#ff0000"));
                youyi_recharge.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.youyi_tv_1:
            case R.id.youyi_tv_2:
            case R.id.youyi_tv_3:
            case R.id.youyi_tv_4:
                // Highlights only the tapped view and maps its label to youyi_money, e.g. "10€"
                // gives "10.00".
                for (TextView tv : alist) {
                    if (tv == v) {
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tv.setBackgroundResource(R.drawable.shape_pressed_tv);
                        much = tv.getText().toString();
                        switch (much) {

                            case "5€":
                                youyi_money = "5.00";
                                break;
                            case "10€":
                                youyi_money = "10.00";
                                break;
                            case "20€":
                                youyi_money = "20.00";
                                break;
                            case "40€":
                                youyi_money = "40.00";
                                break;
                        }

                    } else {
                        tv.setTextColor(getResources().getColor(R.color.black));
                        tv.setBackgroundResource(R.drawable.shape_unpressed_tv);
                    }
                }
                isSelected = true;
                checkeCanSubmit();
                break;
            case R.id.youyi_btn_charge:
                setYouyiOrder();

                break;
            // Closes the drawer and switches to tab index 3.
            case R.id.goto_operator_selection:
                mDrawerLayout.closeDrawers();
                mTabHost.setCurrentTab(3);
                break;
            // Each amount has two views, one per CSQ container, and both map to the same csq_money
            // before reDraw.
            case R.id.csq_recharge_tv_1:
            case R.id.csq_tv_1:
                csq_money = "5.00";
                reDraw(v);

                break;
            case R.id.csq_recharge_tv_2:
            case R.id.csq_tv_2:
                csq_money = "10.00";
                reDraw(v);
                break;
            case R.id.csq_recharge_tv_3:
            case R.id.csq_tv_3:
                csq_money = "15.00";
                reDraw(v);
                break;
            case R.id.csq_recharge_tv_4:
            case R.id.csq_tv_4:
                csq_money = "20.00";
                reDraw(v);
                break;
            // Opens RechargeOnlineActivity2 with change_fragment 0.
            case R.id.csq_recharge_entry:
                Intent intent = new Intent(this, RechargeOnlineActivity2.class);
                intent.putExtra("change_fragment", 0);
                startActivity(intent);
                break;
            case R.id.csq_btn_charge:
                setCSQOrder();
                break;
            case R.id.tishi_content:
                Intent intent2 = new Intent(this, WebTxtActivity.class);
                intent2.putExtra("type", "yingsi");
                startActivity(intent2);
                break;
            // The tag holds the guide drawable id set in showGuidePopupWindow. Home guide: mark it
            // done, dismiss, show the follow-up dialog. Menu guide: dismiss and close the drawer;
            // closing triggers onDrawerClosed, which shows the home guide if still pending,
            // otherwise the follow-up dialog is shown here.
            case R.id.ib_i_konw:
                if ((int) v.getTag() == R.drawable.home_guide) {
                    mSp.edit().putBoolean(GUIDE_HOME_FLAG, false).apply();
                    mPopupWindow.dismiss();
                    homeGuideAgainDialog();
                } else if ((int) v.getTag() == R.drawable.menu_guide) {
                    mPopupWindow.dismiss();
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    if (!mSp.getBoolean(GUIDE_HOME_FLAG, true)) {
                        homeGuideAgainDialog();
                    }
                }
                break;
            // Cancelling the follow-up dialog finishes the activity and then kills the whole
            // process.
            case R.id.tv_cancel:
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
            case R.id.tv_finish:
                mSp.edit().putBoolean(GUIDE_MENU_FLAG, false).apply();
                mSp.edit().putBoolean(GUIDE_HOME_FLAG, false).apply();
                CommonUtils.hiddenScreenBg(this);
                ruleDialog.dismiss();
                break;
        }
    }
    /**
     * Posts a youyi order: username is the stored phone_number, or mUnionId when that is empty;
     * the phone is the field text with spaces removed; platform "1", prefix fixed at "34", empty
     * skuid and topup_type "1". The loading indicator is dismissed in both callbacks.
     */
    private void setYouyiOrder(){
        Map<String, String> params = new HashMap<>();
        if (!sp.getString("phone_number", "").equals("")) {
            params.put("username", sp.getString("phone_number", ""));
        } else {
            params.put("username", sp.getString("mUnionId", ""));// mUnionId用户id
        }
        params.put("user_id", sp.getString("uid", ""));
        params.put("phone_number", editTextWithDelete.getText().toString().trim().replace(" ", ""));
        params.put("charge_type", youyi_money);
        params.put("platform", "1");
        params.put("prefix", "34");
        params.put("skuid", "");
        params.put("topup_type", "1");

        ProgressBarMannager.getInstance().showLoading(MainActivity.this);

        EvveNiaApplication.get().getEvveNiaApi()
                .getPayRechargeOrdor(this, params,
                        new Response.Listener<PayRechargeOrdor>() {

                            @Override
                            public void onResponse(PayRechargeOrdor arg0) {
                                ProgressBarMannager.getInstance().dismissLoading();

                                // A result of "true" opens payment with the order id and the
                                // server's discount, rate and service values; "false" shows msg in
                                // a dialog; any other value does nothing.
                                if (arg0.result.equals("true")) {// bank_discount:银行折扣
                                    // 微信，支付宝折扣

                                    Intent intent = new Intent(MainActivity.this,
                                            PayRechargeOnlineActivity.class);
                                    // Saved with its spaces; the next initCharge reads it back to
                                    // prefill the CSQ field and pick the CSQ container.
                                    SharedPreferencesUtils.saveStringData(MainActivity.this, "phonenum", editTextWithDelete.getText().toString());
                                    intent.putExtra("phonenum",
                                            editTextWithDelete.getText().toString().trim()
                                                    .replace(" ", ""));
                                    intent.putExtra("much", youyi_money);
                                    intent.putExtra("id", arg0.id);
                                    intent.putExtra("bank_discount", arg0.bank_discount);
                                    intent.putExtra("weixin_discount",
                                            arg0.weixin_discount);
                                    intent.putExtra("zhifubao_discount",
                                            arg0.zhifubao_discount);
                                    intent.putExtra("rate", arg0.rate);
                                    intent.putExtra("service", arg0.service);
                                    startActivity(intent);
                                } else if (arg0.result.equals("false")) {
                                    dialog6(arg0.msg);

                                }
                            }

                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                ToastManager.getInstance().show(MainActivity.this, "网络异常", Toast.LENGTH_SHORT);
                            }
                        });
    }
    /**
     * Same flow as setYouyiOrder but for the CSQ form: platform "2", the saved mPrefix, and no
     * skuid or topup_type.
     */
    private void setCSQOrder(){

        Map<String, String> params = new HashMap<>();
        if (!sp.getString("phone_number", "").equals("")) {
            params.put("username", sp.getString("phone_number", ""));
        } else {
            params.put("username", sp.getString("mUnionId", ""));// mUnionId用户id
        }
        params.put("user_id", sp.getString("uid", ""));
        params.put("phone_number", csq_etwithdel.getText().toString().trim().replace(" ", ""));
        params.put("charge_type", csq_money);
        params.put("platform", "2");
        params.put("prefix",mPrefix);

        ProgressBarMannager.getInstance().showLoading(MainActivity.this);

        EvveNiaApplication.get()
                .getEvveNiaApi()
                .getPayRechargeOrdor(this, params,
                new Response.Listener<PayRechargeOrdor>() {

                    @Override
                    public void onResponse(PayRechargeOrdor arg0) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        if (arg0.result.equals("true")) {// bank_discount:银行折扣
                            // 微信，支付宝折扣
                            Intent intent = new Intent(MainActivity.this,PayRechargeOnlineActivity.class);
                            SharedPreferencesUtils.saveStringData(MainActivity.this, "phonenum", csq_etwithdel.getText().toString());
                            intent.putExtra("phonenum", csq_etwithdel.getText().toString().trim().replace(" ", ""));
                            intent.putExtra("much", csq_money);
                            intent.putExtra("id", arg0.id);
                            intent.putExtra("bank_discount", arg0.bank_discount);
                            intent.putExtra("weixin_discount", arg0.weixin_discount);
                            intent.putExtra("zhifubao_discount", arg0.zhifubao_discount);
                            intent.putExtra("rate", arg0.rate);
                            intent.putExtra("service", arg0.service);
                            startActivity(intent);
                        } else if (arg0.result.equals("false")) {
                            dialog6(arg0.msg);

                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show(MainActivity.this, "网络异常", Toast.LENGTH_SHORT);
                    }
                });
    }
    /**
     * The four youyi amount views, filled in initCharge; field initializers run before onCreate,
     * so the list exists even though it is declared here.
     */
    private ArrayList<TextView> alist = new ArrayList<>();

    /**
     * Maps the csq_recharge_tv views 1 to 4 to isChange5, isChange10, isChange1 and isChange2
     * respectively, each clearing the other three, then highlights v among all eight textList
     * entries and marks a CSQ amount as chosen.
     */
    private void reDraw(View v) {
        if (v == findViewById(R.id.csq_recharge_tv_1)) {
            isChange1 = false;
            isChange2 = false;
            isChange5 = true;
            isChange10 = false;
        } else if (v == findViewById(R.id.csq_recharge_tv_2)) {
            isChange1 = false;
            isChange2 = false;
            isChange5 = false;
            isChange10 = true;
        } else if (v == findViewById(R.id.csq_recharge_tv_3)) {
            isChange1 = true;
            isChange2 = false;
            isChange5 = false;
            isChange10 = false;
        } else if (v == findViewById(R.id.csq_recharge_tv_4)) {
            isChange1 = false;
            isChange2 = true;
            isChange5 = false;
            isChange10 = false;
        }
        for (TextView tv : textList) {
            if (tv == v) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.shape_pressed_tv);
            } else {
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setBackgroundResource(R.drawable.shape_unpressed_tv);

            }
        }
        isCSQSelected = true;
        checkeCanSubmit();

    }

    /**
     * Enables youyi_btn_charge only for a 9- or 10-character phone after spaces are removed, a
     * chosen amount and checked cb; csq_btn_charge needs only a non-empty field, a chosen CSQ
     * amount and checked csq_cb. E.g. "612 345 678" becomes 9 characters and passes; "61234"
     * fails.
     */
    private void checkeCanSubmit() {
        if (checkPhoneNum(editTextWithDelete.getText().toString()) && isSelected && cb.isChecked()) {
            youyi_btn_charge.setEnabled(true);
            youyi_btn_charge.setTextColor(getResources().getColor(R.color.white));
        } else {
            youyi_btn_charge.setEnabled(false);
            youyi_btn_charge.setTextColor(getResources().getColor(R.color.youyi_black));
        }
        if (!TextUtils.isEmpty(csq_etwithdel.getText().toString()) && isCSQSelected && csq_cb.isChecked()) {
            csq_btn_charge.setEnabled(true);
            csq_btn_charge.setTextColor(getResources().getColor(R.color.white));
        } else {
            csq_btn_charge.setEnabled(false);
            csq_btn_charge.setTextColor(getResources().getColor(R.color.youyi_black));
        }
    }

    /**
     * Only spaces are removed before counting, so any other character counts toward the length.
     */
    private boolean checkPhoneNum(String phoneNum) {
        return phoneNum.replace(" ", "").length() == 9 || phoneNum.replace(" ", "").length() == 10;

    }

    /**
     * Builds a new prompt dialog on each call, replacing errordialog; the confirm button is hidden
     * and the close button, relabelled "OK", cancels it, as do outside touches.
     */
    private void dialog6(String info) {// 提示信息对话框

        errordialog = new Dialog(this, R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(true);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        cancle.setBackgroundColor(Color.TRANSPARENT);
        cancle.setTextColor(Color.BLUE);
        cancle.setText("OK");
        confirm.setVisibility(View.GONE);

        errorcontent.setText(info);
        tishititle.setText("温馨提示");

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
            }
        });
        errordialog.show();
    }

    /**
     * Handles a tap on the advert image: mData's type 1 to 6 opens news, banner, customer, subject
     * or vote, recharge, or commodity screens when the needed fields are present; an empty detail
     * id for types 3 and 6 switches to tabs 2 and 1 instead. The advert view is hidden in every
     * case. getType() must be a decimal integer string or parseInt throws.
     */
    private void setAdv() {

        if (mData != null) {
            switch (Integer.parseInt(mData.getType())) {
                case 1:
                    // 新闻
                    if (mData.getArticle_url() != null
                            && mData.getArticle_title() != null
                            && mData.getDetail_id() != null) {

                        Intent intent = new Intent(this,
                                NewNewsDetailsWebActivity.class);
                        intent.putExtra("id", mData.getId() + "");
                        intent.putExtra("url", mData.getArticle_url());
                        intent.putExtra("share_icon", mData.getShare_icon());
                        intent.putExtra("share_content", mData.getTitle());
                        intent.putExtra("share_url", mData.getArticle_url());
                        intent.putExtra("share_title", mData.getTitle());
                        startActivity(intent);
                    }
                    break;
                case 2:
                    if (mData.getBanner_url() != null && mData.getTitle() != null
                            && mData.getTitle() != null
                            && mData.getDetail_id() != null
                            && mData.getBanner_type() != null
                            && mData.getImage() != null) {
                        Intent intent = new Intent(this,
                                AdwardsDetailActivity.class);
                        intent.putExtra("banner_detail_url", mData.getBanner_url());
                        intent.putExtra("title", mData.getTitle());
                        intent.putExtra("banner_id", mData.getDetail_id());
                        intent.putExtra("type", mData.getBanner_type());
                        intent.putExtra("pre_image", mData.getImage());
                        startActivity(intent);
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(mData.getDetail_id())) {
                        mTabHost.setCurrentTab(2);
                    } else {
                        if (mData.getDetail_id() != null
                                && mData.getItem_type() != null && mData.getTag() != null
                                && mData.getImage() != null
                                && mData.getSubtitle() != null && mData.getTitle() != null) {
                            Intent it = new Intent(this, CustormersDetailActivity.class);
                            it.putExtra("id", mData.getDetail_id());
                            startActivity(it);
                        }
                    }
                    break;
                case 4:
                    if (mData.getIntroduce() != null
                            && mData.getShare_icon() != null && mData.getComments_count() != null) {
                        // Status 1 or 2 opens the subject page and 3 or 4 the vote list; 0 and 5
                        // only show a toast; any other status does nothing.
                        if (mData.getStatus() == 1 || mData.getStatus() == 2) {
                            Intent intent = new Intent(this, SubjectDetailActivity.class);
                            intent.putExtra("status", mData.getStatus());
                            intent.putExtra("url", mData.getIntroduce());

                            intent.putExtra("share_icon", mData.getShare_icon());
                            intent.putExtra("comment_Count", mData.getComments_count());
                            startActivity(intent);
                        } else if (mData.getStatus() == 0) {
                            ToastManager.getInstance().show(this, "活动尚未开始", Toast.LENGTH_LONG);
                        } else if (mData.getStatus() == 3 || mData.getStatus() == 4) {
                            Intent intent = new Intent(this,
                                    NewVoteSubjectListActivity.class);
                            intent.putExtra("status", mData.getStatus());
                            intent.putExtra("url", mData.getIntroduce());
                            intent.putExtra("share_icon", mData.getShare_icon());
                            intent.putExtra("comment_Count", mData.getComments_count());
                            startActivity(intent);
                        } else if (mData.getStatus() == 5) {
                            ToastManager.getInstance().show(this, "活动已经结束", Toast.LENGTH_LONG);
                        }
                    }
                    break;
                case 5:
                    Intent intent3 = new Intent(this, RechargeOnlineActivity2.class);
                    startActivity(intent3);
                    break;
                case 6:
                    if (TextUtils.isEmpty(mData.getDetail_id())) {
                        mTabHost.setCurrentTab(1);
                    } else {
                        if (mData.getHaitao_data() != null) {
                            Intent it = new Intent(this,
                                    CommodityDetailsActivity.class);
                            it.putExtra("id", mData.getHaitao_data().getId());
                            startActivity(it);
                        }
                    }
                    break;
                default:
                    break;
            }
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(ADV_GONE);
        } else {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(ADV_GONE);
        }
    }

    @Override
    public void onDrawerStateChanged(int arg0) {

    }

    /**
     * Closing the drawer shows the home guide while it is pending, so the menu guide shown on
     * opening comes first.
     */
    @Override
    public void onDrawerClosed(View arg0) {
        if (mSp.getBoolean(GUIDE_HOME_FLAG, true)) {
            showGuidePopupWindow(R.drawable.home_guide);
        }
    }

    /**
     * Shows the menu guide while pending, then refreshes the clock: HH:mm in Madrid time into
     * mDateView, and into tvMonth the first three letters of the English weekday in Shanghai time
     * plus the Shanghai month-day, e.g. "Wednesday" becomes "Wed".
     */
    @Override
    public void onDrawerOpened(View arg0) {
        if (mSp.getBoolean(GUIDE_MENU_FLAG, true)) {
            if (isShowMenuGuid) {
                showGuidePopupWindow(R.drawable.menu_guide);
            }
        }
        Locale locale = new Locale("ES", "ES");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy EEEE", locale);
        dateFormat1.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        // Splitting the "yyyy EEEE" output at the space leaves the weekday in index 1, whose first
        // letter is then upper-cased.
        String day[] = dateFormat1.format(new Date()).split(" ");
        day[1] = day[1].substring(0, 1).toUpperCase()
                + day[1].substring(1, day[1].length());

        SimpleDateFormat dateFormat6 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        dateFormat6.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        String time2 = dateFormat6.format(new Date(System
                .currentTimeMillis()));
        //时间
        mDateView.setText(time2);

        SimpleDateFormat dateFormat4 = new SimpleDateFormat("yyyy EEEE", Locale.ENGLISH);
        dateFormat4.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String day2[] = dateFormat4.format(new Date()).split(" ");

        SimpleDateFormat dateFormat5 = new SimpleDateFormat("MM-dd", Locale.CHINA);
        dateFormat5.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String time3 = dateFormat5.format(new Date(System.currentTimeMillis()));
        tvMonth.setText(day2[1].substring(0, 3) + " " + time3);

    }

    /**
     * Moves the content along with the left drawer: hiddenFraction is 1 - slideOffset, so the
     * shift equals drawer width times slideOffset; a 600 px drawer half open moves the content 300
     * px. The drawer view needs a non-null tag, and only "LEFT" is handled.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        View contentView = mDrawerLayout.getChildAt(0);
        float hiddenFraction = 1 - slideOffset;
        if (drawerView.getTag().equals("LEFT")) {
            ViewHelper.setTranslationX(contentView, drawerView.getMeasuredWidth() * (1 - hiddenFraction));
            ViewHelper.setPivotX(contentView, 0);
            ViewHelper.setPivotY(contentView, contentView.getMeasuredHeight() / 2);
            contentView.invalidate();
        }
    }

    @Override
    public void onDismiss() {
    }
    /**
     * Shown when neither network nor GPS location is enabled. Confirm clears getLocationAgain and
     * opens location settings with request code 200; both the result and the next onResume then
     * call getLocation again.
     */
    private void initGPS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请打开位置信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //转到手机设置界面，用户设置GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getLocationAgain=false;
                startActivityForResult(intent, 200); //设置完成后返回到原来的界面
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private boolean getLocationAgain = true;

    /**
     * Prefers the network provider, then GPS. With neither enabled it shows the stored city,
     * fetches weather for it and asks to turn location on. Otherwise the last known fix is shown
     * at once and updates are requested at most every 1000 ms or 0.1 m; each update repeats the
     * city lookup through showLocation.
     */
    public void getLocation() {
        //返回当前可用的位置提供者的名称列表
        List<String> providers = mLocationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            mLocationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            mLocationProvider = LocationManager.GPS_PROVIDER;
        } else {
            mCityName = DataBaseManager.getInstance().getCityName();
            if (mCityName != null) {
                mCityNameView.setText(mCityName);
                setCityNameGetWeather();
            }
            initGPS();
            return;
        }
        // Null when there is no cached fix; then only the update request below produces a
        // location.
        Location location = mLocationManager.getLastKnownLocation(mLocationProvider);
        if (location != null) {
            showLocation(location);
        }

        //监视地理位置变化，第二个和第三个参数分别为更新的最短时间minTime和最短距离minDistace
        mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 0.1f, locationListener);
    }

    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

        }

        @Override
        public void onProviderEnabled(String arg0) {

        }

        @Override
        public void onProviderDisabled(String arg0) {

        }

        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };

    /**
     * Reverse-geocodes the fix with Constants.GOOGlE_GET_CITY_URL filled with latitude and
     * longitude. The first result whose types are exactly locality then political supplies its
     * first address component's long name as the city and triggers setCityNameGetWeather; without
     * such a result nothing changes. A request error falls back to Constants.GET_CITY_URL with
     * "lat,lng" appended.
     */
    private void showLocation(Location location) {
        String url1 = String.format(Constants.GOOGlE_GET_CITY_URL,
                location.getLatitude(), location.getLongitude());
        EvveNiaApplication.get().getEvveNiaApi().getGoogleCityName(url1,
                new Response.Listener<GoogleCityInfo>() {

                    @Override
                    public void onResponse(GoogleCityInfo response) {
                        for (int i = 0; i < response.getResults().size(); i++) {
                            GoogleCityResultInfo info = response.getResults().get(i);
                            if (info.getTypes().size() == 2) {
                                if ("locality".equals(info.getTypes().get(0)) && "political".equals(info.getTypes().get(1))) {
                                    if (mCityName != info.getAddress_components().get(0).getLong_name()) {
                                        mCityName = info.getAddress_components().get(0).getLong_name();
                                        setCityNameGetWeather();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String url = Constants.GET_CITY_URL + (
                                location.getLatitude()) + ","
                                + (location.getLongitude());
                        EvveNiaApplication.get().getEvveNiaApi().getCityName(url,
                                new Response.Listener<WeatherCityInfo>() {

                                    @Override
                                    public void onResponse(WeatherCityInfo response) {
                                        // Status "0" with a non-null city that differs from
                                        // mCityName replaces it; weather is refreshed whatever the
                                        // outcome, and also when the fallback request itself
                                        // fails, using the current name.
                                        if (response.getStatus().equals("0")
                                                && response.getResult().getAddressComponent().getCity() != null
                                                && !Objects.equals(response.getResult().getAddressComponent().getCity(), mCityName)) {
                                            mCityName = response.getResult().getAddressComponent().getCity();
                                        }
                                        setCityNameGetWeather();
                                    }
                                }, new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        setCityNameGetWeather();
                                    }
                                });
                    }
                });
    }

    /**
     * Stores mCityName in DataBaseManager, which the UPDATE_CITY_NAME receiver reads, shows it,
     * and requests weather for the last known GPS fix, or the network fix when GPS has none; with
     * neither it stops after setting the label. Weather errors are ignored.
     */
    private void setCityNameGetWeather() {
        DataBaseManager.getInstance().updateCityName(mCityName);
        mCityNameView.setText(mCityName);
        LocationManager locationManager = (LocationManager) MainActivity.this.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        EvveNiaApplication.get().getEvveNiaApi().getWeatherInfo_V2(location.getLatitude() + "",
                location.getLongitude() + "", new Response.Listener<WeatherInfo_V2>() {
                    @Override
                    public void onResponse(WeatherInfo_V2 response) {
                        setWeatherV2(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }

    /**
     * Fills the exchange rates first, so they show even when weather is null. The icon drawable is
     * looked up by "icon_" plus the icon code; getIdentifier returns 0 for an unknown name and
     * getDrawable then throws. Upper-casing the description's first letter needs a non-empty
     * string.
     */
    private void setWeatherV2(WeatherInfo_V2 response) {
        mRmbView.setText(response.getRate_CNY() + " RMB");
        mDollarView.setText(response.getRate_USD() + " USD");
        if (response.getWeather() == null) {
            return;
        }

        if (response.getWeather().get(0) != null) {
            String imgViewName = "icon_" + response.getWeather().get(0).getIcon();
            int imgId = this.getResources().getIdentifier(imgViewName, "drawable", this.getPackageName());
            Drawable drawable = getResources().getDrawable(imgId);
            ivWeather.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            String weatherDescription = response.getWeather().get(0).getDescription();
            weatherDescription = weatherDescription.substring(0, 1).toUpperCase() + weatherDescription.substring(1);
            ivWeather.setText(weatherDescription);
        }
        // 开尔文温度转换为摄氏度
        BigDecimal kelvin = new BigDecimal(Float.toString(Float.parseFloat(response.getMain().getTemp())));
        BigDecimal zeroCelsius = new BigDecimal(Float.toString(273.15f));
        float temperature = kelvin.subtract(zeroCelsius).floatValue();
        String stringTemperature = temperature + "";
        stringTemperature = stringTemperature.substring(0, stringTemperature.indexOf("."));
        mTemperatureView.setText(stringTemperature + "°");
        // 风 天气信息
        String windLabel = getString(R.string.wind_label);
        // Wind speed and humidity fill the same labels and span layout as initWeatherView,
        // replacing its placeholders.
        windLabel = String.format(windLabel, response.getWind().getSpeed());
        String[] windStr = windLabel.split("\n");
        // 湿度 信息
        String humidityLabel = getString(R.string.humidity_label);
        humidityLabel = String.format(humidityLabel, response.getMain().getHumidity());
        String[] humidityStr = humidityLabel.split("\n");

        // 设置 风力 天气信息
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString numSpannable = new SpannableString(windStr[0]);
        numSpannable.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.Theme_Color)), 0, numSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        numSpannable.setSpan(new AbsoluteSizeSpan(44), 0, numSpannable.length() - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpannable.setSpan(new AbsoluteSizeSpan(22), numSpannable.length() - 3, numSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(numSpannable);
        ssb.append("\n");
        SpannableString labelSpannable = new SpannableString(windStr[1]);
        labelSpannable.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.Color_90)), 0, labelSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        labelSpannable.setSpan(new AbsoluteSizeSpan(20), 0, labelSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(labelSpannable);
        mWindView.setText(ssb);
        ssb.clear();

        // 设置 湿度 的天气信息
        numSpannable = new SpannableString(humidityStr[0]);
        numSpannable.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.Theme_Color)), 0, numSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        numSpannable.setSpan(new AbsoluteSizeSpan(44),
                0, numSpannable.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpannable.setSpan(new AbsoluteSizeSpan(22),
                numSpannable.length() - 1, numSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(numSpannable);
        ssb.append("\n");
        labelSpannable = new SpannableString(humidityStr[1]);
        labelSpannable.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.Color_90)), 0, labelSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        labelSpannable.setSpan(new AbsoluteSizeSpan(20), 0, labelSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(labelSpannable);
        mHumidityView.setText(ssb);
    }


    /**
     * HAVE_ADV with RESULT_OK stops the next resume from refetching adverts, takes the advert
     * screen's "tab" extra (0 if absent) as the tab to restore, and allows another advert launch;
     * any other result leaves mHavaAdv true. Code 200 is the return from location settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HAVE_ADV) {
            if (resultCode == Activity.RESULT_OK) {
                isBackRunning = false;
                if (data != null) {
                    mCurrent = data.getIntExtra("tab", 0);
                }
                mHavaAdv = false;
            }
        }
        if (requestCode == 200) {
            getLocation();
        }

    }

    /**
     * 下载APP
     */
    private void downloadAPK() {
        // Starts AppUpdateService with the internal save path and the URL from getversion;
        // versionurl is still empty if getversion never succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppUpdateService.start(this, mSavePath, versionurl);
        } else {
            AppUpdateService.start(this, mSavePath, versionurl);
        }
    }

    /**
     * Undoes onCreate's registrations: both receivers, the location listener, and the service
     * binding when bindService reported success.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(mHomeKeyEventReceiver);
        mLocationManager.removeUpdates(locationListener);
        if (isBind) {
            unbindService(connection);
            isBind = false;
        }
    }

    /**
     * Asks Constants.url + "get_app_version" for the latest Android version via xUtils. When the
     * server version compares higher than the installed one, is_upgrade is stored true and
     * MAIN_START is posted so the update dialog is built on the main thread; otherwise is_upgrade
     * is false and adverts are fetched. A false result or a JSON error does neither; a request
     * failure goes straight to adverts.
     */
    private void getversion() {

        url = Constants.url + "get_app_version";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.getBoolean("result")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String version = data.getString("version_Android");
                        // versionurl and versionupdate are kept in fields for the dialog text, the
                        // update button and the download.
                        versionurl = data.getString("url_AppStore_Android");
                        versionupdate = data.getString("is_force_update_Android");
                        String versionname = Tool.getAppVersionName(MainActivity.this);
                        Log.d("debuglog", "当前版本：" + versionname);
                        Log.d("debuglog", "线上版本：" + version);
                        Log.d("debuglog", "versionurl：" + versionurl);
                        int version_diff = Tool.compareVersions(version, versionname);
                        Log.d("debuglog", "版本差是：" + version_diff);
                        if (version_diff > 0) {//线上版本大于当前版本
                            SharedPreferencesUtils.saveBooleanData(MainActivity.this, "is_upgrade", true);
                            mHandler.sendEmptyMessage(MAIN_START);

                        } else {//当前版本等于或大于线上发布的最新版本
                            SharedPreferencesUtils.saveBooleanData(MainActivity.this, "is_upgrade", false);
                            GetAdvertismentInfo();//获取广告信息
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Tool.Log("获取版本信息的返回结果" + responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GetAdvertismentInfo();
                Tool.Log("获取版本信息返回失败" + s);
            }
        });
    }

    /**
     * Update prompt: outside touches do not close it, while back also stores PROMPTUPDATE 1 so the
     * prompt is not repeated on later launches. versionupdate "0" selects version_content, any
     * other value version_content2.
     */
    private void dialog() {
        updatedialog = new Dialog(this, R.style.keyintent_dialog);
        updatedialog.setContentView(R.layout.dialog_updateversion);
        updatedialog.setCanceledOnTouchOutside(false);
        updatedialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                SharedPreferencesUtils.saveIntData(this, PROMPTUPDATE, 1);
            }
            // Returning false leaves the key to the dialog's default handling, so back still
            // closes it.
            return false;
        });
        TextView isforce = (TextView) updatedialog.findViewById(R.id.version_content);
        Button update = (Button) updatedialog.findViewById(R.id.version_update);
        Button cancle = (Button) updatedialog.findViewById(R.id.version_cancle);
        if (versionupdate.equals("0")) {
            isforce.setText(getResources().getString(R.string.version_content));
        } else {
            isforce.setText(getResources().getString(R.string.version_content2));
        }
        update.setOnClickListener(this);
        cancle.setOnClickListener(this);
        updatedialog.show();
    }
}
