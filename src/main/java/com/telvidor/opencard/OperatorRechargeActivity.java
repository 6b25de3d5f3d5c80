/*
 * Lets the user top up a mobile number with a plain amount or an operator package, then places the
 * order. onCreate reads the operator and dialing prefix from the launching Intent and calls
 * getOperatorPlan. That response fills the four amount buttons, the extra-amount list, the
 * operator's network codes and the default SKU. Taps on amount buttons, on the extra-amount dialog
 * or on the package row, and a package returned by the plan list screen, each rewrite the shared
 * charge_type, mSku_id, tick and highlight state. checkeCanSubmit enables the charge button, which
 * runs setCSQOrder to post the order and on success open the online payment screen.
 */
package com.telvidor.opencard;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.OperatorBean;
import com.telvidor.bean.OperatorPlanListBean;
import com.telvidor.bean.OtherCountryBean;
import com.telvidor.bean.PayRechargeOrdor;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.PhoneInfoUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

//充话费和流量界面
public class OperatorRechargeActivity extends BaseActivity {
    /**
     * Holds the four fixed amount buttons and the other-amount button in that order; redraw and
     * clearMoneyBtn restyle them as one group.
     */
    private ArrayList<TextView> textList = new ArrayList<>();

    private TextView mCsqRechargeAreaCode;
    private TextView mRechargeOperatorName;
    private EditText mCsqRechargePhonenumEt;
    private TextView mCsqRechargeTv1;
    private TextView mCsqRechargeTv2;
    private TextView mCsqRechargeTv3;
    private TextView mCsqRechargeTv4;
    private ImageView mCsq_recharge_tv_1_small_tick;
    private ImageView mCsq_recharge_tv_2_small_tick;
    private ImageView mCsq_recharge_tv_3_small_tick;
    private ImageView mCsq_recharge_tv_4_small_tick;
    private ImageView mCsq_recharge_tv_other_small_tick;
    private ImageView mRecharge_plan_small_tick;
    private TextView mCsqTvOtherMoney;
    private TextView mOperatorPlanList;
    private TextView mRechargePlanName;
    private TextView mRechargePlanMoney;
    private CheckBox mCsqRechargeCb;
    private TextView mCsqRechargeReadTxt;
    private Button mCsqRechargeBtnCharge;
    private ImageButton mBack;
    private ImageView mOperatorIcon;
    private LinearLayout mCSQRechargeContainer;
    private FrameLayout mRechargePlanContainer;
    private FrameLayout mOperatorPackageContainer;

    private Button cancle;
    private Button confirm;
    private TextView errorcontent;
    private Dialog errordialog;
    private TextView tishititle;
    boolean isBangDing;

    /**
     * These two instances are compared by reference against the package row's background, so only
     * the exact objects this class assigns count, not other drawables of the same resource.
     */
    private Drawable mCheckedDrawable;//获取已经选中按钮的Drawable
    private Drawable mUncheckedDrawable;//获取未选中按钮的Drawable


    /**
     * Third condition in checkeCanSubmit; it starts true and every assignment in this class sets
     * it to true.
     */
    private boolean isSelected = true;

    /**
     * Sent to the server with no currency sign, e.g. "20" from a button reading "€20"; holds the
     * first range entry as a default once the plan loads.
     */
    private String charge_type;//话费充值金额
    SharedPreferences sp;

    Boolean isChange1 = false;
    Boolean isChange2 = false;
    Boolean isChange5 = false;
    Boolean isChange10 = false;
//设置一个判断是否登录
    private boolean isLogin;
    /**
     * Index of the last pick in the extra-amount dialog, passed back so reopening it shows that
     * entry checked; -1 checks nothing.
     */
    private int mLastPos = -1;
    private String beforeMoney;


    private String user_id;//用户id

    private String mPrefix;//电话号码前缀
    private String mRechargeType;//直冲类型
    RequestQueue requestQueue;
    private PhoneInfoUtils mPhoneInfoUtils;
    /**
     * Filled from the plan response and null until then, in which case compareOperatorCode returns
     * false.
     */
    private ArrayList<String> mCodes;//mnc列表

    /**
     * Starts as the operator SKU from the plan response; choosing a package replaces it with the
     * package SKU, and tapping an amount button restores the operator SKU.
     */
    private String mSku_id;//SKU的id
    private OperatorPlanListBean.DataBean mData;

    private ArrayList<OperatorPlanListBean.DataBean.PackagesBean> mPackagesBeans;
    /**
     * Request code for the plan list screen; onActivityResult also requires result code 2 before
     * reading the pick.
     */
    private static final int PLANLISTCODE = 0;

    private String mOperatorName;
    private String mOperatorLogo;
    private String mPackage_name;
    private String mPlan_Sku_id;
    private String mTopup_range;
    private boolean mIsBalanceRecharge;//是否时话费充值
    /**
     * Range entries after the fourth, without sign; the next array holds the same entries with a
     * leading euro sign for display, index-aligned so a dialog pick maps back here.
     */
    private String[] mExtraMoney;
    private String[] mNewExtraMoney;//加上欧元符号


    /**
     * Intent extra keys: TYPE is an int that selects how DATA is cast, PREFIX is the dialing
     * prefix string.
     */
    public static final String TYPE = "operator_type";
    public static final String PREFIX = "operator_prefix";
    public static final String DATA = "operator_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_recharge);
        mPhoneInfoUtils = new PhoneInfoUtils(this);
        // On Lollipop and later the status bar is made white, then given dark icons so they stay
        // readable on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .init();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Must run before the Intent is handled, because initDetailData and the plan response
        // write into the views it looks up.
        initView();
        //获取已经选中按钮的Drawable
        mCheckedDrawable = getResources().getDrawable(R.drawable.csq_recharge_money_text_selected);
        //获取未选中按钮的Drawable
        mUncheckedDrawable = getResources().getDrawable(R.drawable.csq_recharge_money_text);

        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra(TYPE, -1);
            // Type 0 carries a Spain operator bean, type 1 an other-country bean and type 2 an
            // Italy bean. Any other type loads no plan, but the prefix is still read below.
            switch (type) {
                //西班牙的运营商
                case 0:
                    // Each case casts DATA to the bean class for its type, starts the plan
                    // request, which answers later, stores the platform sent with the order, and
                    // shows the name and logo.
                    OperatorBean.DataBean.SpainBean.DetailsBean detailsBean = (OperatorBean.DataBean.SpainBean.DetailsBean)
                            intent.getSerializableExtra(DATA);
                    Log.v("jade", "detailsBean西班牙:" + detailsBean.toString());
                    //服务器请求
                    getOperatorPlan(detailsBean.getId());
                    mRechargeType = detailsBean.getPlatform();
                    //获取运营商的名字
                    mOperatorName = detailsBean.getName();

                    mOperatorLogo = detailsBean.getLogo();
                    //初始化信息
                    initDetailData(mOperatorName, mOperatorLogo);
                    break;

                case 1://法国
                    OtherCountryBean.DetailsBean franceBean = (OtherCountryBean.DetailsBean)
                            intent.getSerializableExtra(DATA);
                    Log.v("jade", "detailsBeanXX法国:" + franceBean.toString());
                    //服务器请求
                    getOperatorPlan(franceBean.getId());
                    mRechargeType = franceBean.getPlatform();
                    //获取运营商的名字
                    mOperatorName = franceBean.getName();

                    mOperatorLogo = franceBean.getLogo();
                    //初始化信息
                    initDetailData(mOperatorName, mOperatorLogo);

                    break;

                case 2://意大利
                    OperatorBean.DataBean.ItalyBean.DetailsBeanXX italyBean = (OperatorBean.DataBean.ItalyBean.DetailsBeanXX)
                            intent.getSerializableExtra(DATA);
                    getOperatorPlan(italyBean.getId());
                    mRechargeType = italyBean.getPlatform();
                    mOperatorName = italyBean.getName();
                    mOperatorLogo = italyBean.getLogo();
                    initDetailData(mOperatorName, mOperatorLogo);
                    break;
            }
            // Read for every type after the switch, and shown below as "+ " followed by the
            // prefix, so a prefix "39" reads "+ 39".
            mPrefix = intent.getStringExtra(PREFIX);

        }
        requestQueue = EvveNiaApplication.get().getRequestQueue();

        // The login flag decides whether the number field is prefilled, and user_id from the
        // "config" file goes into every order.
        isLogin = SharedPreferencesUtils.getBooleanData(this, "isLogin", false);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("uid", "");

        // Prefill needs both login and a stored number, such as the one saved after a successful
        // order below; setText fires the TextWatcher, so the button state is re-evaluated.
        if (isLogin && !SharedPreferencesUtils.getStringData(this, "phonenum", "").equals("")) {
            mCsqRechargePhonenumEt.setText(SharedPreferencesUtils.getStringData(this, "phonenum", ""));
        }

        //初始化电话前缀
        mCsqRechargeAreaCode.setText("+ " + mPrefix);

    }

    /**
     * Requests the packages and amounts for one operator id asynchronously; every field it sets
     * stays unset until the answer arrives, so taps made earlier see null mData and
     * mNewExtraMoney.
     */
    private void getOperatorPlan(int details_id) {
        Map<String, String> params = new HashMap<>();
        params.put("operator_id", String.valueOf(details_id));
        getEvveNiaApi().getOperatorRechargePacket(params, new Response.Listener<OperatorPlanListBean>() {
            @Override
            public void onResponse(OperatorPlanListBean operatorPlanListBean) {
                // A response whose result is false changes nothing, and the buttons keep their
                // layout texts.
                if (operatorPlanListBean.isResult()) {
                    Log.w("jade", "套餐列表：" + operatorPlanListBean.toString());
                    mData = operatorPlanListBean.getData();
                    mCodes = mData.getCodes();
                    mSku_id = mData.getSkuid();

                    Log.e("jade", "运营商充值的id:" + mSku_id);
                    mPackagesBeans = mData.getPackages();//返回套餐信息

                    // The package container is shown only when at least one package exists;
                    // otherwise it keeps its layout visibility.
                    if (mPackagesBeans != null && mPackagesBeans.size() > 0) {
                        //说明有套餐存在
                        mOperatorPackageContainer.setVisibility(View.VISIBLE);
                    }


                    // Expects at least four comma-separated amounts. Example: "5,10,15,20,25,30"
                    // gives buttons €5, €10, €15 and €20, default charge_type "5", mExtraMoney
                    // ["25","30"] and mNewExtraMoney ["€25","€30"]; exactly four entries leave
                    // both extra arrays empty.
                    String[] topup_range_array = mData.getTopup_range().split(",");//套餐集合范围
                    charge_type = topup_range_array[0];


                    mCsqRechargeTv1.setText("€" + topup_range_array[0]);
                    mCsqRechargeTv2.setText("€" + topup_range_array[1]);
                    mCsqRechargeTv3.setText("€" + topup_range_array[2]);
                    mCsqRechargeTv4.setText("€" + topup_range_array[3]);

                    for (String topup_range : topup_range_array) {

                        Log.w("jade", "其他金额选择：" + topup_range);
                    }
                    //跳过前4次元素，获取元素之后的所有数据
                    mExtraMoney = Arrays.copyOfRange(topup_range_array, 4, topup_range_array.length);
                    mNewExtraMoney = new String[mExtraMoney.length];

                    for (int i = 0; i < mExtraMoney.length; i++) {
                        mNewExtraMoney[i] = "€" + mExtraMoney[i];
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only shows the error text; the plan fields stay unset.
                Toast.makeText(OperatorRechargeActivity.this, "volleyError:" + volleyError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns an unstarted animator that sets v's layout height to each value from start to end;
     * the caller starts it and chooses the pixel heights.
     */
    private ValueAnimator createDropAnimator(View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Loads the logo URL into the icon through Universal Image Loader and shows the operator name.
     */
    private void initDetailData(String operatorName, String operatorLogo) {
        ImageLoader.getInstance().displayImage(operatorLogo, mOperatorIcon);
        mRechargeOperatorName.setText(operatorName);
    }


    private void initView() {
        mCSQRechargeContainer = findViewById(R.id.CSQ_recharge_container);
        mCsqRechargeAreaCode = findViewById(R.id.csq_recharge_area_code);
        mRechargeOperatorName = findViewById(R.id.recharge_operator_name);
        mCsqRechargePhonenumEt = findViewById(R.id.csq_recharge_phonenum_et);
        mCsqRechargeTv1 = findViewById(R.id.csq_recharge_tv_1);
        mCsqRechargeTv2 = findViewById(R.id.csq_recharge_tv_2);
        mCsqRechargeTv3 = findViewById(R.id.csq_recharge_tv_3);
        mCsqRechargeTv4 = findViewById(R.id.csq_recharge_tv_4);
        mCsqTvOtherMoney = findViewById(R.id.csq_tv_other_money);
        mCsq_recharge_tv_1_small_tick = findViewById(R.id.csq_recharge_tv_1_small_tick);
        mCsq_recharge_tv_2_small_tick = findViewById(R.id.csq_recharge_tv_2_small_tick);
        mCsq_recharge_tv_3_small_tick = findViewById(R.id.csq_recharge_tv_3_small_tick);
        mCsq_recharge_tv_4_small_tick = findViewById(R.id.csq_recharge_tv_4_small_tick);
        mCsq_recharge_tv_other_small_tick = findViewById(R.id.csq_recharge_tv_other_small_tick);
        mRecharge_plan_small_tick = findViewById(R.id.recharge_plan_small_tick);
        mOperatorPlanList = findViewById(R.id.operator_plan_list);
        mRechargePlanName = findViewById(R.id.recharge_plan_name);
        mRechargePlanMoney = findViewById(R.id.recharge_plan_money);
        mCsqRechargeCb = findViewById(R.id.csq_recharge_cb);
        mCsqRechargeReadTxt = findViewById(R.id.csq_recharge_read_txt);
        mCsqRechargeBtnCharge = findViewById(R.id.csq_recharge_btn_charge);
        mOperatorIcon = findViewById(R.id.recharge_operator_icon);
        mBack = findViewById(R.id.operator_recharge_back);
        mRechargePlanContainer = findViewById(R.id.recharge_plan_container);
        mOperatorPackageContainer = findViewById(R.id.operator_package_container);


        //将界面2里面控件提出来
        textList.add(mCsqRechargeTv1);
        textList.add(mCsqRechargeTv2);
        textList.add(mCsqRechargeTv3);
        textList.add(mCsqRechargeTv4);
        textList.add(mCsqTvOtherMoney);

        initListener();
    }

    /**
     * Wires the input checks, routes amount, link and back clicks to onClick, and attaches the
     * charge button and the package row handlers.
     */
    private void initListener() {
        mCsqRechargePhonenumEt.addTextChangedListener(new TextWatcher() {

            // All three callbacks re-run the check; beforeTextChanged still sees the old text, the
            // later two see the new text.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                checkeCanSubmit();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkeCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkeCanSubmit();
            }
        });

        mCsqRechargeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkeCanSubmit();
            }
        });
        mCsqRechargeTv1.setOnClickListener(this);
        mCsqRechargeTv2.setOnClickListener(this);
        mCsqRechargeTv3.setOnClickListener(this);
        mCsqRechargeTv4.setOnClickListener(this);
        mCsqTvOtherMoney.setOnClickListener(this);
        mOperatorPlanList.setOnClickListener(this);
        mBack.setOnClickListener(this);
        //网络协议
        mCsqRechargeReadTxt.setOnClickListener(this);

        // Spaces are stripped before comparing, so "600 000 001" is checked as "600000001".
        mCsqRechargeBtnCharge.setOnClickListener(v -> {
            String inputPhoneNum = mCsqRechargePhonenumEt.getText().toString().trim().replace(" ", "");

            //如果是直冲，需要判断输入的电话号码和本机号码是否一致
            String nativePhoneNumber = mPhoneInfoUtils.getNativePhoneNumber();
            // If the typed number is part of the device's own number, the SIM operator code must
            // be one of the operator's codes before ordering; a null device number or any other
            // number orders directly. Example: device "+34600000001" with input "600000001"
            // triggers the SIM check.
            if (nativePhoneNumber != null && nativePhoneNumber.contains(inputPhoneNum)) {
                String simOperator = mPhoneInfoUtils.getSimOperator();
                boolean b = compareOperatorCode(simOperator);
                //符合条件，那就去充值
                if (b) {
                    setCSQOrder();
                } else {
                    Toast.makeText(OperatorRechargeActivity.this, "您的号码不属于该运营商！", Toast.LENGTH_SHORT).show();
                }
            } else {
                //不是本机号码，直接下单
                setCSQOrder();
            }
        });

        //点击选中套餐
        mRechargePlanContainer.setOnClickListener(v -> {
            // Reference comparison: it matches only after this class put mUncheckedDrawable on the
            // row, as redraw does, so tapping an already checked row or one on its layout
            // background does nothing.
            if (mRechargePlanContainer.getBackground() == mUncheckedDrawable) {
                //选中
                mRechargePlanContainer.setBackground(mCheckedDrawable);
                mRechargePlanName.setTextColor(Color.WHITE);
                mRechargePlanMoney.setTextColor(Color.WHITE);


                // Takes the amount from the row's "€…" text, so "€15" becomes "15", then
                // unhighlights the amount buttons, switches to the package SKU, stores it as
                // "last_skuid" and moves the tick to the row.
                charge_type = switchAmount(mRechargePlanMoney.getText().toString().trim());
                isSelected = true;
                clearMoneyBtn();
                mSku_id = mPlan_Sku_id;
                SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "last_skuid", mPlan_Sku_id);
                clearTick();
                mRecharge_plan_small_tick.setVisibility(View.VISIBLE);

            }

        });

    }

    /**
     * Returns true when the SIM operator string equals any of the operator's codes; false when the
     * codes are not loaded or none match, with TextUtils.equals handling a null SIM value.
     */
    private boolean compareOperatorCode(String simOperator) {
        boolean ret = false;
        if (mCodes == null) {
            return ret;
        }
        for (String code : mCodes) {
            Log.d("jade", "运营商编码：" + code);
            if(TextUtils.equals(simOperator, code)){
                return true;
            }
        }
        return ret;
    }


    /**
     * Builds the order from the current selection state; the handlers above decide charge_type,
     * mSku_id and the row background read here.
     */
    private void setCSQOrder() {
        //is判断是否选中套餐还是余额
        mIsBalanceRecharge = !(mRechargePlanContainer.getBackground() == mCheckedDrawable);

        //保存当前充值的区号
        SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "prefix", mPrefix);
        Log.d("jade", "prefix:" + mPrefix);

        Map<String, String> params = new HashMap<>();
        // The username is the number saved under "phone_number", or the stored union id when that
        // is empty.
        if (sp.getString("phone_number", "") == null || sp.getString("phone_number", "").equals("")) {
            params.put("username", sp.getString("mUnionId", ""));
        } else {
            params.put("username", sp.getString("phone_number", ""));
        }

        params.put("user_id", user_id);

        params.put("phone_number", mCsqRechargePhonenumEt.getText().toString().trim().replace(" ", ""));
        params.put("charge_type", charge_type);
        params.put("platform", mRechargeType);
        params.put("prefix", mPrefix);
        params.put("skuid", mSku_id);

        //询问是余额冲还是套餐冲
        if (mIsBalanceRecharge) {
            //余额冲
            params.put("topup_type", "1");

        } else {
            //套餐冲
            params.put("topup_type", "2");

        }

        // The loading indicator is dismissed in both callbacks, so every answer or failure clears
        // it.
        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().getPayRechargeOrdor(this, params, new Response.Listener<PayRechargeOrdor>() {
            @Override
            public void onResponse(PayRechargeOrdor response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Saves the number as typed, spaces included, for the next prefill, but passes it
                // stripped along with the amount and the order id, discounts, rate and service
                // from the response. A result of "false" shows the server message; any other value
                // only clears the indicator.
                if (response.result.equals("true")) {
                    Intent toPayOnlineIntent = new Intent(OperatorRechargeActivity.this, PayRechargeOnlineActivity.class);
                    SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "phonenum", mCsqRechargePhonenumEt.getText().toString());
                    toPayOnlineIntent.putExtra("phonenum", mCsqRechargePhonenumEt.getText().toString().trim().replace(" ", ""));
                    toPayOnlineIntent.putExtra("much", charge_type);
                    toPayOnlineIntent.putExtra("id", response.id);
                    toPayOnlineIntent.putExtra("bank_discount", response.bank_discount);
                    toPayOnlineIntent.putExtra("weixin_discount", response.weixin_discount);
                    toPayOnlineIntent.putExtra("zhifubao_discount", response.zhifubao_discount);
                    toPayOnlineIntent.putExtra("rate", response.rate);
                    toPayOnlineIntent.putExtra("service", response.service);

                    startActivity(toPayOnlineIntent);
                } else if (response.result.equals("false")) {
                    dialog6("温馨提示", response.msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(OperatorRechargeActivity.this, "网络异常", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Shows a titled message with one confirm button that only closes it.
     */
    private void dialog6(String title, String message) {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(OperatorRechargeActivity.this);
        customizeDialog.setTitle(title)
                .setPositiveButton("确定",
                        (dialog, which) -> dialog.dismiss())
                .setMessage(message);
        customizeDialog.show();
    }

    /**
     * Enables the charge button only when the number has 9 or 10 characters after removing spaces,
     * the agreement box is ticked and isSelected holds; otherwise it disables it.
     */
    private void checkeCanSubmit() {
        if (checkPhoneNum(mCsqRechargePhonenumEt.getText().toString()) && mCsqRechargeCb.isChecked() && isSelected) {
            mCsqRechargeBtnCharge.setEnabled(true);
        } else {
            mCsqRechargeBtnCharge.setEnabled(false);
        }
    }

    /**
     * Counts characters, not digits: "600 000 001" has 9 and passes, while an 11-character entry
     * fails.
     */
    private boolean checkPhoneNum(String phonenum) {
        if (phonenum.replace(" ", "").length() == 9 || phonenum.replace(" ", "").length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * The fixed amount buttons take the amount from their own "€" text, restore the operator SKU
     * once the plan has loaded, store "-1" as "last_skuid" and move the tick before redraw
     * restyles the group.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.csq_recharge_read_txt:
                startActivity(new Intent(this, WebTxtActivity.class));
                break;
            case R.id.csq_recharge_tv_1:
                charge_type = switchAmount(mCsqRechargeTv1.getText().toString().trim());
                if (mData != null) {
                    mSku_id = mData.getSkuid();
                }
                //重新给skuid获取记录赋值
                SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "last_skuid", "-1");
                clearTick();
                mCsq_recharge_tv_1_small_tick.setVisibility(View.VISIBLE);
                redraw(view);
                break;
            case R.id.csq_recharge_tv_2:
                charge_type = switchAmount(mCsqRechargeTv2.getText().toString().trim());
                if (mData != null) {
                    mSku_id = mData.getSkuid();
                }
                //重新给skuid获取记录赋值
                SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "last_skuid", "-1");
                clearTick();
                mCsq_recharge_tv_2_small_tick.setVisibility(View.VISIBLE);
                redraw(view);
                break;
            case R.id.csq_recharge_tv_3:
                charge_type = switchAmount(mCsqRechargeTv3.getText().toString().trim());
                if (mData != null) {
                    mSku_id = mData.getSkuid();
                }
                SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "last_skuid", "-1");
                clearTick();
                mCsq_recharge_tv_3_small_tick.setVisibility(View.VISIBLE);
                redraw(view);
                break;
            case R.id.csq_recharge_tv_4:
                charge_type = switchAmount(mCsqRechargeTv4.getText().toString().trim());
                if (mData != null) {
                    mSku_id = mData.getSkuid();
                }
                SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "last_skuid", "-1");
                clearTick();
                mCsq_recharge_tv_4_small_tick.setVisibility(View.VISIBLE);
                redraw(view);
                break;
            case R.id.csq_tv_other_money:
                if (mData != null) {
                    mSku_id = mData.getSkuid();
                }
                // The dialog sets charge_type only when an entry is picked; closing it without a
                // pick keeps the previous amount and styling, though the SKU and "last_skuid" are
                // already reset.
                dialogMoneyChoice(mNewExtraMoney, view);
                SharedPreferencesUtils.saveStringData(OperatorRechargeActivity.this, "last_skuid", "-1");
                break;
            case R.id.operator_plan_list:
                Intent intent = new Intent(this, OperatorPlanListActivity.class);
                // Hands the package list and the current SKU to the plan list screen; the pick
                // comes back through onActivityResult under PLANLISTCODE.
                intent.putExtra("package_list", mPackagesBeans);
                intent.putExtra("operator_name", mOperatorName);
                intent.putExtra("operator_logo", mOperatorLogo);
                intent.putExtra("position_sku_id", mSku_id);
                startActivityForResult(intent, PLANLISTCODE);
                break;
            case R.id.operator_recharge_back:
                // When the app-level OnLINE flag is false, back opens StartActivity before
                // closing; otherwise it closes with the slide-right animation.
                if (!EvveNiaApplication.OnLINE) {
                    startActivity(new Intent(this, StartActivity.class));
                    finish();
                } else {
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    finish();
                }
                break;
        }
    }

    /**
     * 清空选中图标
     */
    private void clearTick() {
        // Hides all six ticks; each caller then shows the one tick for the new selection.
        mCsq_recharge_tv_1_small_tick.setVisibility(View.INVISIBLE);
        mCsq_recharge_tv_2_small_tick.setVisibility(View.INVISIBLE);
        mCsq_recharge_tv_3_small_tick.setVisibility(View.INVISIBLE);
        mCsq_recharge_tv_4_small_tick.setVisibility(View.INVISIBLE);
        mCsq_recharge_tv_other_small_tick.setVisibility(View.INVISIBLE);
        mRecharge_plan_small_tick.setVisibility(View.INVISIBLE);

    }

    /**
     * Each fixed button sets one isChange flag: button 1 sets isChange5, 2 isChange10, 3 isChange1
     * and 4 isChange2; any other view leaves the flags unchanged.
     */
    private void redraw(View view) {
        if (view == findViewById(R.id.csq_recharge_tv_1)) {
            isChange1 = false;
            isChange2 = false;
            isChange5 = true;
            isChange10 = false;
        } else if (view == findViewById(R.id.csq_recharge_tv_2)) {
            isChange1 = false;
            isChange2 = false;
            isChange5 = false;
            isChange10 = true;
        } else if (view == findViewById(R.id.csq_recharge_tv_3)) {
            isChange1 = true;
            isChange2 = false;
            isChange5 = false;
            isChange10 = false;
        } else if (view == findViewById(R.id.csq_recharge_tv_4)) {
            isChange1 = false;
            isChange2 = true;
            isChange5 = false;
            isChange10 = false;
        }
        // Highlights the tapped button and resets the package row to the unchecked instance, which
        // makes the row tappable again. Every other button is reset unless its text is still the
        // "其他额度选择" placeholder, so the other-amount button keeps its styling until a pick replaces
        // that text.
        for (TextView textView : textList
        ) {
            if (textView == view) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.csq_recharge_money_text_selected);

                //恢复默认值
                mRechargePlanContainer.setBackground(mUncheckedDrawable);
                mRechargePlanName.setTextColor(Color.parseColor("#333333"));
                mRechargePlanMoney.setTextColor(Color.parseColor("#333333"));


            } else {
                if (TextUtils.equals(textView.getText().toString(), "其他额度选择") == false) {
                    textView.setTextColor(getResources().getColor(R.color.theme_black));
                    textView.setBackgroundResource(R.drawable.csq_recharge_money_text);
                }
            }
        }


        isSelected = true;//充值金额被选中

        checkeCanSubmit();
    }

    /**
     * Drops the first character, the currency sign, so "€20" gives "20"; the string must not be
     * empty.
     */
    private String switchAmount(String rechargeAmount) {
        return rechargeAmount.substring(1, rechargeAmount.length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The plan list screen reports a pick with result code 2, and the returned Intent carries
        // the package name, its amount without sign and its SKU.
        if (resultCode == 2 && requestCode == PLANLISTCODE) {
            mPackage_name = data.getStringExtra("package_name");
            mTopup_range = data.getStringExtra("topup_range");
            mPlan_Sku_id = data.getStringExtra("sku_id");
            Log.e("jade", "套餐操作员id:" + mPlan_Sku_id);
            mSku_id = mPlan_Sku_id;
            // Selects the package the same way a row tap does, and also shows the row and sets its
            // texts, since this may be the first package chosen.
            charge_type = mTopup_range;
            mRechargePlanName.setText(mPackage_name);
            mRechargePlanMoney.setText("€" + mTopup_range);
            mRechargePlanContainer.setVisibility(View.VISIBLE);

            isSelected = true;
            mRechargePlanContainer.setBackground(mCheckedDrawable);
            mRechargePlanName.setTextColor(Color.WHITE);
            mRechargePlanMoney.setTextColor(Color.WHITE);

            clearMoneyBtn();

            mRecharge_plan_small_tick.setVisibility(View.VISIBLE);
        }
    }

    //清除键盘button选中状态
    private void clearMoneyBtn() {
        // Resets all five buttons to black on the plain background, and gives the button still
        // showing the placeholder text the theme blue instead.
        for (TextView textView : textList) {
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.csq_recharge_money_text);
            if (TextUtils.equals(textView.getText().toString(), "其他额度选择")) {
                textView.setTextColor(getResources().getColor(R.color.theme_blue));
                textView.setBackgroundResource(R.drawable.csq_recharge_money_text);
            }
        }
    }

    /**
     * 其他金额选择一个类型
     *
     * @param view
     */
    private void dialogMoneyChoice(String[] extraMoney, final View view) {
        // Lists the signed amounts; a pick uses the same index in mExtraMoney for the unsigned
        // charge_type.
        AlertDialog.Builder adb = new AlertDialog.Builder(OperatorRechargeActivity.this);

        adb.setSingleChoiceItems(extraMoney, mLastPos, (dialog, which) -> {
            mLastPos = which;
            charge_type = mExtraMoney[which];
            Log.i("jade", "extraMoney--->" + charge_type);
            // The text is set before redraw, so the button no longer reads as the placeholder;
            // clearTick runs after redraw so only the other-amount tick shows, and the checked
            // instance is assigned directly afterwards.
            mCsqTvOtherMoney.setText(extraMoney[which]);

            redraw(view);
            clearTick();
            mCsq_recharge_tv_other_small_tick.setVisibility(View.VISIBLE);
            mCsqTvOtherMoney.setBackground(mCheckedDrawable);
            mCsqTvOtherMoney.setTextColor(getResources().getColor(R.color.white));

            dialog.dismiss();
        });
        AlertDialog ad = adb.create();
        ad.show();

        // The window attributes are changed after show so the dialog wraps its content in both
        // directions.
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
        getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ad.getWindow().setAttributes(lp);

    }


}
