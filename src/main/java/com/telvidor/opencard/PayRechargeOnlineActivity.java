/*
 * Runs a checkout screen for a recharge or payment order. intent() copies the phone number,
 * amount, service fee, per-method discounts and order id from the launching Intent into fields,
 * and intview() builds the labels from them. Picking one of three payment rows sets rechargetype,
 * which the pay button and goPay() read to decide how to pay. Types 1 and 2 go to PayManager
 * together with mHandler, whose messages end in result dialogs. Type 3 opens a card-payment web
 * activity, first showing a guide popup until the PaymentGuidelines preference is stored. Amount,
 * phone and order data are passed to other screens through static fields in Constants.
 */
package com.telvidor.opencard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.PayResult;
import com.telvidor.bean.SMRechargeInfo;
import com.telvidor.common.PayManager;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝微信在线支付
 */
public class PayRechargeOnlineActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    /**
     * Shared by postOrderInfo, mHandler, onResume, the dialogs and onDestroy; each of them
     * dismisses it only when it is non-null and showing.
     */
    ProgressHUD progressHUD;
    @BindView(R.id.bar_text)
    TextView barText;
    /**
     * Stays 0 until a payment row is clicked in onClick, and goPay() does nothing for 0. Rows set
     * 1 (rl_alipay), 2 (rl_wechat) or 3 (rl_bank).
     */
    int rechargetype = 0;
    /**
     * Message codes that mHandler switches on; any other what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    LinearLayout rl_alipay, rl_bank, rl_wechat;
    /**
     * Filled from Intent extras in intent(). Discounts are decimal strings such as "0.9" and may
     * be null when the extra is absent.
     */
    String mphonenum, money, adiscount, bdiscount, wdiscount, rate, id, service, order_type;
    TextView tv_phone, tv_much, alipay_discount, bank_discount, wechat_discount, txt_service;
    String charge_money;
    ImageView cb_wechat, cb_bank, cb_alipay;
    Button btn_pay;
    boolean haspay, canshow;
    LinearLayout lay_service;
    boolean isLogin;
    boolean candsimsi;
    private NewCustomDialog.Builder builder;
    
    /**
     * Cached copy of the "PaymentGuidelines" preference, which only tv_third in the first guide
     * popup sets to true.
     */
    private boolean mPayGuidelines;
    private SharedPreferences sp;
    /**
     * The most recently shown guide popup. Each initPaymentGuidelines call replaces it, and the
     * iv_close, tv_* and radio handlers dismiss whichever one is current.
     */
    private PopupWindow mPayGuidePop;
    private TextView eurPayHelp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_recharge_online);
        // Must run before intent(), which writes to the bound barText and barComplite.
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        // ImmersionBar styling is applied only on API 21 and above.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        	ImmersionBar.with(this).statusBarColor(R.color.white).init();
        	ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        EvveNiaApplication.addmyActivity(this);
        MyActivityManager.addActivity(this);
        IntentFilter intfilter = new IntentFilter();
        intfilter.addAction("com.telvidor.com.payback");
        // Registered here and unregistered in onDestroy; these two calls must stay paired.
        this.registerReceiver(this.mygetpayback, intfilter);
        // Cleared first so that intent() always sets a fresh value, either the charge_type extra
        // or "smcard".
        Constants.typecharge = "";
        // Order matters: intview() reads the fields that intent() has just filled.
        intent();
        intview();
        intdata();

    }

    private void intdata() {

    }

    private void intview() {
    	
    	// ButterKnife has already bound a debounced listener to bar_back. Setting a listener here
    	// replaces it, and both of them just call finish().
    	findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
        
        eurPayHelp = (TextView) findViewById(R.id.eurPayHelp);
        eurPayHelp.setOnClickListener(this);
        tv_phone = (TextView) findViewById(R.id.tv_payrecharge_phone);
        tv_much = (TextView) findViewById(R.id.tv_payrecharge_money);
        wechat_discount = (TextView) findViewById(R.id.wechat_discount);
        alipay_discount = (TextView) findViewById(R.id.alipay_discount);
        bank_discount = (TextView) findViewById(R.id.bank_discount);
        lay_service = (LinearLayout) findViewById(R.id.lay_service);
        txt_service = (TextView) findViewById(R.id.txt_service);
        rl_alipay = (LinearLayout) findViewById(R.id.rl_alipay_payrecharge);
        rl_bank = (LinearLayout) findViewById(R.id.rl_bandcard_payrecharge);
        rl_wechat = (LinearLayout) findViewById(R.id.rl_wechatpay_payrecharge);
        tv_phone.setText(mphonenum);
        tv_much.setText(money + "€");
        // The fee row is shown only for a non-empty value above zero, for example "2.5" shows
        // "2.5€". A non-numeric value throws here.
        if (!TextUtils.isEmpty(service)) {
            if (Double.valueOf(service) > 0) {
                lay_service.setVisibility(View.VISIBLE);
                txt_service.setText(service + "€");
            }
        }


        // When the value is null, "", "1.0" or "8.0", the label is hidden and the row stays.
        // Otherwise a value above 1 hides the whole row, and a value below 1 is shown as tenths
        // with the 折 suffix, for example "0.85" becomes 8.5 and then "8.5折". A value equal to 1
        // but written differently, such as "1", matches neither test and leaves the label as the
        // layout sets it.
        if (bdiscount == null || bdiscount.equals("1.0") || bdiscount.equals("") || bdiscount.equals("8.0")) {
            bank_discount.setVisibility(View.GONE);
        } else {
            if (Double.parseDouble(bdiscount) > 1 && !bdiscount.equals("8.0")) {
                rl_bank.setVisibility(View.GONE);
            }
            if (Double.parseDouble(bdiscount) < 1) {
                String tempmuch=CommonUtils.getRoundResult1(Double.parseDouble(bdiscount) * 10);
                bank_discount.setText(tempmuch+"折");
            }
        }
        // Same rules as the bank discount, applied to the weixin_discount extra and the wechat
        // row.
        if (wdiscount == null || wdiscount.equals("1.0") || wdiscount.equals("") || wdiscount.equals("8.0")) {
            wechat_discount.setVisibility(View.GONE);
        } else {
            if (Double.parseDouble(wdiscount) > 1 && !wdiscount.equals("8.0")) {
                rl_wechat.setVisibility(View.GONE);
            }
            if (Double.parseDouble(wdiscount) < 1) {
                String tempmuch=CommonUtils.getRoundResult1(Double.parseDouble(wdiscount) * 10);
                wechat_discount.setText(tempmuch+"折");
            }
        }

        // Same rules again, applied to the zhifubao_discount extra and the alipay row.
        if (adiscount == null || adiscount.equals("1.0") || adiscount.equals("") || adiscount.equals("8.0")) {
            alipay_discount.setVisibility(View.GONE);
        } else {
            if (Double.parseDouble(adiscount) > 1 && !adiscount.equals("8.0")) {
                rl_alipay.setVisibility(View.GONE);
            }
            if (Double.parseDouble(adiscount) < 1) {
                String tempmuch=CommonUtils.getRoundResult1(Double.parseDouble(adiscount) * 10);
                alipay_discount.setText(tempmuch+"折");
            }
        }
        rl_alipay.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        rl_bank.setOnClickListener(this);
        cb_bank = (ImageView) findViewById(R.id.cb_bandcard_payrecharge);
        cb_wechat = (ImageView) findViewById(R.id.cb_wechatpay_payrecharge);
        cb_alipay = (ImageView) findViewById(R.id.cb_alipay_payrecharge);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        // Before any row is picked, the button shows the undiscounted amount.
        btn_pay.setText("支付 " + money + "€");
        btn_pay.setOnClickListener(v -> {
            // mphonenum must be non-null here, because trim() is called on it. The phone and
            // amount are saved in Constants for the screens that follow.
            final String phone = mphonenum.trim();
            Log.i("phone", phone);
            Constants.charge_phonenum = phone;
            Constants.charge_money = money;
            // Card payment first shows the three-choice guide popup (flag 0) until
            // PaymentGuidelines is true, and only then goes straight to goPay().
            if (rechargetype == 3){
                mPayGuidelines = sp.getBoolean("PaymentGuidelines", false);
                if (!mPayGuidelines){
                    initPaymentGuidelines(0);
                }else {
                    goPay();
                }
            }else {
                goPay();
            }
        });

    }


    private void goPay() {
        if (rechargetype == 1) {
            // charge_money is taken from getaremb(), which gives the undiscounted amount; the
            // PayManager call below passes getbremb() instead.
            charge_money = getaremb();
            Constants.rechargeid = id;
            canshow = true;
            PayManager.getInstance().pay("5", order_type, "金额", getbremb(), mHandler, this, id);
        } else if (rechargetype == 2) {

            canshow = true;
            // Stored in cents as a double string, for example "10.5" becomes 1050.0 and then
            // "1050.0".
            charge_money = Double.parseDouble(getbremb()) * 100.0 + "";
            Constants.rechargeid = id;
            PayManager.getInstance().pay("6", order_type, "金额", getbremb(), mHandler, this, id);
        } else if (rechargetype == 3) {

            Intent intent = new Intent(PayRechargeOnlineActivity.this, PayByEourBankCardActivity.class);
            // order_type is never empty here, because intent() defaults it to "recharge". Only
            // "jiaofei" selects the jiaofei endpoint; the order id is appended to the chosen path.
            if (!TextUtils.isEmpty(order_type)&&order_type.equals("jiaofei")){
                intent.putExtra("weburl", Constants.url + Constants.jiaofei_credit_card + id);
            }else {
                intent.putExtra("weburl", Constants.url + Constants.simcard_checkout_credit_card + id);
            }
            startActivity(intent);

        }
    }

    @Override
    public void onClick(View v) {
        // Every payment row shows the bank-discounted amount and enables the pay button.
        // getbremb() treats a missing bank_discount extra as no discount.
        switch (v.getId()) {
            case R.id.rl_alipay_payrecharge:
                cb_alipay.setSelected(true);
                cb_wechat.setSelected(false);
                cb_bank.setSelected(false);
                tv_much.setText(getbremb() + "€");
                btn_pay.setText("支付宝支付 " + getbremb() + "€");
                btn_pay.setEnabled(true);
                rechargetype = 1;

                break;
            case R.id.rl_wechatpay_payrecharge:
                cb_alipay.setSelected(false);
                cb_wechat.setSelected(true);
                cb_bank.setSelected(false);
                tv_much.setText(getbremb() + "€");
                btn_pay.setText("微信支付 " + getbremb() + "€");
                btn_pay.setEnabled(true);
                rechargetype = 2;

                break;
            case R.id.rl_bandcard_payrecharge:

                cb_alipay.setSelected(false);
                cb_wechat.setSelected(false);
                cb_bank.setSelected(true);
                tv_much.setText(getbremb() + "€");
                btn_pay.setText("银行卡支付 " + getbremb() + "€");
                btn_pay.setEnabled(true);
                rechargetype = 3;

                break;
            // The help link skips the first popup and opens the radio-button guide (flag 1)
            // directly.
            case R.id.eurPayHelp:
                initPaymentGuidelines(1);
                break;
            // iv_close is present in both popup layouts, so this dismisses whichever one is
            // current.
            case R.id.iv_close:
                mPayGuidePop.dismiss();
                break;
            // tv_first swaps the first popup for the radio-button guide, but only while the
            // preference is still false.
            case R.id.tv_first:
                mPayGuidelines = sp.getBoolean("PaymentGuidelines", false);
                if (!mPayGuidelines){
                    mPayGuidePop.dismiss();
                    initPaymentGuidelines(1);
                }
                break;
            // Pays once without storing the preference, so the popup appears again on the next
            // card payment.
            case R.id.tv_second:
                goPay();
                mPayGuidePop.dismiss();
                break;
            // Also stores PaymentGuidelines, so later pay clicks go straight to goPay(); commit()
            // writes synchronously.
            case R.id.tv_third:
                goPay();
                sp.edit().putBoolean("PaymentGuidelines", true).commit();
                mPayGuidePop.dismiss();
                break;
        }
    }

    /**
     * Applies the bank discount only when it is below 1, for example money "20" with "0.9" gives
     * 18.0, which is then rounded by getRoundResult. A value of 1 or more, or an empty one, leaves
     * the amount unchanged. money must be numeric, because a null or non-numeric value throws.
     */
    private String getbremb() {
        double much = Double.parseDouble(money);
        double discount = TextUtils.isEmpty(bdiscount) ? 1 : Double.parseDouble(bdiscount);
        double mFeeMeb;
        if (discount < 1) {
            mFeeMeb = much * discount;
        } else {
            mFeeMeb = much;
        }
        return CommonUtils.getRoundResult(mFeeMeb);
    }

    /**
     * Converts the amount with rate and then applies the wechat discount when it is below 1, for
     * example 10 × 7.5 × 0.9 = 67.5. Unlike getbremb, wdiscount and rate must both be present and
     * numeric here.
     */
    private String getwremb() {
        double much = Double.parseDouble(money);
        double discount = Double.parseDouble(wdiscount);
        double mFeeMeb;
        if (discount < 1) {
            mFeeMeb = much * Float.valueOf(rate) * discount;
        } else {
            mFeeMeb = much * Float.valueOf(rate);
        }
        return CommonUtils.getRoundResult(mFeeMeb);
    }

    /**
     * The Alipay discount is parsed, so a non-numeric extra still throws, but it is not applied; a
     * missing one counts as no discount. The result is money, rounded.
     */
    private String getaremb() {

        double much = Double.parseDouble(money);
        double discount = TextUtils.isEmpty(adiscount) ? 1 : Double.parseDouble(adiscount);
        double mFeeMeb;

        mFeeMeb = much;


        return CommonUtils.getRoundResult(mFeeMeb);
    }
	
	@Override
	protected void onPostResume() {
		
		super.onPostResume();
	}

    /*
     * 向服务器确认支付结果
     */
    private void postOrderInfo() {
        // pay_type repeats rechargetype (1, 2 or 3), and charge_id is the order id taken from the
        // Intent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pay_type", rechargetype + "");
        params.put("charge_id", id);
        params.put("charge_money", "1");

        // time and key are built from the same curTime, so the key matches the timestamp that is
        // sent with it.
        long curTime = System.currentTimeMillis();
        params.put("time", curTime + "");
        params.put("key", CommonUtils.getKey(curTime));
        // With no network, the call returns silently and nothing is shown.
        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            return;
        }
        /**
         * 防止重复点击
         */
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Shown before the request, and dismissed in both the success listener and the error
        // listener.
        progressHUD = ProgressHUD.show(ctx, "正在确认支付", true, true, null);

        getEvveNiaApi().getBackPayRecharge(params, new Response.Listener<SMRechargeInfo>() {
            @Override
            public void onResponse(SMRechargeInfo response) {
                if (progressHUD != null && progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
                // On success, the tracked top activities are closed first and then the server
                // message is shown; on failure, only a toast appears.
                if (response.result) {
                    EvveNiaApplication.finishAllmyTopActivity();
                    showMYdialog(response.msg);

                } else {
                    ToastManager.getInstance().show(PayRechargeOnlineActivity.this, response.msg, Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (progressHUD != null && progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
                ToastManager.getInstance().show(PayRechargeOnlineActivity.this, "网络异常", Toast.LENGTH_SHORT);
            }
        });


    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so messages
     * are handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the result String, which PayResult parses into a status and
                    // a result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }
                        // showMYdialog2's OK button closes the tracked activities, so success and
                        // pending both leave this screen.
                        showMYdialog2("支付成功!");
                        candsimsi = false;
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            if (progressHUD != null && progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            showMYdialog2("支付结果确认中!");
                            candsimsi = false;

                        } else {
                            if (progressHUD != null && progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            // 其他值就判断为支付失败
							candsimsi = true;
                            showMYdialog3("支付失败!");
                        }
                    }
                    break;
                }
                // Shows msg.obj as the check result, in a dialog that only dismisses.
                case SDK_CHECK_FLAG: {
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    candsimsi = true;
                    showMYdialog3("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Listens for the payback action registered in onCreate; it reads the msg extra and changes no
     * state.
     */
    private BroadcastReceiver mygetpayback = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.telvidor.com.payback")) {
                String backmsg = intent.getStringExtra("msg");
                // 结果暂未使用
                backmsg.equals("1");

            }

        }

    };

    @Override
    public void onResume() {
        // Clears any progress display left over from before the activity went to the background.
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Constants.paybac must be non-null. A "true" value is consumed, by resetting it to "", so
        // the progress display is shown only once per flag.
        if (Constants.paybac.equals("true")) {
            Constants.paybac = "";
            progressHUD = ProgressHUD.show(ctx, "正在确认支付", true, false, null);

        }

        super.onResume();
    }

    /**
     * Used after server confirmation; both buttons only dismiss the dialog.
     */
    protected void showMYdialog(String msg) {

        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(ctx);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("不用了", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    protected void showMYdialog2(String msg) {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(ctx);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the activities tracked by MyActivityManager instead of only dismissing
                // the dialog.
                MyActivityManager.finishAllTopActivity();

            }
        });

        builder.setNegativeButton("不用了", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Used for failures and check results; both buttons only dismiss, so the user stays on this
     * screen.
     */
    protected void showMYdialog3(String msg) {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(ctx);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("不用了", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on the registration in onCreate.
        unregisterReceiver(mygetpayback);

    }

    /**
     * Must run after ButterKnife.bind, because the bound barText and barComplite are used first.
     */
    private void intent() {
        barText.setText("收银台");

        barComplite.setVisibility(View.GONE);
        Intent intent = getIntent();
        mphonenum = intent.getStringExtra("phonenum");
        money = intent.getStringExtra("much");
        service = intent.getStringExtra("service");
        order_type = intent.getStringExtra("order_type");
        Constants.payamoney = money;
        rate = intent.getStringExtra("rate");
        bdiscount = intent.getStringExtra("bank_discount");
        wdiscount = intent.getStringExtra("weixin_discount");
        adiscount = intent.getStringExtra("zhifubao_discount");
        id = intent.getStringExtra("id");
        String charge_type = intent.getStringExtra("charge_type");

        // The charge type falls back to "smcard" when the extra is missing or empty.
        if (!TextUtils.isEmpty(charge_type)) {
            Constants.typecharge = charge_type;
        } else {
            Constants.typecharge = "smcard";
        }
        // This default means goPay() and the PayManager calls never see an empty order_type.
        if (TextUtils.isEmpty(order_type)) {
            order_type = "recharge";
        }
    }

    /**
     * Maps the checked radio button to address_flag: rb_second to rb_fifth give 1 to 4, and any
     * other id gives 0. The popup is closed before PayGuideWebActivity opens.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_guide:
                int addressFlag = 0;
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_second:
                        addressFlag = 1;
                        break;
                    case R.id.rb_third:
                        addressFlag = 2;
                        break;
                    case R.id.rb_fourth:
                        addressFlag = 3;
                        break;
                    case R.id.rb_fifth:
                        addressFlag = 4;
                        break;
                    default:
                        break;
                }
                mPayGuidePop.dismiss();
                Intent intent = new Intent(this, PayGuideWebActivity.class);
                intent.putExtra("address_flag", addressFlag);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Flag 0 inflates the three-choice layout, whose choices are handled in onClick; any other
     * flag inflates the radio-group layout handled in onCheckedChanged. Each call creates a new
     * full-screen, focusable popup centred on ll_root and stores it in mPayGuidePop.
     */
    public void initPaymentGuidelines(int flag){
        View view;
        if (flag == 0){
            view = View.inflate(this, R.layout.pop_pay_guide_first, null);
            view.findViewById(R.id.tv_first).setOnClickListener(this);
            view.findViewById(R.id.tv_second).setOnClickListener(this);
            view.findViewById(R.id.tv_third).setOnClickListener(this);
        }else {
            view = View.inflate(this, R.layout.pop_pay_guide_second, null);
            RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_guide);
            group.setOnCheckedChangeListener(this);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        mPayGuidePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPayGuidePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPayGuidePop.showAtLocation((View) findViewById(R.id.ll_root), Gravity.CENTER, 0, 0);

    }
    /**
     * ButterKnife binds this handler, but the listener set in intview() later replaces it; both of
     * them finish().
     */
    @OnClick(R.id.bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
