/*
 * Lets the user pick a top-up amount and a phone number, then creates a recharge order on the
 * server and opens the payment screen. initView wires every listener and ends by clicking the
 * first amount, so an amount is always chosen before the user acts. Each amount tap, checkbox
 * change and text edit runs checkeCanSubmit, which enables the submit button only when the number
 * length, the selection flag and the agreement checkbox all pass. The amount lives in charge_type:
 * fixed buttons take it from their label, and the extra-amount dialog takes it from a parallel
 * array. setYouyiOrder posts it with the number and hands the reply's fields to the payment
 * activity.
 */
package com.telvidor.opencard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.PayRechargeOrdor;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RechargeYouyiActivity extends BaseActivity {
    private EditText editTextWithDelete;
    private RequestQueue requestQueue;
    private ImageButton youyi_recharge_back;
    private SharedPreferences sp;
    private Button youyi_recharge_btn;
    private CheckBox youyi_cb;

    private TextView mTv_1;
    private TextView mTv_2;
    private TextView mTv_3;
    private TextView mTv_4;
    private TextView mYouyi_tv_other_money;

    private ImageView mYouyi_tv_1_small_tick;
    private ImageView mYouyi_tv_2_small_tick;
    private ImageView mYouyi_tv_3_small_tick;
    private ImageView mYouyi_tv_4_small_tick;
    private ImageView mYouyi_tv_other_small_tick;

    /**
     * Holds the four fixed-amount views and the extra-amount view in that order; onClick
     * registration and the highlight loop in redraw both walk this list.
     */
    private ArrayList<TextView> alist = new ArrayList<TextView>();

    private TextView tv_kefurexian;
    private TextView kefu_zuoji;
    /**
     * Gate read by checkeCanSubmit; redraw sets it to true and nothing in this class sets it back,
     * so in practice the number and checkbox decide.
     */
    private boolean isSelected = true;
    boolean isFirst;
    boolean isBangDing;
    Boolean isGuanzhu = false;
    private Dialog errordialog;
    private Button confirm;
    private Button cancle;
    private TextView errorcontent;
    private TextView tishititle;
    String much;

    /**
     * Amount string sent as charge_type and forwarded as "much"; the initial value is replaced
     * during initView when mTv_1 is clicked.
     */
    private String charge_type = "5.00";
    private String user_id;

    /**
     * redraw sets exactly one of these four flags per fixed-amount tap: the first view sets
     * isChange5, the second isChange10, the third isChange1 and the fourth isChange2.
     */
    Boolean isChange1 = false;
    Boolean isChange2 = false;
    Boolean isChange5 = false;
    Boolean isChange10 = false;
    private Drawable mCheckedDrawable;
    private Drawable mUncheckedDrawable;
    /**
     * 记录被选中按钮的位置，初始值为-1
     */
    private int mLastPos = -1;

    /**
     * Index-aligned with newExtraMoney: the dialog shows newExtraMoney[i] and stores
     * extraMoney[i], so both arrays must keep the same length and order.
     */
    private String[] extraMoney = {"25.00","30.00", "35.00", "40.00", "45.00", "50.00", "55.00", "60.00",
            "65.00", "70.00", "75.00", "80.00", "85.00","90.00", "95.00", "100.00"};

    private String[] newExtraMoney = {"€25.00","€30.00", "€35.00", "€40.00", "€45.00", "€50.00", "€55.00", "€60.00",
            "€65.00", "€70.00", "€75.00", "€80.00", "€85.00","€90.00", "€95.00", "€100.00"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_youyi);
        mCheckedDrawable = getResources().getDrawable(R.drawable.csq_recharge_money_text_selected);
        mUncheckedDrawable = getResources().getDrawable(R.drawable.csq_recharge_money_text);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this) .statusBarColor(R.color.white).init();  //状态栏颜色
            ImmersionBar.with(this).statusBarDarkFont(true).init();         //状态栏文字使用暗色
        }
        requestQueue = EvveNiaApplication.get().getRequestQueue();
        // Read before initView so the login state is known when the saved number is restored
        // below.
        isLogin = SharedPreferencesUtils.getBooleanData(this, "isLogin", false);
        // 获取SP
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // initView must run before the prefill so editTextWithDelete exists; setting its text then
        // fires the watcher and re-evaluates the submit button.
        initView();
        user_id = sp.getString("uid", "");
        if (isLogin) {
            // A number saved by a successful order is restored only for logged-in users; the
            // stored value may contain spaces, which checkPhoneNum ignores.
            if (!SharedPreferencesUtils.getStringData(this, "phonenum", "").equals("")) {
                editTextWithDelete.setText(SharedPreferencesUtils.getStringData(this, "phonenum", ""));
            }
        }

    }
    private void initView() {
        tv_kefurexian = (TextView) findViewById(R.id.youyi_tv_kefurexian);
        kefu_zuoji = (TextView) findViewById(R.id.youyi_kefu_zuoji);
        tv_kefurexian.setText(Html.fromHtml("<u>600 000 001</u>"));
        kefu_zuoji.setText(Html.fromHtml("<u>600 000 002</u>"));
        // Both hotline labels start ACTION_CALL with the digits of their shown number, spaces
        // removed.
        tv_kefurexian.setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "600000001")));
        });

        kefu_zuoji.setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "600000002")));
        });

        TextView readTxt = (TextView) findViewById(R.id.youyi_read_txt);
        youyi_recharge_back = (ImageButton) findViewById(R.id.youyi_recharge_back);

        readTxt.setOnClickListener((v) -> {
            //跳服务协议txt
            startActivity(new Intent(RechargeYouyiActivity.this, WebTxtActivity.class));
        });

        editTextWithDelete = (EditText) findViewById(R.id.youyi_etwithdel);
        // All three callbacks run the same check; beforeTextChanged still sees the old text, so
        // the call in afterTextChanged sets the final button state.
        editTextWithDelete.addTextChangedListener(new TextWatcher() {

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

        youyi_recharge_btn = (Button) findViewById(R.id.youyi_recharge_btn);
        youyi_cb = (CheckBox) findViewById(R.id.youyi_cb);
        // setSelected only changes the view's selected state; checkeCanSubmit reads isChecked,
        // which this line does not set.
        youyi_cb.setSelected(true);
        youyi_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkeCanSubmit(); // 执行检测
            }
        });

        mTv_1 = (TextView) findViewById(R.id.youyi_tv_1);
        mTv_2 = (TextView) findViewById(R.id.youyi_tv_2);
        mTv_3 = (TextView) findViewById(R.id.youyi_tv_3);
        mTv_4 = (TextView) findViewById(R.id.youyi_tv_4);
        mYouyi_tv_other_money = (TextView) findViewById(R.id.youyi_tv_other_money);

        mYouyi_tv_1_small_tick = (ImageView) findViewById(R.id.youyi_tv_1_small_tick);
        mYouyi_tv_2_small_tick = (ImageView) findViewById(R.id.youyi_tv_2_small_tick);
        mYouyi_tv_3_small_tick = (ImageView) findViewById(R.id.youyi_tv_3_small_tick);
        mYouyi_tv_4_small_tick = (ImageView) findViewById(R.id.youyi_tv_4_small_tick);
        mYouyi_tv_other_small_tick = (ImageView) findViewById(R.id.youyi_tv_other_small_tick);

        alist.add(mTv_1);
        alist.add(mTv_2);
        alist.add(mTv_3);
        alist.add(mTv_4);
        alist.add(mYouyi_tv_other_money);
        // The activity itself is the listener, so taps arrive in onClick and are told apart by
        // view id.
        for (TextView tv : alist) {
            tv.setOnClickListener(this);
        }
        mYouyi_tv_other_money.setOnClickListener(this);
        youyi_recharge_btn.setOnClickListener((v) -> {
            setYouyiOrder();
        });
        // When EvveNiaApplication.OnLINE is false, back opens StartActivity before finishing;
        // otherwise it finishes with the right-slide transition.
        youyi_recharge_back.setOnClickListener((v) -> {
             if (!EvveNiaApplication.OnLINE) {
                 startActivity(new Intent(RechargeYouyiActivity.this, StartActivity.class));
                 this.finish();
            } else {
                 overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                 this.finish();
             }

        });
        //默认第一个被选中
        mTv_1.performClick();
    }

    /**
     * Example: "123 456 789" with the box checked gives 9 digits after removing spaces, so the
     * button is enabled; unchecking the box disables it again.
     */
    private void checkeCanSubmit() {
        if (checkPhoneNum(editTextWithDelete.getText().toString())
                && isSelected && youyi_cb.isChecked()) {
            youyi_recharge_btn.setEnabled(true);
        } else {
            youyi_recharge_btn.setEnabled(false);
        }
    }
    /**
     * 检测手机号
     */
    private boolean checkPhoneNum(String phone) {
        // Only spaces are removed and only the length is tested, so 9 or 10 characters of any kind
        // pass; "123 456 78" (8) fails.
        return phone.replace(" ", "").length() == 9 || phone.replace(" ", "").length() == 10;
    }

    private void dialog6(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RechargeYouyiActivity.this);
        builder.setTitle(title).setMessage(msg).setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Requests a recharge order and, if the server accepts it, moves to the payment screen.
     */
    private void setYouyiOrder() {
        Map<String, String> params = new HashMap<String, String>();
        // getString with a non-null default returns "" when the key is absent, so the username
        // falls back to mUnionId whenever phone_number is missing or empty.
        if (sp.getString("phone_number", "") != null && !sp.getString("phone_number", "").equals("")) {
            params.put("username", sp.getString("phone_number", ""));
        }else {
            params.put("username", sp.getString("mUnionId", ""));
        }
        params.put("user_id", user_id);
        // The number is trimmed and stripped of spaces before sending, while the copy saved after
        // success keeps the user's spacing.
        params.put("phone_number", editTextWithDelete.getText().toString().trim().replace(" ", ""));
        params.put("charge_type", charge_type); //充值金额
        params.put("platform", "1"); //平台
        params.put("prefix", "34");
        params.put("skuid", "");
        params.put("topup_type", "1");
        // The loading indicator is dismissed first in both the success and the error callback, so
        // it never outlives the request.
        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().getPayRechargeOrdor(this, params, new Response.Listener<PayRechargeOrdor>() {
            @Override
            public void onResponse(PayRechargeOrdor payRechargeOrdor) {
                ProgressBarMannager.getInstance().dismissLoading();
                // A "true" result saves the number for next time and passes the order id,
                // discounts and rate to PayRechargeOnlineActivity; a "false" result shows the
                // server's msg; any other value only dismisses the loader.
                if (payRechargeOrdor.result.equals("true")) {
                    SharedPreferencesUtils.saveStringData(RechargeYouyiActivity.this, "phonenum", editTextWithDelete.getText().toString());
                    Intent intent = new Intent(RechargeYouyiActivity.this , PayRechargeOnlineActivity.class);
                    intent.putExtra("phonenum" , editTextWithDelete.getText().toString().trim().replace(" ", ""));
                    intent.putExtra("much" , charge_type);
                    intent.putExtra("id", payRechargeOrdor.id);
                    intent.putExtra("bank_discount", payRechargeOrdor.bank_discount);
                    intent.putExtra("weixin_discount", payRechargeOrdor.weixin_discount);
                    intent.putExtra("zhifubao_discount", payRechargeOrdor.zhifubao_discount);
                    intent.putExtra("rate", payRechargeOrdor.rate);
                    startActivity(intent);
                } else if (payRechargeOrdor.result.equals("false")) {
                    dialog6("温馨提示",payRechargeOrdor.msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(RechargeYouyiActivity.this, "网络异常",Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.youyi_tv_1:
                // The label text loses its first character in switchAmount, so the server receives
                // a bare amount; clearTick runs before showing this button's tick so only one tick
                // is visible.
                charge_type = switchAmount(mTv_1.getText().toString().trim());
                clearTick();
                mYouyi_tv_1_small_tick.setVisibility(View.VISIBLE);
                redraw(v);
                break;
            case R.id.youyi_tv_2:
                charge_type = switchAmount(mTv_2.getText().toString().trim());
                clearTick();
                mYouyi_tv_2_small_tick.setVisibility(View.VISIBLE);
                redraw(v);

                break;
            case R.id.youyi_tv_3:
                charge_type = switchAmount(mTv_3.getText().toString().trim());
                clearTick();
                mYouyi_tv_3_small_tick.setVisibility(View.VISIBLE);
                redraw(v);
                break;
            case R.id.youyi_tv_4:
                charge_type = switchAmount(mTv_4.getText().toString().trim());
                clearTick();
                mYouyi_tv_4_small_tick.setVisibility(View.VISIBLE);
                redraw(v);
                break;

            // Opening the dialog does not change charge_type; the amount changes only when an item
            // is picked inside dialogMoneyChoice.
            case R.id.youyi_tv_other_money:
                dialogMoneyChoice(newExtraMoney, v);
                break;
        }
        // Runs after every tap, including the one that only opens the extra-amount dialog.
        checkeCanSubmit();
    }

    /**
     * Accepts only a non-empty number whose first raw character is 6 or 7 and which has exactly 9
     * characters once spaces are removed; otherwise it shows the same toast and returns false.
     */
    private boolean check() {
        if (!(TextUtils.isEmpty(editTextWithDelete.getText().toString()))) {
            Pattern p = Pattern.compile("6|7");
            // The first character is taken before spaces are removed, so a leading space fails the
            // prefix test.
            Matcher m = p.matcher(editTextWithDelete.getText().toString().substring(0, 1));
            if (!m.find() || !(editTextWithDelete.getText().toString().replace(" ", "").length() == 9)) {
                ToastManager.getInstance().show(RechargeYouyiActivity.this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            ToastManager.getInstance().show(RechargeYouyiActivity.this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }


    /**
     * Sets the isChange flags for the tapped fixed amount, then restyles the list so only v looks
     * selected.
     */
    private void redraw(View v) {
        if (v == findViewById(R.id.youyi_tv_1)) {
            isChange1 = false;
            isChange2 = false;
            isChange5 = true;
            isChange10 = false;
        } else if (v == findViewById(R.id.youyi_tv_2)) {
            isChange1 = false;
            isChange2 = false;
            isChange5 = false;
            isChange10 = true;
        } else if (v == findViewById(R.id.youyi_tv_3)) {
            isChange1 = true;
            isChange2 = false;
            isChange5 = false;
            isChange10 = false;
        } else if (v == findViewById(R.id.youyi_tv_4)) {
            isChange1 = false;
            isChange2 = true;
            isChange5 = false;
            isChange10 = false;
        }

        // This second mapping runs only when isBangDing, isGuanzhu and isFirst are all true, and
        // it compares v with the tv_1 to tv_4 ids instead of the youyi_ ids.
        if (isBangDing && isGuanzhu && isFirst) {
            if (v == findViewById(R.id.tv_1)) {
                isChange1 = false;
                isChange2 = false;
                isChange5 = true;
                isChange10 = false;
            } else if (v == findViewById(R.id.tv_2)) {
                isChange1 = false;
                isChange2 = false;
                isChange5 = false;
                isChange10 = true;
            } else if (v == findViewById(R.id.tv_3)) {
                isChange1 = true;
                isChange2 = false;
                isChange5 = false;
                isChange10 = false;
            } else if (v == findViewById(R.id.tv_4)) {
                isChange1 = false;
                isChange2 = true;
                isChange5 = false;
                isChange10 = false;
            }
        }
        // The extra-amount view is skipped while it still shows its placeholder "其他额度选择"; once it
        // shows a chosen amount, tapping a fixed amount resets it to the unselected style.
        for (TextView tv : alist) {
            if (tv == v) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.csq_recharge_money_text_selected);
            } else if (!(TextUtils.equals(tv.getText().toString(), "其他额度选择"))) {
                tv.setTextColor(getResources().getColor(R.color.theme_black));
                tv.setBackgroundResource(R.drawable.csq_recharge_money_text);
            }
        }
        isSelected = true;
    }
    /**
     * Hides all five ticks; callers then show the one tick that belongs to the new choice.
     */
    private void clearTick() {
        mYouyi_tv_1_small_tick.setVisibility(View.INVISIBLE);
        mYouyi_tv_2_small_tick.setVisibility(View.INVISIBLE);
        mYouyi_tv_3_small_tick.setVisibility(View.INVISIBLE);
        mYouyi_tv_4_small_tick.setVisibility(View.INVISIBLE);
        mYouyi_tv_other_small_tick.setVisibility(View.INVISIBLE);
    }

    /**
     * Both buttons only dismiss the dialog; showMYdialog2 below builds the same dialog.
     */
    protected void showMYdialog(String name) {
        NewCustomDialog.Builder buidler = new NewCustomDialog.Builder(RechargeYouyiActivity.this);
        buidler.setTitle("温馨提示");
        buidler.setMessage(name);
        buidler.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
        });

        buidler.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        buidler.create().show();
    }

    /**
     * 显示额外金额以供选择
     */
    private void dialogMoneyChoice(final String[] items, final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RechargeYouyiActivity.this);
                // mLastPos starts at -1, so the first time no item is preselected; afterwards the
                // previous pick is checked when the list reopens.
                builder.setSingleChoiceItems(items, mLastPos, (dialog, which) -> {
                    mLastPos = which;
                    // Example: picking index 2 shows "€35.00" on the button and stores "35.00" in
                    // charge_type.
                    charge_type = extraMoney[which];
                    mYouyi_tv_other_money.setText(items[which]);
                    Log.i("jade", "extraMoney--->"+charge_type);
                    //刷新按钮
                    redraw(v);
                    clearTick();
                    mYouyi_tv_other_small_tick.setVisibility(View.VISIBLE);
                    mYouyi_tv_other_money.setBackground(mCheckedDrawable);
                    mYouyi_tv_other_money.setTextColor(getResources().getColor(R.color.white));
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        dialog.show();

        WindowManager m = getWindowManager();
        m.getDefaultDisplay();
        // Window attributes are changed after show(), once the dialog's window exists, so the list
        // dialog wraps its content.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽度自适应内容
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应内容
        dialog.getWindow().setAttributes(p);     //设置生效

    }

    /**
     * Drops the first character, e.g. "€5.00" becomes "5.00"; an empty label would throw
     * StringIndexOutOfBoundsException.
     */
    private String switchAmount(String origin) {
        return origin.substring(1, origin.length());
    }

    protected void setSharephone(String name) {

    }
    protected void showMYdialog2(String name) {
        NewCustomDialog.Builder buidler = new NewCustomDialog.Builder(RechargeYouyiActivity.this);
        buidler.setTitle("温馨提示");
        buidler.setMessage(name);
        buidler.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        buidler.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        buidler.create().show();
    }

    private boolean isEvveNiaCard() {
        return false;
    }
}
