/*
 * Lets a user look up a phone line and pay its bill. The phone field and the agreement checkbox
 * feed checkeCanSubmit, which enables the single action button. The first press runs
 * getYouyiBalance; when the server reports billType 1, that call stores the account data in
 * payInfoData, locks the phone field, shows the amount row and relabels the button, so the next
 * press runs setYouyiOrder. setYouyiOrder posts an order built from payInfoData and the entered
 * amount and, on success, opens PayRechargeOnlineActivity. redraw and dialogMoneyChoice keep the
 * selection flags and charge_type in step for the amount tiles held in alist.
 */
package com.telvidor.opencard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.ralrorix.imagespickers.utils.Utils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.PayJiaofeiBanlace;
import com.telvidor.bean.PayJiaofeiBanlace_data;
import com.telvidor.bean.PayJiaofeiOrdor;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class JiaofeiYouyiActivity extends BaseActivity {
    /**
     * Backgrounds for a selected and an unselected amount tile, loaded once in onCreate.
     */
    private Drawable mCheckedDrawable;
    private Drawable mUncheckedDrawable;

    private TextView tishititle;
    private EditText editTextWithDelete;
    private ImageButton youyi_recharge_back;
    private Button youyi_recharge_btn;
    private CheckBox youyi_cb;
    private EditText txtAmount;
    private TextView txtAmountTxt;
    private LinearLayout layAmount;
    private RequestQueue requestQueue;
    private String user_id;
    /**
     * Amount tiles that redraw highlights and that initView wires to this activity's click
     * handler; the list starts empty.
     */
    private ArrayList<TextView> alist = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * One of the three conditions checkeCanSubmit requires; it starts true, and redraw sets it
     * true again after any tile click.
     */
    private boolean isSelected = true;
    Boolean isGuanzhu = false;
    /**
     * Amount sent as charge_pay and passed on as "much"; setYouyiOrder overwrites it with the
     * typed amount, and dialogMoneyChoice with an entry of extraMoney.
     */
    private String charge_type = "5.00";
    String much;
    /**
     * At most one of these flags is true after redraw handles a recognised tile; each tile id maps
     * to one flag.
     */
    Boolean isChange1 = false, isChange2 = false, isChange5 = false, isChange10 = false;
    boolean isFirst, isBangDing;
    /**
     * Index last picked in dialogMoneyChoice; -1 opens the single-choice list with no item
     * checked.
     */
    private int mLastPos = -1;

    /**
     * Amounts matched by index to the labels in newExtraMoney, so a position chosen from the
     * labelled list reads its plain value here.
     */
    private String[] extraMoney = {"25.00", "30.00", "35.00", "40.00", "45.00", "50.00", "55.00", "60.00", "65.00", "70.00",
            "75.00", "80.00", "85.00", "90.00", "95.00", "100.00"};
    /**
     * Same amounts as extraMoney with a leading euro sign; switchAmount drops that first
     * character, e.g. "€25.00" becomes "25.00".
     */
    private String[] newExtraMoney = {"€25.00", "€30.00", "€35.00", "€40.00", "€45.00", "€50.00", "€55.00", "€60.00", "€65.00", "€70.00"
            , "€75.00", "€80.00", "€85.00", "€90.00", "€95.00", "€100.00"};
    private TextView errorcontent;
    private Button confirm, cancle;
    private Dialog errordialog;


    /**
     * Account data from the last successful balance lookup; setYouyiOrder reads invoiceId,
     * billingAccountId and subscriberId from it, so a lookup must succeed first.
     */
    private PayJiaofeiBanlace_data payInfoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaofei_youyi);
        // Reads both tile backgrounds before initView so they exist when tiles are drawn.
        mCheckedDrawable = getResources().getDrawable(R.drawable.csq_recharge_money_text_selected);
        mUncheckedDrawable = getResources().getDrawable(R.drawable.csq_recharge_money_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //状态栏白色背景
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            //状态栏黑色字体
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        requestQueue = EvveNiaApplication.get().getRequestQueue();
        // Login state decides below whether the saved phone number is prefilled.
        isLogin = SharedPreferencesUtils.getBooleanData(JiaofeiYouyiActivity.this, "isLogin", false);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);

        // Views must be bound before the prefill below, because setText goes through the field's
        // TextWatcher.
        initView();

        // Empty string when no uid is stored; it is sent as user_id with the order.
        user_id = sp.getString("uid", "");
        if (isLogin) {
            if (!SharedPreferencesUtils.getStringData(JiaofeiYouyiActivity.this, "phonenum", "").equals("")) {
                // Restores the number saved after the last successful order; setting it triggers
                // checkeCanSubmit, so the button can be enabled straight away.
                editTextWithDelete.setText(SharedPreferencesUtils.getStringData(JiaofeiYouyiActivity.this, "phonenum", ""));
            }
        }
    }

    /**
     * 界面初始化并且设置监听
     */
    private void initView() {
        TextView youyi_read = (TextView) this.findViewById(R.id.youyi_read_txt);
        youyi_recharge_back = (ImageButton) this.findViewById(R.id.youyi_recharge_back);

        // Opens WebTxtActivity when the reading link under the checkbox is tapped.
        youyi_read.setOnClickListener(view -> startActivity(new Intent(this, WebTxtActivity.class)));
        editTextWithDelete = (EditText) this.findViewById(R.id.youyi_etwithdel);
        // Every text callback rechecks the button state; beforeTextChanged still sees the old
        // text, so the afterTextChanged call is the one that reflects the final input.
        editTextWithDelete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkeCanSubmit();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkeCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkeCanSubmit();
            }
        });
        txtAmount = (EditText) this.findViewById(R.id.txt_amount);
        youyi_recharge_btn = (Button) this.findViewById(R.id.youyi_recharge_btn);
        txtAmountTxt = (TextView) this.findViewById(R.id.txt_amounttxt);
        layAmount = (LinearLayout) this.findViewById(R.id.layAmount);

        youyi_cb = (CheckBox) this.findViewById(R.id.youyi_cb);
        // setSelected only changes the view's selected state; the submit check reads isChecked,
        // which follows the checkbox toggle.
        youyi_cb.setSelected(true);
        // Ticking or unticking the agreement rechecks whether the button may be enabled.
        youyi_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkeCanSubmit();
            }
        });
        for (TextView tv : alist) {
            tv.setOnClickListener(this);
        }
        // The same button drives both steps: its text equals the label that getYouyiBalance sets
        // for a contract card only after a successful lookup, so the first press looks up the
        // balance and later presses create the order.
        youyi_recharge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("立即缴费".equalsIgnoreCase(youyi_recharge_btn.getText().toString())) {
                    setYouyiOrder();
                } else {
                    getYouyiBalance();
                }
            }
        });
        youyi_recharge_back.setOnClickListener(view -> {
            // Offline, the back button opens StartActivity before closing; online it just closes
            // with a slide-right animation.
            if(!EvveNiaApplication.OnLINE) {
                startActivity(new Intent(JiaofeiYouyiActivity.this, StartActivity.class));
                finish();
            }else {
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }
        });
    }

    /**
     * The button is enabled only when the phone number has a valid length, an amount state is
     * marked selected and the agreement box is checked.
     */
    private void checkeCanSubmit() {
        if (checkPhoneNum(editTextWithDelete.getText().toString()) && isSelected && youyi_cb.isChecked()) {
            youyi_recharge_btn.setEnabled(true);
        } else {
            youyi_recharge_btn.setEnabled(false);
        }
    }

    private boolean isEvveNiaCard() {
        return false;
    }

    /**
     * Spaces are removed before counting, so "612 345 678" gives 9 characters and passes; only
     * lengths 9 and 10 are accepted.
     */
    private boolean checkPhoneNum(String num) {

        return (num.replace(" ", "").length() == 9 || (num.replace(" ", "").length() == 10));

    }

    /**
     * 简单提示Dialog
     */
    private void dialog6(String title, String msg) {
        // Message dialog whose only button dismisses it; used for input errors and server
        // messages.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * 获取优移手机余额
     */
    private void getYouyiBalance() {
        // Checks only that the field is non-empty; the length rule lives in checkeCanSubmit.
        if (TextUtils.isEmpty(editTextWithDelete.getText())) {
            dialog6("温馨提示", "请正确输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // The number is sent without spaces, together with a fixed prefix value.
        map.put("phone_number", editTextWithDelete.getText().toString().trim().replace(" ", ""));
        map.put("prefix", "34");
        // The loading indicator is dismissed in both the success and the error callback.
        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().getPayJiaofeiBalance(this, map, new Response.Listener<PayJiaofeiBanlace>() {
            @Override
            public void onResponse(PayJiaofeiBanlace date) {
                ProgressBarMannager.getInstance().dismissLoading();
                // On success only billType 1 opens the payment step; any other type just shows a
                // toast and leaves the form unchanged.
                if (date.result) {
                    payInfoData = date.data;

                    if (payInfoData.billType == 1) {
                        //合同卡
                        editTextWithDelete.setEnabled(false);
                        layAmount.setVisibility(View.VISIBLE);
                        txtAmountTxt.setVisibility(View.VISIBLE);
                        txtAmountTxt.setText("缴费金额");
                        youyi_recharge_btn.setText("立即缴费");

                        //欠费处理
                        if (payInfoData.balance < 0) {
                            txtAmountTxt.setText("欠费缴费(已欠费)");
                            txtAmount.setText(Utils.formatNumber(payInfoData.balance * (-1) + 0.1d, "0.00"));
                            txtAmount.setEnabled(false);
                        }
                    } else {
                        ToastManager.getInstance().show("缴费只限合同卡", Toast.LENGTH_LONG);
                    }


                } else {
                    ToastManager.getInstance().show("验证友谊手机失败", Toast.LENGTH_LONG);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("验证友谊手机失败", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 生成友谊手机缴费订单
     */
    private void setYouyiOrder() {
        // Validates the typed amount before building the order; empty, unparsable, zero and
        // negative values all show the same dialog and stop.
        if (TextUtils.isEmpty(txtAmount.getText())) {
            dialog6("温馨提示", "请正确输入你要缴费的金额");
            return;
        }

        Double much;
        try {
            // A comma is accepted as decimal separator, so "12,5" parses as 12.5.
            much = Double.valueOf(txtAmount.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            dialog6("温馨提示", "请正确输入你要缴费的金额");
            return;
        }
        if (much == null || much <= 0) {
            dialog6("温馨提示", "请正确输入你要缴费的金额");
            return;
        }
        //缴费金额
        charge_type = much + "";
        Map<String, String> map = new HashMap<String, String>();
        // Uses the stored phone_number as username when present, otherwise the stored mUnionId.
        if (sp.getString("phone_number", "") != null && !sp.getString("phone_number", "").equals("")) {
            map.put("username", sp.getString("phone_number", ""));
        } else {
            map.put("username", sp.getString("mUnionId", ""));
        }
        map.put("user_id", user_id);
        map.put("phone_number", editTextWithDelete.getText().toString().trim().replace(" ", ""));
        map.put("charge_pay", charge_type);
        map.put("platform", "1");
        map.put("prefix", "34");
        map.put("skuid", "");
        map.put("topup_type", "1");
        // invoiceId is sent only when non-blank; the two ids after it are always sent as read from
        // payInfoData.
        if (payInfoData.invoiceId != null && !payInfoData.invoiceId.trim().isEmpty()) {
            map.put("invoiceId", payInfoData.invoiceId);
        }
        map.put("billingAccountId", payInfoData.billingAccountId);
        map.put("subscriberId", payInfoData.subscriberId);

        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().getPayJiaofeiOrdor(this, map, new Response.Listener<PayJiaofeiOrdor>() {
            @Override
            public void onResponse(PayJiaofeiOrdor date) {
                ProgressBarMannager.getInstance().dismissLoading();
                // result is compared as a string; values other than "true" and "false" only
                // dismiss the loading indicator.
                if (date.result.equals("true")) {
                    // Saves the number as typed, spaces included, for onCreate to prefill next
                    // time; the intent below carries it with spaces removed.
                    SharedPreferencesUtils.saveStringData(JiaofeiYouyiActivity.this, "phonenum", editTextWithDelete.getText().toString());
                    Intent intent = new Intent(JiaofeiYouyiActivity.this, PayRechargeOnlineActivity.class);
                    intent.putExtra("phonenum", editTextWithDelete.getText().toString().trim().replace(" ", ""));
                    intent.putExtra("much", charge_type);
                    intent.putExtra("id", date.id);
                    intent.putExtra("bank_discount", date.bank_discount);
                    intent.putExtra("weixin_discount", date.weixin_discount);
                    intent.putExtra("zhifubao_discount", date.zhifubao_discount);
                    intent.putExtra("rate", date.rate);
                    intent.putExtra("service", date.service);
                    intent.putExtra("order_type", "jiaofei");
                    startActivity(intent);
                } else if (date.result.equals("false")) {
                    dialog6("温馨提示", date.msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(JiaofeiYouyiActivity.this, "网络异常", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 检查手机号是否以6或7开头且长度为9
     */
    private boolean check() {
        // Accepts a number whose raw first character is 6 or 7 and whose length without spaces is
        // 9; an empty field, or one starting with a space, fails with a toast.
        if (TextUtils.isEmpty(editTextWithDelete.getText().toString())) {
            ToastManager.getInstance().show(this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
            return false;
        } else {
            // The pattern is matched with find against a single character, so it succeeds only for
            // "6" or "7".
            Pattern pattern = Pattern.compile("6|7");
            if (!pattern.matcher(editTextWithDelete.getText().toString().substring(0, 1)).find() || !(editTextWithDelete.getText().toString().replace(" ", "").length() == 9)) {
                ToastManager.getInstance().show(this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    /**
     * 根据点击改变外观
     */
    private void redraw(View v) {
        // Maps the clicked tile to one flag: youyi_tv_1 sets isChange5, youyi_tv_2 isChange10,
        // youyi_tv_3 isChange1 and youyi_tv_4 isChange2; any other view leaves the flags
        // unchanged.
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
        // The tv_1 to tv_4 tiles use the same mapping, but only when isBangDing, isGuanzhu and
        // isFirst are all true.
        if (isBangDing) {
            if (isGuanzhu && isFirst) {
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
        }

        // Highlights the clicked tile and resets the others, except a tile whose text is "其他额度选择",
        // which keeps its current look.
        for (TextView tv : alist) {
            if (tv == v) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.csq_recharge_money_text_selected);
            } else if (!TextUtils.equals(tv.getText().toString(), "其他额度选择")) {
                tv.setTextColor(getResources().getColor(R.color.theme_black));
                tv.setBackgroundResource(R.drawable.csq_recharge_money_text);
            }
        }
        isSelected = true;
    }

    /*
     * 弹出提示框
     */
    protected void showMYdialog(String msg) {
        // Both buttons only dismiss the dialog; neither starts any other action.
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void clearTick() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Drops the first character, e.g. a euro-prefixed label "€30.00" becomes "30.00"; a string
     * shorter than one character throws.
     */
    private String switchAmount(String num) {
        return num.substring(1, num.length());
    }

    protected void showMYdialog2(String msg) {
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    protected void setSharephone(String phonenum) {
    }

    private void dialogMoneyChoice(final String[] items, final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The chosen position indexes extraMoney, not items, so items must list amounts in the
        // same order, e.g. position 2 sets charge_type to "35.00".
        builder.setSingleChoiceItems(items, mLastPos, (dialog, which) -> {
            // which 就是选中的下标
            mLastPos = which;
            charge_type = extraMoney[mLastPos];
            Log.i("jade", "extraMoney--->" + charge_type);
            // Restyles the tile that opened the list and marks an amount as selected before
            // closing.
            redraw(v);
            clearTick();
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        // The window attributes are changed after show, once the dialog window exists, so the list
        // sizes to its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        getWindowManager().getDefaultDisplay();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

    }
}
