/*
 * Signs a user in with either a phone number and password or WeChat authorization, then stores the
 * returned profile in shared preferences and finishes with RESULT_OK. On the password path, each
 * click first reads the fields through initData, then checked validates them, and login posts a
 * map signed with a time value plus a key derived from it. On the WeChat path, senReq sends an
 * auth request through the static api, and a broadcast then starts GetAccessTokenTask. That task
 * trades WX_CODE for a token, GetWXUserInfosTask fetches the profile, and getWXLoginResult posts
 * it to the app server. WX_CODE must hold the authorization code before the broadcast arrives, and
 * the static isWXLogin flag decides whether the broadcast starts this chain.
 */
package com.telvidor.opencard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BillInfos;
import com.telvidor.bean.LoginInfo;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.UserInfo;
import com.telvidor.bean.WXUserInfo;
import com.telvidor.customview.EditTextWithDeleteSpace;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Base64Utils;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.HttpUtil;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen whose two flows share the progressHUD field and the two preference files sp and
 * msp.
 */
public class UserLoginActivity extends BaseActivity {

    /**
     * Phone number input; initData strips all spaces from its text, so validation and the request
     * see digits only.
     */
    EditTextWithDeleteSpace userName;

    EditText passWord;

    TextView forgetPw;

    TextView register;

    Button btn_login;

    /**
     * Button bound in init to the shared click listener; btn_login above is never looked up.
     */
    private Button btnlogin;

    private Intent intent;

    String jsonString;
    String strUserName;
    String strPassWord;

    String encoding = "UTF-8";
    String url;
    /**
     * Set from the server's user_type on a successful password login.
     */
    private String user_type;
    /**
     * Sent to the server under "tokens" and saved under the same key on either login path.
     */
    private String getuiAppId;
    /**
     * The "config" preferences that hold the logged-in session: uid, nickname, isLogin and the
     * profile fields.
     */
    SharedPreferences sp;
    /**
     * The "istologin" preferences: a flag plus banner data used to open the sign-up page after a
     * WeChat login.
     */
    SharedPreferences msp;
    /**
     * Filled by GetWXUserInfosTask before getWXLoginResult runs, which reads its sex, nickname and
     * location fields.
     */
    WXUserInfo wxUserInfo;
    /**
     * The unionid from the token response, sent to the server and saved to sp on WeChat success.
     */
    private String mUnionId;

    private ItaoCustomDialog.Builder dialogbuilder;

    private LinearLayout ll_wechat_login;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI api;
    /**
     * Read by GetAccessTokenTask when it builds the token request, so it must already hold the
     * authorization code when the broadcast fires.
     */
    public static String WX_CODE = "";
    /**
     * Static, so it outlives an instance; onCreate resets it and the WeChat button sets it.
     */
    public static boolean isWXLogin = false;//是否是微信登陆
    /**
     * One HUD shared by every WeChat step; each step dismisses the previous one before showing its
     * own.
     */
    private ProgressHUD progressHUD;
    /**
     * Base64 of the password's bytes; login sends this form and stores it in sp.
     */
    String encodePw;

    /**
     * Shared by all four clickable views in init.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Runs before the switch on every click, so checked and login always see the current
            // field text.
            initData();
            switch (view.getId()) {
                case R.id.btn_login:
                    // Because && short-circuits, the double-click guard is consulted only after
                    // the fields pass validation.
                    if (checked() && !CommonUtils.isFastDoubleClick()) { // 点击过快拦截
                        // 提交
                        login();
                    }
                    break;
                case R.id.txt_forget_pw:
                    MyActivityManager.addActivity(UserLoginActivity.this);
                    Intent intent = new Intent(UserLoginActivity.this,
                            FindPwPnActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    break;
                case R.id.txt_register:
                    Intent it_register = new Intent(UserLoginActivity.this,
                            UserRegisterActivity.class);
                    startActivity(it_register);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    break;
                case R.id.ll_wechat_login:
                    // Set before the install check, so it stays true even when WeChat is missing
                    // and no request is sent.
                    isWXLogin = true;
                    boolean installed = isWXAppInstalledAndSupported();
                    if(installed) {
                        senReq();
                    }
                    break;
            }
        }
    };
    /**
     * Continues WeChat login once the authorization result is broadcast. A msg of "1" starts the
     * token exchange, but only while isWXLogin is true; any other msg just closes the HUD.
     */
    private BroadcastReceiver mygetuserinfofromweixinbrodcast = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("com.telvidor.com.getuserinfofromweixin")){
                // Closes the "opening WeChat" HUD that senReq showed, before a new one may replace
                // it.
                if (progressHUD != null && progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
                String msg = intent.getStringExtra("msg");

                if(msg.equals("1")){
                    if(isWXLogin){
                        progressHUD = ProgressHUD.show(UserLoginActivity.this,
                                "正在获取用户信息", true, true, null);
                        new GetAccessTokenTask().execute();
                    }
                }

            }
        }
    };

    /**
     * Step one of the WeChat chain: exchanges WX_CODE for access_token, openid and unionid, then
     * hands the first two to GetWXUserInfosTask.
     */
    class GetAccessTokenTask extends AsyncTask<Void,Void,String>{

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The body is parsed on the main thread; the null check stops the chain and closes the
            // HUD when it parses to nothing.
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject == null) {
                if (progressHUD != null && progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
                return;
            }
            String access_token = jsonObject.getString("access_token");
            String openid = jsonObject.getString("openid");
            // Kept in a field because getWXLoginResult runs two asynchronous steps later and still
            // needs it.
            mUnionId = jsonObject.getString("unionid");
            new GetWXUserInfosTask().execute("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid="
                    + openid);
        }

        @Override
        protected String doInBackground(Void... params) {
            // A null or empty response becomes "", which onPostExecute treats as a failed
            // exchange.
            byte[] reslut = HttpUtil
                    .httpGet("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+WX_CODE+"&grant_type=authorization_code");
            if (reslut != null && reslut.length != 0) {
                return new String(reslut);
            }
            return "";
        }
    }
    /**
     * Step two: params[0] is the complete userinfo URL, and the JSON body is mapped onto
     * WXUserInfo by fastjson.
     */
    class GetWXUserInfosTask extends AsyncTask<String, Void, WXUserInfo> {

        @Override
        protected void onPostExecute(WXUserInfo userInfo) {
            super.onPostExecute(userInfo);
            // A null result, meaning an empty or missing body, ends the chain with only the HUD
            // dismissed.
            if (userInfo == null) {
                if (progressHUD != null && progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
                return;
            }
            String nickname = userInfo.nickname;
            // Must be assigned before getWXLoginResult, which reads the profile from this field
            // rather than from its argument.
            wxUserInfo = userInfo;
            getWXLoginResult(userInfo.openid);
        }

        @Override
        protected WXUserInfo doInBackground(String... params) {
            byte[] reslut = HttpUtil.httpGet(params[0]);
            if (reslut != null && reslut.length != 0) {
                return JSON.parseObject(new String(reslut), WXUserInfo.class);
            }
            // Null here is the failure signal that onPostExecute checks.
            return null;
        }

    }

    /**
     * Registers the WeChat broadcast receiver, which onDestroy unregisters, and builds the static
     * api that senReq uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        CommonUtils.setStatuColor(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telvidor.com.getuserinfofromweixin");
        // Registered before any WeChat request can be sent, so the authorization broadcast cannot
        // arrive unheard.
        registerReceiver(mygetuserinfofromweixinbrodcast, filter);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(ctx, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // Both preference files are opened here because the callbacks and onDestroy use them
        // without null checks.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        msp = getSharedPreferences("istologin", MODE_PRIVATE);
        intent = getIntent();
        init();
        // Reset after init because a previous instance may have left the static flag true.
        isWXLogin = false;
        initTitlBar("登   录", true, false);
    }

    /**
     * Shows the password-changed dialog when the launch intent carries modify_sucess. The extra is
     * read from the launch intent on every resume, so the dialog shows again each time the
     * activity returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        String modify_sucess = intent.getStringExtra("modify_sucess");
        if (modify_sucess != null) {
            // Passing "" below makes Dialog pick the default pw_set_success message.
            MyActivityManager.finishAllTopActivity();
            // 弹出修改成功提示Dialog
            Dialog("");
        }
    }

    /**
     * 判断头像地址是否为相对路径
     */
    private boolean checkHeadUrl(String headUrl) {
        // Returns true only when headUrl begins with "/"; a null argument throws at startsWith.
        boolean isYou = false;
        if (headUrl.startsWith("/")) {
            isYou = true;
        }
        return isYou;
    }

    // 微信登录结果
    private void getWXLoginResult(String openid) {
        // Saves the openid globally and in preferences before the request, so a later password
        // login in login() also sends it.
        Map<String, String> map = new HashMap<String, String>();
        Constants.openid = openid;
        SharedPreferencesUtils.saveStringData(ctx, "wx_openid", openid);
        map.put("openid", openid);
        map.put("nickname", wxUserInfo.nickname);
        map.put("head_photo_url", wxUserInfo.headimgurl);
        map.put("tokens", getuiAppId);
        // Sex 1 maps to male and 2 to female; any other value leaves gender out of the request.
        if (wxUserInfo.sex == 1) {
            map.put("gender", "男");
        }
        if (wxUserInfo.sex == 2) {
            map.put("gender", "女");
        }
        map.put("country", wxUserInfo.country);
        map.put("province", wxUserInfo.province);
        map.put("city", wxUserInfo.city);
        // The key is derived from this same time value, so both must come from one clock reading.
        long time = System.currentTimeMillis();
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("system_type", "android");
        map.put("unionid", mUnionId);
        getEvveNiaApi().getWXLoginInfos(
                map,
                new Response.Listener<UserInfo>() {

                    @Override
                    public void onResponse(UserInfo userInfo) {
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }
                        // On success, copies the server profile into sp and sets isLogin, then
                        // finishes with RESULT_OK.
                        if (userInfo.result) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("mUnionId", mUnionId);
                            editor.putString("phone_number",
                                    userInfo.phone_number);
                            editor.putString("uid", userInfo.user_id);
                            editor.putString("nickname",
                                    userInfo.nickname);
                            editor.putString("tokens", getuiAppId);
                            // 登录成功以后把isLogin的值变为true
                            editor.putBoolean("isLogin", true);
                            // 把new_first的值变为true
                            editor.putBoolean("new_first", true);
                            // 第一次登录，显示设置隐私密码
                            SharedPreferencesUtils.saveBooleanData(UserLoginActivity.this, "notSetSecret", true);
                            // 验证方式是用密码验证
                            SharedPreferencesUtils.saveStringData(UserLoginActivity.this, "VerifyMode",
                                    "Password");
                            // 登录时间记为十小时前
                            SharedPreferencesUtils.saveStringData(UserLoginActivity.this, "LoginTime",
                                    (System.currentTimeMillis() - 10 * 60 * 60 * 1000) + "");
                            if (wxUserInfo.sex == 1) {
                                editor.putString("sex", "男");
                            }
                            if (wxUserInfo.sex == 2) {
                                editor.putString("sex", "女");
                            }
                            editor.putString("user_type", userInfo.user_type);
                            // 签到点赞
                            editor.putString("is_sign_vote", userInfo.is_sign_vote);
                            // 头像地址
                            editor.putString("head_photo", Constants.url + userInfo.head_photo);
                            // 是否今天已经投票
                            editor.putString("is_voted", userInfo.is_voted);
                            editor.putBoolean("is_set_service_passpord", userInfo.is_set_service_passpord);
                            editor.putString("constellation", userInfo.constellation);
                            editor.putString("age", userInfo.age);
                            editor.putString("gender", userInfo.gender);
                            editor.putString("sign", userInfo.sign);
                            // commit writes synchronously, so the profile is on disk before the
                            // next screen opens.
                            editor.commit();
                            // 标志位为true时跳转到报名页面
                            if (msp.getBoolean("istologin", false)) {
                                // 把标志位变回false
                                SharedPreferences.Editor editor1 = msp.edit();
                                // Clearing the flag first does not affect the banner values read
                                // next, because they are stored under other keys.
                                editor1.putBoolean("istologin", false);
                                editor1.commit();
                                Intent intent1 = new Intent(UserLoginActivity.this,
                                        BaoMingActivity.class);
                                intent1.putExtra("user_id", userInfo.user_id);
                                intent1.putExtra("banner_id", msp.getInt("banner_id", 0));
                                intent1.putExtra("title", msp.getString("title", ""));
                                intent1.putExtra("iamge_url", msp.getString("iamge_url", ""));
                                intent1.putExtra("url", msp.getString("banner_detail_url", ""));
                                startActivity(intent1);
                                UserLoginActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                            UserLoginActivity.this.setResult(RESULT_OK);
                            UserLoginActivity.this.finish();
                        } else {
                            // A refusal from the server keeps the user on this screen and shows
                            // the server's message.
                            ToastManager.getInstance().show(ctx,
                                    userInfo.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors end the WeChat chain with a generic service
                        // error toast.
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }
                        ToastManager.getInstance().show(ctx,
                                getString(R.string.service_error), Toast.LENGTH_SHORT);

                    }
                });
    }

    /**
     * Shows a one-button prompt. An empty error_message selects the pw_set_success text, and a
     * null one throws at equals.
     */
    protected void Dialog(String error_message) {
        dialogbuilder = new ItaoCustomDialog.Builder(UserLoginActivity.this);
        dialogbuilder.setTitle(R.string.prompt1);
        if (error_message.equals("")) {
            dialogbuilder.setMessage(R.string.pw_set_success);
        } else {
            dialogbuilder.setMessage(error_message);
        }
        dialogbuilder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogbuilder.create().show();
    }

    /**
     * Snapshots both fields. Example: "12 345 678 90" becomes "1234567890" because all spaces are
     * removed, while the password is only trimmed at its ends.
     */
    private void initData() {
        strUserName = userName.getText().toString().trim().replace(" ", "");
        strPassWord = passWord.getText().toString().trim();
        // Encodes the whole byte array, using the platform default charset from getBytes.
        encodePw = Base64Utils.encode(strPassWord.getBytes(), 0, strPassWord.getBytes().length);
    }

    private void init() {
        userName = (EditTextWithDeleteSpace) findViewById(R.id.et_more_login_username);
        passWord = (EditText) findViewById(R.id.et_more_login_password);
        // Phone input type, which the length-9 check in checked pairs with.
        userName.setInputType(InputType.TYPE_CLASS_PHONE);
        forgetPw = (TextView) findViewById(R.id.txt_forget_pw);
        register = (TextView) findViewById(R.id.txt_register);
        btnlogin = (Button) findViewById(R.id.btn_login);
        ll_wechat_login = (LinearLayout) findViewById(R.id.ll_wechat_login);
        // All four views share one listener, which dispatches on the view id.
        ll_wechat_login.setOnClickListener(mOnClickListener);
        forgetPw.setOnClickListener(mOnClickListener);
        register.setOnClickListener(mOnClickListener);
        btnlogin.setOnClickListener(mOnClickListener);
    }

    /**
     * 微信登录
     */
    private void senReq() {
        // This HUD stays up until the broadcast receiver dismisses it.
        progressHUD = ProgressHUD.show(this, "正在调用微信登录页面...", true, true, null);

        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests profile access, which GetWXUserInfosTask needs later.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
        private void senReq(String timestamp) {
        progressHUD = ProgressHUD.show(this, "正在调用微信登录页面...", true, true, null);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    // 登录
    public void login() {

        // Phone number and password go in only when non-empty; checked has already rejected empty
        // values before login is called.
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(strUserName)) {
            map.put("phone_number", strUserName);
        }

        if (!TextUtils.isEmpty(strPassWord)) {
            map.put("password", encodePw);
        }



        map.put("system_type", "android");
        url = getRootUrl()
                + getResources().getString(R.string.sub_url_login);
        // Signing fields and the loading bar are added only when a network is available; otherwise
        // the map is dropped and a toast is shown.
        if (CommonUtils.isNetworkAvailable(UserLoginActivity.this) != 0) {
            long time = System.currentTimeMillis();
            ProgressBarMannager.getInstance().showLoading(this);
            map.put("tokens", getuiAppId);
            // Carries the openid from an earlier WeChat login in this process, if there was one.
            map.put("openid", Constants.openid);
            map.put("time", time + "");
            map.put("key", CommonUtils.getKey(time));
            getEvveNiaApi().getLoginInfo(
                    map,
                    new Response.Listener<LoginInfo>() {

                        @Override
                        public void onResponse(LoginInfo data) {
                            // Success requires the result string to be exactly "true"; a null data
                            // or result falls to the failure branch.
                            if (data != null
                                    && data.result != null
                                    && "true".equals(data.result)) {
                                // 保存手机号
                                setSharephone(userName.getText().toString());
                                // 全局静态变量保存用户信息
                                Constants.loginInfo = data;
                                Constants.USERNAME = data.data.nickname;
                                user_type = data.data.user_type;
                                // 第一次登录，显示设置隐私密码
                                SharedPreferencesUtils.saveBooleanData(UserLoginActivity.this, "notSetSecret", true);
                                // 验证方式是用密码验证
                                SharedPreferencesUtils.saveStringData(UserLoginActivity.this, "VerifyMode",
                                        "Password");
                                // 登录时间记为十小时前
                                SharedPreferencesUtils.saveStringData(UserLoginActivity.this, "LoginTime",
                                        (System.currentTimeMillis() - 10 * 60 * 60 * 1000) + "");
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("phone_number",
                                        strUserName);
                                // Stored in its Base64 form, the same value sent to the server.
                                editor.putString("password",
                                        encodePw);
                                editor.putString("uid",
                                        data.data.user_id);
                                editor.putString("nickname",
                                        data.data.nickname);
                                editor.putString("tokens",
                                        getuiAppId);
                                // 登录成功以后把isLogin的值变为true
                                editor.putBoolean("isLogin", true);
                                // 把new_first的值变为true
                                editor.putBoolean("new_first", true);
                                editor.putString("user_type", data.data.user_type);
                                // 签到点赞
                                editor.putString("is_sign_vote", data.data.is_sign_vote);
                                // 头像地址
                                editor.putString("head_photo", data.data.head_photo);
                                // 是否今天已经投票
                                editor.putString("is_voted", data.data.is_voted);
                                // voted_id is stored only when the user has voted today.
                                if (data.data.is_voted.equals("true")) {
                                    // 投票的id值
                                    editor.putInt("voted_id", data.data.voted_id);
                                }

                                // This flag is read from the top-level response, not from
                                // data.data like the other fields.
                                editor.putBoolean("is_set_service_passpord", data.is_set_service_passpord);
                                editor.putString("constellation", data.data.constellation);
                                editor.putString("age", data.data.age);
                                editor.putString("gender", data.data.gender);
                                editor.putString("sign", data.data.sign);
                                editor.commit();
                                // The result is set before finish so the caller receives
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                ProgressBarMannager.getInstance().dismissLoading();
                                UserLoginActivity.this.finish();
                            } else {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // A failure with no message only closes the loading bar, with no
                                // toast.
                                if (data != null
                                        && !TextUtils.isEmpty(data.msg)) {
                                    ToastManager.getInstance().show(
                                            UserLoginActivity.this, data.msg,
                                            Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley error closes the loading bar and shows the generic
                            // service error.
                            ProgressBarMannager.getInstance().dismissLoading();
                            ToastManager.getInstance().show(
                                    UserLoginActivity.this,
                                    getString(R.string.service_error),
                                    Toast.LENGTH_SHORT);
                        }
                    });
        } else {
            // Offline case: no request is sent and no loading bar is shown.
            ToastManager.getInstance().show(this, "当前网络不可用,请检查网络状态", Toast.LENGTH_SHORT);
        }

    }


    /**
     * Posts a signed phone-number request; any response closes the HUD and finishes the activity,
     * while an error only closes the HUD.
     */
    protected void getBillInfos(String phoneNumber) {
        Map<String, String> map = new HashMap<String, String>();
        long time = System.currentTimeMillis();
        map.put("phone_number", phoneNumber);
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));

        getEvveNiaApi().getBillInfos(UserLoginActivity.this, map,
                new Response.Listener<BillInfos>() {
                    @Override
                    public void onResponse(BillInfos billInfos) {
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }
                        UserLoginActivity.this.finish();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }

                    }
                });

    }

    private boolean isWXAppInstalledAndSupported() {
        // A separate IWXAPI instance, used only for the checks below.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // WeChat must be both installed and able to handle the SDK call; either failure shows the
        // install toast and returns false.
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        if (!sIsWXAppInstalledAndSupported) {
            ToastManager.getInstance().show(this, "请先安装微信客户端", Toast.LENGTH_SHORT);
        }
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Runs the checks in order and stops at the first failure with its own toast. Example:
     * "12345678" has 8 characters and fails the length-9 check; the password "abcde" has 5 and
     * fails the length-6 check.
     */
    private boolean checked() {

        if (TextUtils.isEmpty(strUserName)) {
            ToastManager.getInstance().show(this,
                    getString(R.string.input_phone_number), Toast.LENGTH_SHORT);
            return false;
        }
        if (strUserName.length() < 9) {
            ToastManager.getInstance().show(this,
                    getString(R.string.phone_num_erroe), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(strPassWord)) {
            ToastManager.getInstance().show(this,
                    getString(R.string.app_login_input_password), Toast.LENGTH_SHORT);
            return false;
        }

        if (strPassWord.length() < 6) {
            ToastManager.getInstance().show(
                    this,
                    getString(R.string.app_register_hient_input_pwd),
                    Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * Clearing the flag confines the sign-up redirect to this visit; the receiver registered in
     * onCreate is released here.
     */
    @Override
    protected void onDestroy() {
        // 页面销毁时把标志位变回false
        SharedPreferences.Editor editor1 = msp.edit();
        editor1.putBoolean("istologin", false);
        editor1.commit();
        unregisterReceiver(mygetuserinfofromweixinbrodcast);
        super.onDestroy();
    }

    /**
     * Saved through SharedPreferencesUtils under "phonenum", separate from phone_number in sp.
     */
    protected void setSharephone(String userphone) {
        // 保存参数
        SharedPreferencesUtils.saveStringData(this, "phonenum", userphone);
    }

    /**
     * Finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
