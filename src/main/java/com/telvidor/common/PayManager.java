package com.telvidor.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telvidor.manager.ToastManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvidor.tool.ProgressHUD;

/**
 * Starts a payment in RMB: type "5" through Alipay, "6" through WeChat Pay.
 * <p>
 * The outcome goes to the screen's handler as a Message whose obj is the wallet's result text
 * ("resultStatus={...};memo={...};result={...}", read by PayResult): 9000 paid, 8000 waiting for
 * confirmation, anything else not paid. This build holds no Alipay SDK, and WeChat Pay needs the
 * WeChat app, so a payment here always ends as not paid.
 */
public class PayManager {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** The "what" of the result message of pay(). */
    private static final int PAY_RESULT = 1;
    /** Alipay's status for a payment that did not go through. */
    private static final String STATUS_FAILED = "4000";

    private static PayManager instance;
    /** The waiting dialog shown while a payment is being started; WXPayEntryActivity closes it. */
    public static Dialog dialog;

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /** Pays a recharge order (id) of amount RMB. */
    public void pay(String type, String title, String body, String amount, Handler handler,
                    Activity activity, String id) {
        startPay(type, amount, handler, activity, PAY_RESULT);
    }

    /** Pays a group-buy order (orderId, for the item itemId) of amount RMB. */
    public void pay(String type, String title, String body, String amount, Handler handler,
                    Activity activity, String orderId, String itemId) {
        startPay(type, amount, handler, activity, PAY_RESULT);
    }

    /** Pays an overseas shopping order (id) of amount RMB; the result message has "what" = what. */
    public void payHaiTao(String type, String title, String body, String amount, Handler handler,
                          Activity activity, String id, int what) {
        startPay(type, amount, handler, activity, what);
    }

    private void startPay(final String type, String amount, final Handler handler,
                          final Activity activity, final int what) {
        dialog = ProgressHUD.show(activity, "正在发起支付...", true, false, null);
        final String memo;
        if ("6".equals(type)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
            api.registerApp(WX_APP_ID);
            if (!api.isWXAppInstalled()) {
                memo = "未安装微信客户端";
            } else if (!api.isWXAppSupportAPI()) {
                memo = "当前微信版本不支持支付";
            } else {
                memo = "微信支付不可用";
            }
        } else if ("5".equals(type)) {
            memo = "支付宝支付不可用";
        } else {
            memo = "不支持的支付方式";
        }
        final String result = "resultStatus={" + STATUS_FAILED + "};memo={" + memo
                + "};result={amount=" + amount + "}";
        // The answer comes back later, as a wallet's would, after the caller has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                if ("6".equals(type)) {
                    ToastManager.getInstance().show(activity, memo, Toast.LENGTH_SHORT);
                }
                Message msg = handler.obtainMessage(what, result);
                handler.sendMessage(msg);
            }
        });
    }
}
