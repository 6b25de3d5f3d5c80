/*
 * Shows a checkout screen for one order and takes payment for it. On creation it requests a
 * euro-to-RMB rate, converts the order total into an RMB amount (using the last cached rate, or
 * closing the screen if there is none), and only then starts a once-per-second countdown of the
 * seconds left in a two-day payment window. Tapping a payment option updates the shown amount and
 * the static code in CheckOutType. The commit button routes on that code to a card web page, a
 * server checkout call or a PayManager payment whose result comes back through mHandler, which
 * also runs the countdown. Back navigation opens a dialog showing the remaining time, from which
 * leaving returns the order with result code 168.
 */
package com.telvidor.opencard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ExChangeRateInfo;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.PayResult;
import com.telvidor.common.PayManager;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.TimerTextView;
import com.telvidor.tool.CheckOutType;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HaiTaoPayActivityNew extends BaseActivity {

    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.llAliPay)
    LinearLayout llAliPay;
    @BindView(R.id.llWeChatPay)
    LinearLayout llWeChatPay;
    @BindView(R.id.llBankPay)
    LinearLayout llBankPay;
    @BindView(R.id.bt_commit_pay)
    Button btCommitPay;
    @BindView(R.id.ivAliCheck)
    ImageView ivAliCheck;
    @BindView(R.id.ivWeChatCheck)
    ImageView ivWeChatCheck;
    @BindView(R.id.ivBankCheck)
    ImageView ivBankCheck;
    @BindView(R.id.eurPayHelp)
    TextView eurPayHelp;
    @BindView(R.id.tvtime1)
    TextView tvtime1;
    @BindView(R.id.tvtime2)
    TextView tvtime2;
    @BindView(R.id.tvtime3)
    TextView tvtime3;
    @BindView(R.id.mTimerTextView)
    TimerTextView mTimerTextView;
    /**
     * Order total parsed as a float in initData; shown with a euro sign when bank payment is
     * chosen.
     */
    private float mCountMoney;
    SharedPreferences sp;
    private MyOrder mData;
    private ItaoCustomDialog.Builder builder;
    /**
     * Total times the exchange rate, passed through CommonUtils.getRoundResult; assigned only in
     * the rate callbacks, just before initData runs.
     */
    private String mActRmbPrice;
    /**
     * Built on the first back press by dialog() and reused by later back presses.
     */
    Dialog hopeDialog;

    TextView tvFinish;
    TextView tvPayContinue;
    /**
     * Seconds left to pay; set in initData and decremented once per tick by runnable.
     */
    private long time;
    /**
     * Null until dialog() runs, so the watcher on tvtime3 does nothing before the back dialog
     * exists.
     */
    TextView tishiContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hai_tao_pay_new);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        // Alipay starts selected, matching the code "5" stored four lines below.
        ivAliCheck.setSelected(true);
        barCenter.setText("收银台");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The order must arrive as the Serializable extra "data"; every price, id and title on
        // this screen comes from it.
        mData = (MyOrder) getIntent().getExtras().getSerializable("data");
        // CheckOutType holds static state, so it is reset here; otherwise a code left by another
        // screen would decide what commit does.
        CheckOutType.setCurrCheckOutType("5");
        // The rest of the setup (price text, countdown) runs only from this request's callbacks,
        // via initData.
        getCurrEuroToRmbExChangeRate();
        // tvtime3 gets new text on every tick, so this watcher refreshes the dialog's expiry
        // sentence once per second from mTimerTextView's current text.
        tvtime3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tishiContent != null) {
                    tishiContent.setText("您的订单将在" + mTimerTextView.getText().toString() + "后过期,请尽快完成支付。");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each tick decrements time, formats it, and zero-pads each part below 10. Example: time 3725
     * becomes 3724, which formats as "1：2：4" and is shown as "01", "02", "04".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // The split uses the same full-width colon that formatLongToTimeStr joins with; an
            // ASCII colon here would give one part and fill only tvtime1.
            String[] times = formatLongToTimeStr(time).split("：");
            for (int i = 0; i < times.length; i++) {
                if (i == 0) {
                    tvtime1.setText((Integer.parseInt(times[0]) < 10) ? ("0" + times[0]) : times[0]);
                }
                if (i == 1) {
                    tvtime2.setText((Integer.parseInt(times[1]) < 10) ? ("0" + times[1]) : times[1]);
                }
                if (i == 2) {
                    tvtime3.setText((Integer.parseInt(times[2]) < 10) ? ("0" + times[2]) : times[2]);
                }
            }
            // The tick reposts itself only while time stays positive, so the countdown stops when
            // it reaches zero.
            if (time > 0)
                mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Runs once the RMB price is known. It clears Constants.typecharge, shows the RMB amount,
     * works out the remaining seconds and posts the first tick.
     */
    private void initData() {
        Constants.typecharge = "";

        mCountMoney = Float.parseFloat(mData.getTotal_price());
        tvMoney.setText(mActRmbPrice + "￥");

        // The pattern must match both the order's time string and CommonUtils.getStringDate(). On
        // a ParseException time keeps its earlier value, and the countdown is still posted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (mData.getOrder_time() != null && !mData.getOrder_time().equals("")) {
                Date d1 = sdf.parse(mData.getOrder_time());//开始时间
                Date d2 = sdf.parse(CommonUtils.getStringDate());//结束时间
                long cha = d1.getTime();
                // 172800 seconds (two days) minus the seconds since the order was placed. Example:
                // an order placed one hour ago gives 172800 − 3600 = 169200, shown as 47:00:00.
                time = 60 * 60 * 24 * 2 - (d2.getTime() - cha) / 1000;
            } else {
                // With no order time the full two-day window is used.
                time = 60 * 60 * 24 * 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The first tick comes one second later, so the counters keep their layout text until
        // then.
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * Handles the two buttons of the back dialog, registered in dialog(). "Finish" hands the order
     * back under result code 168 and closes the screen; "continue" only hides the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFinish:
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("data", mData);
                intent.putExtras(mBundle);
                //返回结果
                setResult(168, intent);
                hopeDialog.dismiss();
                finish();
                break;
            case R.id.tvPayContinue:
                hopeDialog.dismiss();
                break;
        }
    }

    @OnClick({R.id.bar_back, R.id.llAliPay, R.id.llWeChatPay, R.id.llBankPay, R.id.bt_commit_pay, R.id.eurPayHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The toolbar back arrow acts like the system back key: it reuses the existing dialog
            // or builds one.
            case R.id.bar_back:
                if (hopeDialog != null) {
                    hopeDialog.show();
                } else {
                    dialog();
                }
                break;
            // Each payment option selects only its own check mark and stores its code: "5" Alipay
            // and "6" WeChat, both priced in RMB, and "2" bank card, priced in euros.
            case R.id.llAliPay:
                ivAliCheck.setSelected(true);
                ivWeChatCheck.setSelected(false);
                ivBankCheck.setSelected(false);
                tvMoney.setText(mActRmbPrice + "￥");
                CheckOutType.setCurrCheckOutType("5");
                break;
            case R.id.llWeChatPay:
                ivAliCheck.setSelected(false);
                ivWeChatCheck.setSelected(true);
                ivBankCheck.setSelected(false);
                tvMoney.setText(mActRmbPrice + "￥");
                CheckOutType.setCurrCheckOutType("6");
                break;
            case R.id.llBankPay:
                ivAliCheck.setSelected(false);
                ivWeChatCheck.setSelected(false);
                ivBankCheck.setSelected(true);
                // Bank payment shows the unconverted float total, e.g. 12.5 becomes "12.5€".
                tvMoney.setText(mCountMoney + "€");
                CheckOutType.setCurrCheckOutType("2");
                break;
            case R.id.bt_commit_pay:
                // The null check keeps the equals calls in checkPayType from failing on an unset
                // code.
                if (CheckOutType.currCheckOutType != null) {
                    checkPayType();
                }
                break;
        }
    }

    /**
     * 检测支付方式
     */
    private void checkPayType() {
        // Routes on the stored code. "3", "1" and "4" are posted to the server by postOrderInfo,
        // "2" opens the card payment page, and "5" and "6" start an SDK payment for the RMB
        // amount. This screen itself only ever stores "5", "6" or "2".
        if (CheckOutType.currCheckOutType.equals("3")) {
            postOrderInfo("3");
        } else if (CheckOutType.currCheckOutType.equals("2")) {
            Intent cardPayIntent = new Intent(this, PayByEourBankCardActivity.class);
            // Card page URL = base URL + card checkout path + order id.
            cardPayIntent.putExtra("weburl", Constants.url + Constants.haitao_checkout_credit_card + mData.getId());
            startActivity(cardPayIntent);
        } else if (CheckOutType.currCheckOutType.equals("1")) {
            // 汇款上传支付凭证
            postOrderInfo("1");
        } else if (CheckOutType.currCheckOutType.equals("4")) {
            postOrderInfo("4");
        } else if (CheckOutType.currCheckOutType.equals("5")) {
            // 欧元人民币支付宝第三方支付
            if (!CommonUtils.isFastDoubleClick()) {
                // Passing mHandler with SDK_PAY_FLAG makes the payment result arrive as a
                // SDK_PAY_FLAG message handled below; isFastDoubleClick keeps a quick double tap
                // from starting two payments.
                PayManager.getInstance().payHaiTao("5", mData.getItem_title(), null, mActRmbPrice, mHandler, this, mData.getId() + "", SDK_PAY_FLAG);
            }
        } else if (CheckOutType.currCheckOutType.equals("6")) {
            // 欧元人民币微信第三方支付
            if (!CommonUtils.isFastDoubleClick()) {
                // The literal 1 here equals SDK_PAY_FLAG.
                PayManager.getInstance().payHaiTao("6", mData.getItem_title(), null, mActRmbPrice, mHandler, this, mData.getId() + "", 1);
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created on the main thread during construction, so both countdown ticks and payment results
     * run on the UI thread. A SDK_PAY_FLAG message carries a result string: "9000" brings
     * MainActivity to the front, "8000" shows a pending toast, and anything else shows a failure
     * toast.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent mIntent = new Intent(HaiTaoPayActivityNew.this, MainActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mIntent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果还在等待确认
                        ToastManager.getInstance().show(HaiTaoPayActivityNew.this, "支付结果确认中", Toast.LENGTH_SHORT);
                    } else {
                        ToastManager.getInstance().show(HaiTaoPayActivityNew.this, "支付失败", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastManager.getInstance().show(HaiTaoPayActivityNew.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT);
                    break;
                }
                default:
                    break;
            }
        }
    };

    //提交订单支付方式接口
    private void postOrderInfo(final String orderType) {
        // Sends order id, pay type and the stored "uid" to the checkout endpoint. The loading
        // indicator is dismissed in both callbacks. A response whose result is "true" opens the
        // confirmation dialog; any other result shows the server's message.
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", mData.getId() + "");
        map.put("pay_type", orderType);
        map.put("user_id", SharedPreferencesUtils.getStringData(HaiTaoPayActivityNew.this, "uid", ""));
        // When the network check returns 0, the method returns without sending anything or giving
        // any feedback.
        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            return;
        }
        if (!CommonUtils.isFastDoubleClick()) {
            ProgressBarMannager.getInstance().showLoading(ctx);
            getEvveNiaApi().getHaiTaoCheckOutInfos(map, new Response.Listener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    if (response.result.equals("true")) {
                        Dialog(orderType);
                    } else {
                        ToastManager.getInstance().show(HaiTaoPayActivityNew.this, response.msg, Toast.LENGTH_SHORT);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    ToastManager.getInstance().show(HaiTaoPayActivityNew.this, error.getMessage(), Toast.LENGTH_SHORT);
                }
            });
        }

    }

    /**
     * Chooses the confirmation text by pay type; a type not listed leaves the message empty.
     * Confirming brings MainActivity to the front with FLAG_ACTIVITY_SINGLE_TOP.
     */
    private void Dialog(String orderType) {
        builder = new ItaoCustomDialog.Builder(HaiTaoPayActivityNew.this);
        String msg = "";
        if (orderType.equals("3")) {
            msg = "货到付款支付成功";
        } else if (orderType.equals("5")) {
            msg = "支付成功";
        } else if (orderType.equals("6")) {
            msg = "支付成功";
        } else if (orderType.equals("1")) {
            msg = "提交成功，请去订单详情里提交汇款凭证!";
        } else if (orderType.equals("4")) {
            msg = "提交成功，请前去友谊营业厅交款!";
        }
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent mIntent = new Intent(HaiTaoPayActivityNew.this, MainActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mIntent);
                    }
                });
        builder.create().show();
    }

    /**
     * The loading indicator covers the rate request and is dismissed in both callbacks before any
     * price work.
     */
    private void getCurrEuroToRmbExChangeRate() {
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getCurrExChangeRateInfos(this, null, new Response.Listener<ExChangeRateInfo>() {
            @Override
            public void onResponse(ExChangeRateInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // When the server reports no result, the last cached rate is used as on an error.
                if (response.isResult()) {
                    // Example: a total of "10.00" at a rate of 7.8 gives 78.0 before rounding.
                    mActRmbPrice = CommonUtils.getRoundResult(Double.parseDouble(mData.getTotal_price()) * response.getRate());
                    // The rate is cached as a string so useCachedRate can parse it back later.
                    SharedPreferencesUtils.saveStringData(ctx, "euroToRmbRate", response.getRate() + "");
                    initData();
                } else {
                    useCachedRate();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                useCachedRate();
            }
        });
    }

    /**
     * Falls back to the last cached rate; without one there is no price, so the screen closes.
     */
    private void useCachedRate() {
        // Reads back the string saved by the success path; an empty string means no rate was ever
        // cached.
        String cachedRate = SharedPreferencesUtils.getStringData(ctx, "euroToRmbRate", "");
        if (TextUtils.isEmpty(cachedRate)) {
            ToastManager.getInstance().show(HaiTaoPayActivityNew.this, "获取汇率失败", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        mActRmbPrice = CommonUtils.getRoundResult(Double.parseDouble(mData.getTotal_price()) * Double.parseDouble(cachedRate));
        initData();
    }


    //返回确认dialog
    private void dialog() {
        // The dialog is built once and shown on every later back press. When more than one second
        // is left, time is split into hours, minutes and seconds for mTimerTextView. Example: 3725
        // gives 1, 2, 5.
        hopeDialog = new Dialog(this, R.style.keyintent_dialog);
        // At one second or less mTimerTextView is not started, so the message uses whatever text
        // it already holds.
        if (time > 1) {
            long h = time / 3600;
            long e = time % 3600L / 60;
            long s = time % 3600L % 60;
            long[] times = new long[]{h, e, s};
            mTimerTextView.setTimes(times);
            mTimerTextView.beginRun();
            mTimerTextView.setItemReset(new TimerTextView.ItemReset() {
                @Override
                public void IsReset() {

                }
            });
        }
        hopeDialog.setContentView(R.layout.pay_back_dialog);
        // Assigning tishiContent here is what turns on the per-second text refresh in the tvtime3
        // watcher.
        tishiContent = (TextView) hopeDialog.findViewById(R.id.tishi_content);
        tishiContent.setText("您的订单将在" + mTimerTextView.getText().toString() + "后过期,请尽快完成支付。");

        tvFinish = (TextView) hopeDialog.findViewById(R.id.tvFinish);
        tvPayContinue = (TextView) hopeDialog.findViewById(R.id.tvPayContinue);
        // Both buttons route to this activity's onClick(View).
        tvFinish.setOnClickListener(this);
        tvPayContinue.setOnClickListener(this);
        hopeDialog.setCanceledOnTouchOutside(true);
        hopeDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the screen directly; only the dialog's
        // finish button calls finish().
        if (hopeDialog != null) {
            hopeDialog.show();
        } else {
            dialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so runnable cannot keep reposting itself and updating views after
        // the activity is gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // 把秒转化为时分秒的形式
    public String formatLongToTimeStr(Long l) {
        // Splits a second count into hours, minutes and seconds joined by full-width colons. Hours
        // are not capped at 24, e.g. 172800 gives "48：0：0", and 3725 gives "1：2：5".
        int hour = 0;
        int minute = 0;
        int second = 0;
        int secend = l.intValue();
        if (secend >= 60) {
            minute = secend / 60;
            second = secend % 60;
        } else {
            second = secend;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour + "：" + minute + "：" + second;
    }
}
