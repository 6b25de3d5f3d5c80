/*
 * Runs the order payment screen: it reads the order from the launching Intent, shows either the
 * euro payment methods (held in a PayLayout) or two RMB rows, and on confirm dispatches on the
 * static CheckOutType.currCheckOutType. Intent() must run before initPayType() and init(), because
 * init() removes euro options according to the is_pay_on_* flags. onCreate then reads the rmbPay
 * map that initPayType() fills. The chosen code, the order id and the rounded price are shared
 * through static fields of CheckOutType and Constants. Results arrive in three ways: the server
 * callback for posted orders, mHandler messages from PayManager, or a new activity for card and
 * guide pages.
 */
package com.telvidor.aitao;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ExChangeRateInfo;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.PayResult;
import com.telvidor.common.PayManager;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.customview.PayLayout;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.PayByEourBankCardActivity;
import com.telvidor.opencard.PayGuideWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CheckOutType;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives its own clicks (confirm button, RMB rows, guide popup buttons) and the popup radio
 * group changes, so onClick and onCheckedChanged dispatch on view ids.
 */
public class AiTaoPayActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    String title;
    String comboTitle;
    String des;
    int count;
    Double total_price;
    private ImageView back;
    private ImageView bar_complite;
    private ImageView complete;
    private TextView bartext;
    TextView pay_title;
    TextView pay_combo_title;
    TextView pay_count;
    TextView pay_price;
    TextView pay_total_price;
    private ImageView cb_alipay;
    private ImageView cb_wechatpay;
    private RelativeLayout rl_alipay;
    private RelativeLayout rl_wechatpay;
    ExChangeRateInfo info;
    private LinearLayout ll_paybyrmb;
    private TextView tv_paybyrmb;
    private TextView tv_paybyeuro;
    private Button btn_confirm_pay;
    boolean is_pay_on_remit;
    boolean is_pay_on_lobby;
    boolean is_pay_on_card;
    boolean is_pay_on_CNY;
    boolean is_pay_on_delivery;
    /**
     * Keys into euroPay and rmbPay. curPayType holds one of these two values to say which panel is
     * visible.
     */
    private final int PAYTYPE_EURO = 1;
    private final int PAYTYPE_RMB = 2;
    String rate;
    private String order_id;
    private int curPayType;
    private Double rmb_totle_price;
    private String mItemId;
    private String pay_type_data;
    private ArrayList<ImageView> cblist;
    ArrayList<TextView> tvList;
    ArrayList<String> euroPaylist;
    ArrayList<String> rmbPaylist;
    /**
     * These maps are static and so shared by every instance. initPayType() puts a fresh list under
     * the same key on each onCreate, which replaces the previous list.
     */
    public static final Map<Integer, List<String>> euroPay = new HashMap<Integer, List<String>>();
    public static final Map<Integer, List<String>> rmbPay = new HashMap<Integer, List<String>>();

    private PayLayout pl;
    /**
     * Starts at the order total in init(). isNeedOtherPay() disables all euro methods when it is
     * zero or less.
     */
    Double shouldPay = 0D;
    /**
     * Set by the PayLayout listener and cleared by the RMB tab. When it is true, confirm shows the
     * payment guide popup first unless the "PaymentGuidelines" preference is already set.
     */
    private boolean IsEuroPay;
    private SharedPreferences sp;
    private boolean mPayGuidelines;
    private ItaoCustomDialog.Builder builder;
    private PopupWindow mPayGuidePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_pay);
        LogUtils.e("==============dismiss=-----------");
        MyActivityManager.addActivity(this);
        EvveNiaApplication.addmyActivity(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Clears any method picked on an earlier screen, because the enable checks below test
        // whether this static code is in the allowed set.
        CheckOutType.currCheckOutType = "";
        Constants.typecharge = "";
        Intent();
        initPayType();
        init();
        // None of the four euro method flags is set, so nothing would be left in the PayLayout.
        // The screen therefore starts on the RMB panel, the same way a tap on the RMB tab does.
        if (!is_pay_on_remit && !is_pay_on_lobby && !is_pay_on_card && !is_pay_on_delivery) {
            tv_paybyeuro.setSelected(false);
            tv_paybyrmb.setSelected(true);
            tv_paybyeuro.setVisibility(View.GONE);

            curPayType = PAYTYPE_RMB;
            ll_paybyrmb.setVisibility(View.VISIBLE);
            pl.setVisibility(View.GONE);

            // Falls back to the value stored under "euroToRmbRate" when the Intent carried no
            // rate.
            if (TextUtils.isEmpty(rate)) {
                rate = SharedPreferencesUtils.getStringData(ctx, "euroToRmbRate", "");
            }
            rmb_totle_price = total_price;

            actRmbPrice = CommonUtils.getRoundResult(rmb_totle_price);
            pay_total_price.setText(actRmbPrice + "€");
            Constants.actRmbPrice = actRmbPrice;

            if (curPayType == PAYTYPE_RMB) {
                // currCheckOutType was reset to "" above, and "" is not in {"5","6"}. So the
                // confirm button always starts disabled here until the user taps a row.
                if (rmbPay.get(curPayType).contains(CheckOutType.currCheckOutType)) {
                    enableSumbit(btn_confirm_pay);
                } else {
                    disableSumbit(btn_confirm_pay);
                }
            }
        }
        // Without the CNY flag, both the RMB tab and its panel are hidden, even if the RMB branch
        // above just showed them.
        if (is_pay_on_CNY == false) {
            tv_paybyrmb.setVisibility(View.GONE);
            ll_paybyrmb.setVisibility(View.GONE);
        }
    }

    private void init() {
        back = (ImageView) findViewById(R.id.bar_back);
        bar_complite = (ImageView) findViewById(R.id.bar_complite);
        bar_complite.setVisibility(View.INVISIBLE);
        bartext = (TextView) findViewById(R.id.bar_text);
        bartext.setText("支付订单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets the euro panel as the start state. onCreate may switch to RMB after init() returns.
        curPayType = PAYTYPE_EURO;//默认使用欧元支付
        pay_title = (TextView) findViewById(R.id.pay_title);
        pay_combo_title = (TextView) findViewById(R.id.pay_combo_title);
        pay_count = (TextView) findViewById(R.id.pay_count);
        pay_price = (TextView) findViewById(R.id.pay_price);
        cb_alipay = (ImageView) findViewById(R.id.cb_alipay);
        cb_wechatpay = (ImageView) findViewById(R.id.cb_wechatpay);
        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        rl_wechatpay = (RelativeLayout) findViewById(R.id.rl_wechatpay);
        rl_alipay.setOnClickListener(this);
        rl_wechatpay.setOnClickListener(this);
        pay_total_price = (TextView) findViewById(R.id.pay_total_price);
        tv_paybyrmb = (TextView) findViewById(R.id.tv_paybyrmb);
        tv_paybyeuro = (TextView) findViewById(R.id.tv_paybyeuro);
        tv_paybyeuro.setSelected(true);
        tv_paybyrmb.setTag("RMB");
        tv_paybyeuro.setTag("EURO");
        tv_paybyrmb.setOnClickListener(payWayClickListener);
        tv_paybyeuro.setOnClickListener(payWayClickListener);

        ll_paybyrmb = (LinearLayout) findViewById(R.id.ll_paybyrmb);
        btn_confirm_pay = (Button) findViewById(R.id.btn_confirm_pay);
        btn_confirm_pay.setOnClickListener(this);
        pl = (PayLayout) findViewById(R.id.pl_paybyeuro);

        // Removes each euro option whose flag from the Intent is false. The order matters only
        // because getCblist()/getTxtList() are read afterwards.
        if (is_pay_on_lobby == false)
            pl.removeBUSINESSHALL();

        if (is_pay_on_remit == false) {
            pl.removeBANKREMITTANCE();
        }
        // Cash on delivery stays only when Constants.item_type is "3" and is_pay_on_delivery is
        // true. Every other combination removes it.
        if (!Constants.item_type.equals("3")) {
            LogUtils.e("============bbbbbbbb====");
            pl.removeCod();
        }else {
            if (is_pay_on_delivery == false) {
                LogUtils.e("============aaaaaaa====");
                pl.removeCod();
            }
        }
        LogUtils.e("======Constants.item_type===" + Constants.item_type);
        if (is_pay_on_card == false) {
            pl.removeCard();
            LogUtils.e("============cccccc====");
        }
        // The lists are read after the removals, so isNeedOtherPay() only touches the options
        // still shown.
        cblist = pl.getCblist();
        tvList = pl.getTxtList();
        pl.setCheckOutTypeSelectedListener(new PayLayout.CheckOutTypeSelectedListener() {
            @Override
            public void OnCheckOutTypeSelectedListener(String payType) {
                // A euro method counts as IsEuroPay only when its code contains "2". Picking it
                // unchecks both RMB rows so that only one selection appears checked.
                IsEuroPay = payType.contains("2");
                cb_alipay.setImageResource(R.drawable.orderinfos_cb);
                cb_wechatpay.setImageResource(R.drawable.orderinfos_cb);
                enableSumbit(btn_confirm_pay);
            }
        });
        pay_title.setText(title);
        // With no combo title, the line is hidden. Otherwise the description is appended after
        // three spaces, and a null des prints as "null".
        if (comboTitle == null) {
            pay_combo_title.setVisibility(View.GONE);
        } else {
            pay_combo_title.setText(comboTitle + "   " + des);
        }
        pay_count.setText(count + "");
        // The unit price and the total show the same value, the full total_price, with no rounding
        // on the euro side.
        pay_price.setText(total_price + "€");
        pay_total_price.setText(total_price + "€");
        shouldPay = total_price;
        isNeedOtherPay();
    }

    /**
     * Builds the allowed checkout codes per panel: euro accepts "2","1","3","4" and RMB accepts
     * "5","6". The enable checks in onCreate and payWayClickListener test membership in these
     * lists.
     */
    void initPayType() {
        euroPaylist = new ArrayList<String>();
        rmbPaylist = new ArrayList<String>();
        euroPaylist.add("2");
        euroPaylist.add("1");
        euroPaylist.add("3");
        euroPaylist.add("4");

        rmbPaylist.add("5");
        rmbPaylist.add("6");

        euroPay.put(PAYTYPE_EURO, euroPaylist);
        rmbPay.put(PAYTYPE_RMB, rmbPaylist);
    }

    /**
     * Holds the rounded amount for the RMB path. It is passed to PayManager and posted as "money"
     * when curPayType is RMB.
     */
    String actRmbPrice = "";
    /**
     * Handles the two currency tabs, told apart by the tags set in init(). Each switch shows one
     * panel, hides the other, refreshes the total and re-checks whether the current selection
     * belongs to the new panel.
     */
    private View.OnClickListener payWayClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            if (tag.equals("RMB")){
                IsEuroPay = false;
                tv_paybyeuro.setSelected(false);
                tv_paybyrmb.setSelected(true);

                curPayType = PAYTYPE_RMB;
                ll_paybyrmb.setVisibility(View.VISIBLE);
                pl.setVisibility(View.GONE);

                if (TextUtils.isEmpty(rate)) {
                    rate = SharedPreferencesUtils.getStringData(ctx, "euroToRmbRate", "");
                }

                // If rounding throws, the exception is dropped and actRmbPrice keeps its previous
                // value. On the first switch that value is "".
                try{
                    rmb_totle_price = total_price;

                    actRmbPrice = CommonUtils.getRoundResult(rmb_totle_price);
                }catch (Exception e){
                }

                pay_total_price.setText(actRmbPrice + "€");

                // Publishes the rounded amount so code outside this activity can read it.
                Constants.actRmbPrice = actRmbPrice;
                if (curPayType == PAYTYPE_RMB) {
                    if (rmbPay.get(curPayType).contains(CheckOutType.currCheckOutType)) {
                        enableSumbit(btn_confirm_pay);
                    } else {
                        disableSumbit(btn_confirm_pay);
                    }
                }
            }else if (tag.equals("EURO")) {
                tv_paybyeuro.setSelected(true);
                tv_paybyrmb.setSelected(false);
                curPayType = PAYTYPE_EURO;
                ll_paybyrmb.setVisibility(View.GONE);
                pl.setVisibility(View.VISIBLE);

                pay_total_price.setText(total_price + "€");

                if (curPayType == PAYTYPE_EURO) {
                    // The button stays enabled only if the current code is in the euro set. For
                    // example, after tapping the row that sets "5" and switching back to euro, "5"
                    // is not in {"2","1","3","4"}, so the button is disabled.
                    if (euroPay.get(curPayType).contains(CheckOutType.currCheckOutType)) {
                        enableSumbit(btn_confirm_pay);
                    } else {
                        disableSumbit(btn_confirm_pay);
                    }
                }
            }
            // Hides the RMB tab again after every tab tap when CNY payment is not allowed.
            if (is_pay_on_CNY == false) {
                tv_paybyrmb.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Asks the API for the current rate. In RMB mode it multiplies the euro total by that rate, so
     * 10.0 at a rate of 7.5 gives getRoundResult(75.0). On a failed result or a network error the
     * displayed total is left unchanged.
     */
    private void getCurrEuroToRmbExChangeRate() {
        getEvveNiaApi().getCurrExChangeRateInfos(this, null, new Response.Listener<ExChangeRateInfo>() {
            @Override
            public void onResponse(ExChangeRateInfo response) {
                if (response.isResult()) {
                    info = response;
                    if (curPayType == PAYTYPE_EURO) {
                        pay_total_price.setText(total_price + "€");
                    } else {
                        Constants.actRmbPrice = actRmbPrice;
                        actRmbPrice = CommonUtils.getRoundResult(total_price * info.getRate());
                        pay_total_price.setText(actRmbPrice + "€");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Greys out and disables every remaining euro option when nothing is left to pay, and restores
     * them otherwise. In both branches every check image is reset to unchecked.
     */
    private void isNeedOtherPay() {
        if (shouldPay <= 0) {
            pl.setEnabled(false);
            for (TextView tv : tvList
                    ) {
                tv.setTextColor(AiTaoPayActivity.this.getResources().getColor(R.color.gray_background));
            }
            for (ImageView iv : cblist
                    ) {
                iv.setImageResource(R.drawable.orderinfos_cb);
                iv.setEnabled(false);

            }
            pl.disableView();

        } else {
            pl.setEnabled(true);
            for (TextView tv : tvList
                    ) {
                tv.setTextColor(AiTaoPayActivity.this.getResources().getColor(android.R.color.black));
            }
            for (ImageView iv : cblist
                    ) {
                iv.setImageResource(R.drawable.orderinfos_cb);
                iv.setEnabled(true);

            }
            pl.enableView();
        }
    }

    /**
     * Copies the order fields from the launching Intent. "total_price" must be a numeric string,
     * because Double.valueOf throws on null or malformed text and onCreate would then fail. A
     * missing count becomes -1, and missing flags become false.
     */
    private void Intent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("item_title");
        rate = intent.getStringExtra("rate");
        order_id = intent.getStringExtra("order_id");

        mItemId = intent.getStringExtra("item_id");
        LogUtils.e("============mItemId=======" + mItemId);

        // Stores the order id in a static field so other screens can reach it.
        Constants.order_id = order_id;

        comboTitle = intent.getStringExtra("combo_title");
        des = intent.getStringExtra("combo_des");
        total_price = Double.valueOf(intent.getStringExtra("total_price"));
        count = intent.getIntExtra("count", -1);
        is_pay_on_remit = intent.getBooleanExtra("is_pay_on_remit", false);
        is_pay_on_card = intent.getBooleanExtra("is_pay_on_card", false);
        is_pay_on_lobby = intent.getBooleanExtra("is_pay_on_lobby", false);
        is_pay_on_CNY = intent.getBooleanExtra("is_pay_on_CNY", false);
        is_pay_on_delivery = intent.getBooleanExtra("is_pay_on_delivery", false);
    }


    /**
     * Handles confirm, the two RMB rows and the guide popup buttons in one switch on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_pay:
                // For a euro method containing "2", the guide popup replaces payment until the
                // user has chosen the option that saves "PaymentGuidelines". All other methods go
                // straight to checkPayType().
                if (IsEuroPay){
                    mPayGuidelines = sp.getBoolean("PaymentGuidelines", false);
                    if (!mPayGuidelines) {
                        initPaymentGuidelines(0);
                    }else {
                        if(CheckOutType.currCheckOutType != null)
                            checkPayType();
                    }
                }else {
                    if(CheckOutType.currCheckOutType != null)
                        checkPayType();
                }
                break;
            // Choosing an RMB row unchecks every euro option as well as the other row, then
            // records the row's code ("5" here, "6" below).
            case R.id.rl_alipay:
                cb_alipay.setImageResource(R.drawable.orderinfos_cb_selected);
                cb_wechatpay.setImageResource(R.drawable.orderinfos_cb);
                for (ImageView iv : cblist) {
                    iv.setImageResource(R.drawable.orderinfos_cb);
                }
                CheckOutType.setCurrCheckOutType("5");
                break;
            case R.id.rl_wechatpay:
                cb_alipay.setImageResource(R.drawable.orderinfos_cb);
                cb_wechatpay.setImageResource(R.drawable.orderinfos_cb_selected);
                for (ImageView iv : cblist) {
                    iv.setImageResource(R.drawable.orderinfos_cb);
                }
                CheckOutType.setCurrCheckOutType("6");
                break;
            // Replaces the first guide popup with the second one, which has the radio group. The
            // old popup is dismissed first because mPayGuidePop is overwritten by the new one.
            case R.id.tv_first:
                mPayGuidelines = sp.getBoolean("PaymentGuidelines", false);
                if (!mPayGuidelines) {
                    mPayGuidePop.dismiss();
                    initPaymentGuidelines(1);
                }
                break;
            // Pays this once without saving the preference, so the guide appears again on the next
            // confirm.
            case R.id.tv_second:
                if(CheckOutType.currCheckOutType != null)
                    checkPayType();
                mPayGuidePop.dismiss();
                break;
            // Pays and saves "PaymentGuidelines" with a synchronous commit, so later confirms skip
            // the popup.
            case R.id.tv_third:

                if(CheckOutType.currCheckOutType != null)
                    checkPayType();
                sp.edit().putBoolean("PaymentGuidelines", true).commit();
                mPayGuidePop.dismiss();
                break;
            case R.id.iv_close:
                mPayGuidePop.dismiss();
                break;
            default:
                break;
        }
        // Runs after every click, including the popup buttons, so the confirm button ends up
        // enabled whichever case ran.
        enableSumbit(btn_confirm_pay);
    }

    /**
     * Values of Message.what that PayManager is expected to send to mHandler, since the handler is
     * passed to its pay() call.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Created as a field initializer on the UI thread, so results posted by PayManager are handled
     * on the main looper and can update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the raw result string. PayResult parses it, and only its
                    // status code is used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 回到主页
                        Intent intent = new Intent(AiTaoPayActivity.this, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings back the existing MainActivity and
                        // closes the screens above it instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // Closes the paid order screen so it is not left in the back stack.
                        finish();
                    } else {
                        // “8000”表示支付结果仍在确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastManager.getInstance().show(AiTaoPayActivity.this, "支付结果确认中",Toast.LENGTH_SHORT);
                        } else {
                            // 其他值判断为支付失败
                            ToastManager.getInstance().show(AiTaoPayActivity.this, "支付失败",Toast.LENGTH_SHORT);

                        }
                    }
                    break;
                }
                // Shows whatever PayManager put in msg.obj after the fixed label.
                case SDK_CHECK_FLAG: {
                    ToastManager.getInstance().show(AiTaoPayActivity.this, "检查结果为：" + msg.obj,Toast.LENGTH_SHORT);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches on the selected code: "1", "3" and "4" are posted to the server, "2" opens a web
     * page for the order, and "5" and "6" go through PayManager with the rounded amount. Any other
     * value, including "", does nothing.
     */
    private void checkPayType() {
        if (CheckOutType.currCheckOutType.equals("3")) {
            postOrderInfo("3");
        } else if (CheckOutType.currCheckOutType.equals("2")) {
            Intent intent = new Intent(this, PayByEourBankCardActivity.class);
            // The page address is the base URL, then the credit card checkout path, then the order
            // id.
            intent.putExtra("weburl", Constants.url + Constants.group_checkout_credit_card + order_id);
            startActivity(intent);
        } else if (CheckOutType.currCheckOutType.equals("1")) {
            postOrderInfo("1");
        } else if (CheckOutType.currCheckOutType.equals("4")) {
            postOrderInfo("4");
        } else if(CheckOutType.currCheckOutType.equals("5")){
            // The double-click guard stops a second tap from starting a second payment.
            if (!CommonUtils.isFastDoubleClick()) {
                PayManager.getInstance().pay("5", title, comboTitle, actRmbPrice, mHandler, this, order_id, mItemId);
            }
        }else if(CheckOutType.currCheckOutType.equals("6")){
            if (!CommonUtils.isFastDoubleClick()) {
                PayManager.getInstance().pay("6", title, comboTitle, actRmbPrice, mHandler, this, order_id,mItemId);
            }
        }
    }

    /**
     * Posts the chosen checkout code for the order. The "key" is derived from the same timestamp
     * sent as "time". "money" is the rounded RMB amount only when the RMB panel is active, and
     * otherwise the raw euro total.
     */
    private void postOrderInfo(final String orderType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", order_id);
        params.put("checkout_type", orderType);
        params.put("youxingbao", "0");
        if (curPayType == PAYTYPE_RMB) {
            params.put("money", actRmbPrice);
        } else {
            params.put("money", total_price + "");
        }

        params.put("user_id", SharedPreferencesUtils.getStringData(AiTaoPayActivity.this, "uid", ""));
        long l = System.currentTimeMillis();
        params.put("time", l + "");
        params.put("key", CommonUtils.getKey(l));
        LogUtils.e("=======params====" + params.toString());
        // Returns silently when CommonUtils reports no network (0) or a repeated tap. The params
        // built above are then only logged.
        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            return;
        }

        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Shows the loading indicator; both callbacks below dismiss it before doing anything else.
        ProgressBarMannager.getInstance().showLoading(ctx);
        getEvveNiaApi().getCheckOutInfos(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Success is the literal string "true". Any other result shows the server's
                // message.
                if (response.result.equals("true")) {
                    Dialog(orderType);
                } else {
                    ToastManager.getInstance().show(AiTaoPayActivity.this, response.msg, Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(AiTaoPayActivity.this, "提交订单失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Builds a confirmation dialog whose text depends on the posted code. A code without a branch,
     * such as "2", gets an empty message. Confirming closes the top activities through
     * MyActivityManager.
     */
    private void Dialog(String orderType) {
        builder = new ItaoCustomDialog.Builder(this);
        String message = "";
        if (orderType.equals("3")){
            message = "货到付款支付成功";
        }else if (orderType.equals("5")){
            message = "支付成功";
        }else if (orderType.equals("6")){
            message = "支付成功";
        }else if (orderType.equals("1")){
            message = "提交成功，请去订单详情里提交汇款凭证!";
        }else if (orderType.equals("4")){
            message = "提交成功，请前去友谊营业厅交款!";
        }
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                        MyActivityManager.finishAllTopActivity();
                    }
                });
        builder.create().show();
    }

    /**
     * 初始化付款须知
     */
    public void initPaymentGuidelines(int type) {
        View view;
        if (type == 0) {
            view = View.inflate(this, R.layout.pop_pay_guide_first, null);
            view.findViewById(R.id.tv_first).setOnClickListener(this);
            view.findViewById(R.id.tv_second).setOnClickListener(this);
            view.findViewById(R.id.tv_third).setOnClickListener(this);
        } else {
            view = View.inflate(this, R.layout.pop_pay_guide_second, null);
            ((RadioGroup) view.findViewById(R.id.rg_guide)).setOnCheckedChangeListener(this);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // A full-screen, focusable popup. The transparent background drawable lets it take touch
        // and back key input while the screen behind stays visible.
        mPayGuidePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPayGuidePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPayGuidePop.showAtLocation((View) findViewById(R.id.ll_root), Gravity.CENTER, 0, 0);
    }

    /**
     * Maps the checked radio button to a page flag and opens the guide web page with it, closing
     * the popup first. For example, rb_fourth sends 3, and any id not listed sends 0.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rg_guide) {
            // 按选中的选项打开对应的付款须知页面
            int addressFlag = 0;
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_second:
                    addressFlag = 1;
                    break;
                case R.id.rb_fourth:
                    addressFlag = 3;
                    break;
                case R.id.rb_fifth:
                    addressFlag = 4;
                    break;
                case R.id.rb_third:
                    addressFlag = 2;
                    break;
            }
            mPayGuidePop.dismiss();
            Intent intent = new Intent(this, PayGuideWebActivity.class);
            intent.putExtra("address_flag", addressFlag);
            startActivity(intent);
        }
    }
}
