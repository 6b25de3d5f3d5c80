/*
 * Handles WeChat payment results. onCreate shows the pay_result layout, registers this activity
 * with MyActivityManager, then creates and registers an IWXAPI and passes it the launching intent
 * so the SDK calls onResp. A pay response with errCode 0 shows a toast and brings MainActivity
 * forward. It then dismisses PayManager's static dialog if it is showing and calls
 * MyActivityManager.finishAllTopActivity. Other error codes only finish this screen. onNewIntent
 * repeats the handling for a reused instance and then finishes. Helpers post order or recharge
 * confirmations through getEvveNiaApi behind a progress HUD and build confirmation dialogs.
 */
package com.telvidor.opencard.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.SMRechargeInfo;
import com.telvidor.common.PayManager;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CheckOutType;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private ItaoCustomDialog.Builder builder;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        // The activity is registered here because finishAllTopActivity on MyActivityManager is
        // what closes the screens after a successful payment.
        MyActivityManager.addActivity(this);
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // handleIntent makes the SDK call onReq or onResp on this handler, so it runs last, after
        // registration.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are not processed. They only produce a short toast.
        ToastManager.getInstance().show(this,"1",Toast.LENGTH_SHORT);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave this activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                ToastManager.getInstance().show(this,"支付成功",Toast.LENGTH_SHORT);

                Intent addIntent = new Intent(WXPayEntryActivity.this, MainActivity.class);
                // SINGLE_TOP delivers the intent to an existing MainActivity through onNewIntent
                // when it is already on top, instead of stacking a new one.
                addIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(addIntent);
                // PayManager.dialog is static and shared, so it is dismissed only when it exists
                // and is showing.
                if (PayManager.dialog!=null && PayManager.dialog.isShowing()) {
                    PayManager.dialog.dismiss();
                }
                if (Constants.rechargeid!=null) {
                    MyActivityManager.finishAllTopActivity();
                } else {
                    MyActivityManager.finishAllTopActivity();
                }
            } else {
                // A non-zero errCode, such as a cancel or a failure, closes this screen without a
                // message.
                finish();
            }
        }
    }

    private void Dialog() {

        // Builds a confirmation dialog whose button dismisses it and then calls
        // finishAllTopActivity.
        builder = new ItaoCustomDialog.Builder(WXPayEntryActivity.this);
        builder.setTitle("提示");
        builder.setMessage("支付成功");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MyActivityManager.finishAllTopActivity();

            }
        });
        builder.create().show();
    }

    private void postOrderInfo() {
        // The order id, the money and the checkout type come from the static fields on Constants
        // and CheckOutType. The user id comes from shared preferences and defaults to empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", Constants.order_id);
        params.put("checkout_type", CheckOutType.currCheckOutType);
        params.put("youxingbao", "0");
        params.put("money",Constants.actRmbPrice);
        params.put("user_id", SharedPreferencesUtils.getStringData(this,
                "uid", ""));
        // The one timestamp goes both into time and into CommonUtils.getKey, so the key and the
        // time must come from the same reading.
        long currTime = System.currentTimeMillis();
        params.put("time", currTime + "");
        params.put("key", CommonUtils.getKey(currTime));

        // With no network (the helper returns 0) or a rapid repeat click, nothing is sent and
        // nothing is shown.
        if (CommonUtils.isNetworkAvailable(this)==0 || CommonUtils.isFastDoubleClick()) {
        } else {
            final ProgressHUD progressHUD = ProgressHUD.show(this, "正在确认支付", true, true, null);

            getEvveNiaApi().getCheckOutInfos(params, new Response.Listener<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }

                    // The result is compared with the string "true". On any other value, the
                    // server's msg is shown as a toast.
                    if (bean.result.equals("true")) {
                        Dialog();
                    } else {
                        ToastManager.getInstance().show(WXPayEntryActivity.this,
                                bean.msg, Toast.LENGTH_SHORT);
                    }

                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError arg0) {
                    // The HUD is dismissed on the error path as well, so a failed request never
                    // leaves it on screen.
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    ToastManager.getInstance().show(WXPayEntryActivity.this,
                            "提交订单失败", Toast.LENGTH_SHORT);
                }
            });
        }

    }
    /**
     * 悠行宝充值
     */
    private void postOrderInfosm() {
        // Sends a recharge confirmation with a fixed pay_type and charge_money, and takes
        // charge_id from Constants.rechargeid. It uses ctx from BaseActivity as its context.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pay_type", "2");
        params.put("charge_money", "1");
        params.put("charge_id", Constants.rechargeid);

        long currTime = System.currentTimeMillis();
        params.put("time", currTime + "");
        params.put("key", CommonUtils.getKey(currTime));


        if (CommonUtils.isNetworkAvailable(ctx)==0 || CommonUtils.isFastDoubleClick()) {
        } else {
            final ProgressHUD progressHUD = ProgressHUD.show(ctx, "正在确认支付", true, true, null);
            getEvveNiaApi().getBackPayRecharge(params, new Response.Listener<SMRechargeInfo>() {
                @Override
                public void onResponse(SMRechargeInfo bean) {
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    // Any response, whatever its content, leads to
                    // EvveNiaApplication.finishAllmyTopActivity.
                    EvveNiaApplication.finishAllmyTopActivity();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    ToastManager.getInstance().show(ctx,"网络异常",Toast.LENGTH_SHORT);
                }

            });
        }

    }

    /**
     * dialog
     * @param bpre_money
     */
    protected void showMYdialog(String bpre_money) {
        // Both buttons only dismiss the dialog.
        NewCustomDialog.Builder builder=new NewCustomDialog.Builder(ctx);
        builder.setTitle("温馨提示");
        builder.setMessage("充值成功");
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("不用了",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent. The SDK then dispatches
        // it, and the activity finishes right after.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

        WXPayEntryActivity.this.finish();
    }

}
