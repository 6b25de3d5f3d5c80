/*
 * Receives WeChat SDK callbacks. onCreate creates an IWXAPI and passes it the launching intent, so
 * the SDK calls onReq or onResp. A success during a WeChat login stores the auth code in
 * UserLoginActivity's static WX_CODE and sets ISLOGIN. Any other success broadcasts a share
 * result, and failures clear isWXLogin and show a toast. Every response finishes the activity.
 * onDestroy then sends the login broadcast only if ISLOGIN is set, so the code is stored before
 * the login screen is told.
 */
package com.telvidor.opencard.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.UserLoginActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private boolean ISLOGIN;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}
	public void onReq(BaseReq req) {

	}

	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// The login branch needs both isWXLogin and SHARE_FLAG equal to 0. Any other
				// success takes the share broadcast.
				if (UserLoginActivity.isWXLogin && NewNewsDetailsWebActivity.SHARE_FLAG == 0) {
					ISLOGIN=true;
					UserLoginActivity.WX_CODE = ((SendAuth.Resp) resp).code;
				} else {
					Intent intent = new Intent();
					intent.setAction("com.telvidor.com.fenxiang");
					intent.putExtra("msg", "1");
					sendBroadcast(intent);
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastManager.getInstance().show(this,"用户取消",Toast.LENGTH_LONG);
				UserLoginActivity.isWXLogin = false;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				UserLoginActivity.isWXLogin = false;
				ToastManager.getInstance().show(this,"被拒绝",Toast.LENGTH_LONG);
				break;
			default:
				UserLoginActivity.isWXLogin = false;
				ToastManager.getInstance().show(this,"失败!",Toast.LENGTH_LONG);
				break;
		}
		finish();
	}

	// 微信登录授权成功后，通知登录页获取用户信息
	protected void onDestroy() {
		if (ISLOGIN==true) {
			Intent intent = new Intent();
			intent.setAction("com.telvidor.com.getuserinfofromweixin");
			intent.putExtra("msg", "1");
			sendBroadcast(intent);
		}
		super.onDestroy();
	}
}
