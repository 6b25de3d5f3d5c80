/*
 * Drives the account and "more" page: it inflates its layout once, wires every clickable row to
 * one onClick, and keeps the view tied to values stored in shared preferences. Each onResume
 * re-reads the login flag, nickname, avatar URL, phone number and country name, then toggles which
 * rows are visible and requests the user's dynamic, follow and fan counts. Login-gated rows open
 * the login screen when the cached isLogin flag is false. The version-check row fetches the server
 * version, may open an update dialog whose buttons come back into onClick, and can start an APK
 * download. The recharge row fetches records and hands them to the next screen through a static
 * field on Constants.
 */
package com.telvidor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.evvenia.update.AppUpdateService;
import com.telvidor.aitao.MyOrderListActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.RechargeRecodeInfo;
import com.telvidor.bean.UserDetail;
import com.telvidor.customview.CircleImageView;
import com.telvidor.customview.SlipButton;
import com.telvidor.manager.LoadingMannager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.AboutActivity;
import com.telvidor.opencard.AttentionAndFansActivity;
import com.telvidor.opencard.AuxiliaryActivity;
import com.telvidor.opencard.BasailuonaEmbassyActivity;
import com.telvidor.opencard.CalcutorActivity;
import com.telvidor.opencard.CollectionActivity;
import com.telvidor.opencard.FeedBackActivity;
import com.telvidor.opencard.MapsActivity;
import com.telvidor.opencard.MyMessageActivity;
import com.telvidor.opencard.OnLineNewsActivity;
import com.telvidor.opencard.QuerypassportActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.ReadHistoryActivity;
import com.telvidor.opencard.RechargeRecordActivity;
import com.telvidor.opencard.SpanishEmbassyActivity;
import com.telvidor.opencard.TribalInfoActivity;
import com.telvidor.opencard.UserInfoActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.opencard.WebTxtActivity;
import com.telvidor.opencard.YMpublicQrCodeActivity;
import com.telvidor.opencard.YellowPageActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the click listener for the page rows, the embassy popup rows and the update dialog
 * buttons. All of them are told apart by view id in onClick.
 */
public class FragMentPageMoreNew extends Fragment implements View.OnClickListener {

    /**
     * Keeps the inflated layout across onCreateView calls, so the widgets and listeners set in
     * initview survive when the fragment's view is recreated.
     */
    private View rootView;
    //我的订单
    private LinearLayout ll_order;
    //我的收藏
    private LinearLayout ll_collection;
    //阅读历史
    private LinearLayout ll_history;
    //我的消息
    private LinearLayout ll_message;
    //国内帮助
    private RelativeLayout auxiliary;
    //是否登录
    private boolean isLogin;
    //登录按钮
    TextView tvLogin;
    //用户头像
    CircleImageView ivUserHead;
    //用户名字
    TextView tvUserName;
    //详细信息
    LinearLayout ll_detail;

    /**
     * Filled with counts by initInfo. When clicked, each opens a screen for the current user id.
     */
    TextView tvDynamicNum;
    TextView tvAttentions;
    TextView tvFans;

    /**
     * Set invisible in onResume when logged out. No code here makes it visible again.
     */
    TextView tvReceiveNum;
    ImageView back;
    /**
     * Push-notification switch. Its state is stored under "is_push" in the "push" preferences
     * file.
     */
    private SlipButton sldbtn;
    private SharedPreferences sharedPreferences;
    RelativeLayout about;
    RelativeLayout comment;
    RelativeLayout version;
    RelativeLayout hotline;
    RelativeLayout yellowpage;
    RelativeLayout xieyipage;
    RelativeLayout maps;
    RelativeLayout rebuild_calcutor;
    /**
     * A new popup is built each time the embassy row is clicked. Clicking any of its three rows
     * dismisses it before the next screen opens.
     */
    PopupWindow mPopup;
    /**
     * These three rows live inside the popup's view, not the page layout. They are reassigned
     * every time the popup is built.
     */
    private  LinearLayout ll_madeli;
    private LinearLayout ll_basailuona;
    private LinearLayout ll_huzhao;
    /*检查更新*/
    private RelativeLayout more_check_version;
    /*充值记录*/
    private RelativeLayout recharge_history;
    /*在线新闻*/
    private RelativeLayout onLineNews;
    /*当前国家为西班牙时才显示大使馆*/
    private RelativeLayout more_spanish_embassy;
    /**
     * 版本号textview
     */
    TextView versionTv;
    private  TextView update_red_dot;
    /**
     * 获取版本申请
     */
    String url;
    /**
     * url根地址
     */
    String urlroot;
    /**
     * Set by getversion to record whether the server version compared as newer.
     */
    boolean versionboo = false;
    /**
     * Download URL taken from the last successful version response. It stays empty until
     * getversion has parsed one, and downloadAPK passes it to AppUpdateService.
     */
    String versionurl = "";
    /**
     * Server-supplied flag that picks the dialog text. "0" selects version_content and any other
     * value selects version_content2.
     */
    String versionupdate = "0";
    ImageView newversion;
    /***
     * apk保存路径
     */
    private String mSavePath;
    /**
     * When a result with this request code arrives, onActivityResult calls downloadAPK again
     * whatever the result code is.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 888;
    /**
     * Created by dialog(). It is cancelled by either of its buttons in onClick.
     */
    Dialog updatedialog;
    /**
     * Read from preferences in onResume only while logged in. getSimcardrecord sends it as the
     * "username" parameter.
     */
    String phone_number;
    String call_phones;
    /**
     * Divider views that are shown or hidden together with the embassy, map and yellow-page rows,
     * based on the stored country.
     */
    View line1,line2,line3;
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflates and wires the view only the first time. Passing null as the root means layout
        // attributes on the layout's root tag that need a parent are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_more_new, null);
            initview(rootView);
        }
        // A reused view may still be attached to the previous container. Returning a view that
        // already has a parent would throw IllegalStateException when the fragment adds it.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Sets a white status bar with dark icons on API 21 and above. The two settings are
        // applied through two separate with(...).init() chains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0 及以上
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white) //状态栏颜色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();  //状态栏字体为深色
        }
        return rootView;

    }

    private void initview(View view) {
        urlroot= Constants.url;
        // The APK target sits in the app's private files directory, so writing it needs no storage
        // permission.
        mSavePath = getActivity().getFilesDir().getAbsolutePath() + File.separator + "EvveNia.apk";
        tvDynamicNum = (TextView) view.findViewById(R.id.tvDynamicNum);
        tvAttentions = (TextView) view.findViewById(R.id.tvAttentions);
        tvFans = (TextView) view.findViewById(R.id.tvFans);
        tvDynamicNum.setOnClickListener(this);
        tvAttentions.setOnClickListener(this);
        tvFans.setOnClickListener(this);



        tvReceiveNum=(TextView) view.findViewById(R.id.tvReceiveNum);
        line1=view.findViewById(R.id.line1);
        line2=view.findViewById(R.id.line2);
        line3=view.findViewById(R.id.line3);

        tvUserName = (TextView) view.findViewById(R.id.tvName);
        ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        tvLogin = (TextView) view.findViewById(R.id.tvLogin);
        ivUserHead = (CircleImageView) view.findViewById(R.id.iv_userHead);
        ((TextView) view.findViewById(R.id.tv_span)).setText(
                Html.fromHtml(
                        "中国驻西班牙使馆(<font color='red'>每日更新护照领取</font>)"));
        call_phones = "555 010 001,555 010 002";

        back = (ImageView) view.findViewById(R.id.bar_back);
        sldbtn = (SlipButton) view.findViewById(R.id.sldbtn);
        update_red_dot=view.findViewById(R.id.update_red_dot);
        /*----------------------------------------推送通知的开关-----------*/
        sharedPreferences=getActivity().getSharedPreferences("push",Context.MODE_PRIVATE);
        /*-----------------获取配置中保存的状态------------*/
        boolean is_push=sharedPreferences.getBoolean("is_push",true);
        // The switch starts on when "is_push" has never been saved, because the default is true.
        sldbtn.setCheck(is_push);
        sldbtn.setOnChangedListener(new SlipButton.OnChangedListener() {

            @Override
            public void OnChanged(boolean CheckState) {
                // commit writes synchronously, so the new state is on disk before the callback
                // returns.
                sharedPreferences.edit().putBoolean("is_push", CheckState).commit();
            }
        });
        /**
         * 我的收藏、阅读历史、我的消息、国内帮助、我的订单
         */
        ll_collection = (LinearLayout) view.findViewById(R.id.ll_collection);
        ll_history = (LinearLayout) view.findViewById(R.id.ll_history);
        ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
        ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
        auxiliary = (RelativeLayout) view.findViewById(R.id.auxiliary);

        ll_collection.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        auxiliary.setOnClickListener(this);

        versionTv = (TextView) view.findViewById(R.id.more_versionTv);
        comment = (RelativeLayout) view.findViewById(R.id.more_comment);
        version = (RelativeLayout) view.findViewById(R.id.more_version);
        about = (RelativeLayout) view.findViewById(R.id.more_about);
        more_check_version=(RelativeLayout) view.findViewById(R.id.more_check_version) ;
        recharge_history=view.findViewById(R.id.recharge_history);
        //马德里的数据
        yellowpage = (RelativeLayout) view.findViewById(R.id.more_yellowpage);
        xieyipage = (RelativeLayout) view.findViewById(R.id.more_xieyi);
        maps = (RelativeLayout) view.findViewById(R.id.more_maps);
        hotline = (RelativeLayout) view.findViewById(R.id.more_hotline);

        /*当前国家为西班牙时才显示大使馆*/
        more_spanish_embassy=(RelativeLayout) view.findViewById(R.id.more_spanish_embassy);
        more_spanish_embassy.setOnClickListener(this);
        /*在线新闻*/
        onLineNews=(RelativeLayout) view.findViewById(R.id.onLineNews);
        onLineNews.setOnClickListener(this);

        newversion = (ImageView) view.findViewById(R.id.more_newversion);
        rebuild_calcutor = (RelativeLayout) view.findViewById(R.id.more_rebuild_calculator);
        comment.setOnClickListener(this);
        version.setOnClickListener(this);
        about.setOnClickListener(this);
        //马德里黄页
        yellowpage.setOnClickListener(this);
        //隐私协议
        xieyipage.setOnClickListener(this);
        maps.setOnClickListener(this);
        hotline.setOnClickListener(this);

        rebuild_calcutor.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        ivUserHead.setOnClickListener(this);
        /*--更新 信息--*/
        more_check_version.setOnClickListener(this);
        /*---充值记录---*/
        recharge_history.setOnClickListener(this);

        /*---------------获取提醒更新----------------------*/
        int type_update=SharedPreferencesUtils.getIntData(getActivity(),"prompt_update",-1);
        // The red dot shows only when "prompt_update" equals 1, which the dialog's cancel button
        // stores. A missing key yields -1 and hides it.
        if(type_update==1){
            update_red_dot.setVisibility(View.VISIBLE);
        }else {
            update_red_dot.setVisibility(View.INVISIBLE);
        }
        /*----------------获取显示更新----------*/
        boolean is_upgrade=SharedPreferencesUtils.getBooleanData(getActivity(),"is_upgrade",false);
        // The check-version row appears only when "is_upgrade" is true. A missing key defaults to
        // false, which removes the row from layout.
        if(is_upgrade){
            more_check_version.setVisibility(View.VISIBLE);
        }else {
            more_check_version.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the update prompt, which cannot be dismissed by touching outside it. It must run
     * after getversion has set versionupdate and versionurl, because the update button downloads
     * from versionurl.
     */
    private void dialog(){
        updatedialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        updatedialog.setContentView(R.layout.dialog_updateversion);
        updatedialog.setCanceledOnTouchOutside(false);
        TextView version_content = (TextView) updatedialog.findViewById(R.id.version_content);
        Button version_update = (Button) updatedialog.findViewById(R.id.version_update);
        Button version_cancle = (Button) updatedialog.findViewById(R.id.version_cancle);
        // For example, a server value of "1" fails this check and shows the second message.
        if(versionupdate.equals("0")){
            version_content.setText(getActivity().getResources().getString(R.string.version_content));
        }else{
            version_content.setText(getActivity().getResources().getString(R.string.version_content2));
        }
        // Both buttons use this fragment as their listener, so their clicks land in the
        // version_update and version_cancle cases of onClick.
        version_update.setOnClickListener(this);
        version_cancle.setOnClickListener(this);
        updatedialog.show();
    }
    @Override
    public void onClick(View v) {
        // Routes every click by view id. This covers page rows, embassy popup rows and update
        // dialog buttons, since all of them register this same listener.
        switch (v.getId()) {
            case R.id.ll_order:
                // isLogin is refreshed in onResume. When it is false, gated rows open the login
                // screen with a slide-up transition instead of their target.
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.ll_collection:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.ll_history:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), ReadHistoryActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.ll_message:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.auxiliary:
                startActivity(new Intent(getActivity(), AuxiliaryActivity.class));
                break;
            case R.id.more_comment:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.more_version:
                ToastManager.getInstance().show(getActivity(),"当前版本为最新版本",Toast.LENGTH_SHORT);
                break;
            case R.id.more_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.more_rebuild_calculator:
                startActivity(new Intent(getActivity(), CalcutorActivity.class));
                break;
            case R.id.tvLogin:
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case R.id.iv_userHead:
                // Request code 2 pairs with onActivityResult, which shows a toast when this screen
                // returns result code 3.
                startActivityForResult(new Intent(getActivity(), UserInfoActivity.class),2);
                break;
            case R.id.tvDynamicNum:
                Intent intent1=new Intent(getActivity(), TribalInfoActivity.class);
                intent1.putExtra("userId", CommonUtils.getUerID());
                startActivity(intent1);
                break;
            case R.id.tvAttentions:
                Intent intent2=new Intent(getActivity(), AttentionAndFansActivity.class);
                intent2.putExtra("userId",CommonUtils.getUerID());
                // The "pos" extra picks which tab opens: 0 here for follows, 1 below for fans.
                intent2.putExtra("pos",0);//关注
                startActivity(intent2);
                break;
            case R.id.tvFans:
                Intent intent3=new Intent(getActivity(), AttentionAndFansActivity.class);
                intent3.putExtra("userId",CommonUtils.getUerID());
                intent3.putExtra("pos",1);//粉丝
                startActivity(intent3);
                break;
            case R.id.more_maps:
                startActivity(new Intent(getActivity(), MapsActivity.class));
                break;
            case R.id.more_yellowpage:
                startActivity(new Intent(getActivity(), YellowPageActivity.class));
                break;
            case R.id.more_xieyi:
                Intent it = new Intent(getActivity(), WebTxtActivity.class);
                // The "type" extra tells WebTxtActivity which text to load.
                it.putExtra("type", "yingsi");
                startActivity(it);
                break;
            case R.id.ll_basailuona:
                // These ids exist only inside the popup view. They can only be clicked after the
                // more_spanish_embassy case has built and shown mPopup, so mPopup is set here.
                mPopup.dismiss();
                startActivity(new Intent(getActivity(), BasailuonaEmbassyActivity.class));
                break;
            case R.id.ll_madeli:
                mPopup.dismiss();
                startActivity(new Intent(getActivity(), SpanishEmbassyActivity.class));
                break;
            case R.id.ll_huzhao:
                mPopup.dismiss();
                startActivity(new Intent(getActivity(), QuerypassportActivity.class));
                break;
            case R.id.more_hotline:
                startActivity(new Intent(getActivity(), YMpublicQrCodeActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.more_spanish_embassy:
                // Builds a fresh popup on every click. It is 300dp wide, converted to pixels by
                // Tool.dp2px, and its height wraps its content.
                View popview = LayoutInflater.from(getActivity()).inflate(R.layout.embassy_pop, null);
                mPopup = new PopupWindow(popview, Tool.dp2px(getActivity(), 300), WindowManager.LayoutParams.WRAP_CONTENT);
                CommonUtils.addScreenBg(mPopup, getActivity());
                mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A transparent background plus focusability lets the popup take input focus, so
                // back and outside touches can close it.
                mPopup.setFocusable(true);
                ll_madeli = (LinearLayout) popview.findViewById(R.id.ll_madeli);
                ll_basailuona = (LinearLayout) popview.findViewById(R.id.ll_basailuona);
                ll_huzhao = (LinearLayout) popview.findViewById(R.id.ll_huzhao);
                ll_madeli.setOnClickListener(this);
                ll_basailuona.setOnClickListener(this);
                ll_huzhao.setOnClickListener(this);
                // Centres the popup over the activity's whole window instead of anchoring it to
                // the clicked row.
                mPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.more_check_version:
                // Opens the update dialog only when the server reports a newer version.
                getversion();
                break;
            case R.id.recharge_history:
                if (isLogin) {
                    getSimcardrecord();
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.onLineNews:
                Intent intent=new Intent(getActivity(), OnLineNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.version_update:
                // Download starts only when Tool.checksd() passes, and the red dot is hidden at
                // that point. Otherwise a toast is shown. In both cases the dialog is cancelled
                // afterwards.
                if(Tool.checksd()){
                    downloadAPK();
                    update_red_dot.setVisibility(View.INVISIBLE);
                }else{
                    ToastManager.getInstance().show(getActivity(),"无SD卡", Toast.LENGTH_SHORT);
                }

                updatedialog.cancel();
                break;
            case R.id.version_cancle:
                // Stores 1 so the next time initview runs, the red dot appears as a reminder of
                // the declined update.
                SharedPreferencesUtils.saveIntData(getActivity(),"prompt_update",1);
                  updatedialog.cancel();
                  break;
        }
    }
    /**
     * 下载apk文件
     */
    private void downloadAPK() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Starts the download service with the private save path and the URL from the last
            // version response.
            AppUpdateService.start(getActivity(), mSavePath, versionurl);
        } else {
            AppUpdateService.start(getActivity(), mSavePath, versionurl);
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 3 from the user-info screen (request code 2) triggers a toast. No other
        // handling follows for that request.
        if (requestCode == 2 && resultCode == 3) {
            ToastManager.getInstance().show(getActivity(), "退出成功", Toast.LENGTH_SHORT);
        }
        // A return with REQUEST_CODE_UNKNOWN_APP retries the download.
        switch (requestCode){
            case REQUEST_CODE_UNKNOWN_APP:
                downloadAPK();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the page reflects a login or logout made in another screen.
        // The click handlers also depend on this flag.
        isLogin = SharedPreferencesUtils.getBooleanData(getActivity(), "isLogin", false);
        if (isLogin) {
            // The count request is asynchronous, so the counts update later, after the name and
            // avatar below are set.
            initInfo();
            phone_number=SharedPreferencesUtils.getStringData(getActivity(),"phone_number","");
            tvLogin.setVisibility(View.GONE);
            ivUserHead.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.VISIBLE);
            // Name text is black when logged in and grey for the placeholder text when logged out.
            tvUserName.setTextColor(Color.parseColor("#000000"));
            tvUserName.setText(SharedPreferencesUtils.getStringData(getContext(), "nickname", ""));
            ImageLoader.getInstance().displayImage(SharedPreferencesUtils.getStringData(getContext(), "head_photo", ""), ivUserHead);
        } else {
            tvReceiveNum.setVisibility(View.INVISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            ivUserHead.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
            tvUserName.setTextColor(Color.parseColor("#b3b3b3"));
            tvUserName.setText("还没有账号");
            // Resets the avatar so a photo loaded during an earlier logged-in session does not
            // stay in the hidden view.
            ivUserHead.setImageResource(R.drawable.home_default_image);
        }
        // Paired with onPageEnd in onPause, so page time is counted only while the fragment is
        // resumed.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
        /*当前国家为西班牙时才显示大使馆*/
        if(SharedPreferencesUtils.getNoClearStringData(getActivity(),"CountryName","西班牙").equals("西班牙")){
            more_spanish_embassy.setVisibility(View.VISIBLE);
            maps.setVisibility(View.VISIBLE);
            yellowpage.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }else {
            more_spanish_embassy.setVisibility(View.GONE);
            maps.setVisibility(View.GONE);
            yellowpage.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

    }
    public void initInfo(){
        // Passes the current user id as both uid and oid, so the server returns the user's own
        // profile.
        String url = com.telvidor.tool.Constants.url + com.telvidor.tool.Constants.USER_DETAILS + "?uid=" + CommonUtils.getUerID() + "&" + "oid=" + CommonUtils.getUerID();
        Response.Listener<UserDetail> listener = new Response.Listener<UserDetail>() {
            @Override
            public void onResponse(UserDetail userDetail) {
                // Counts are written only when the response reports success. Failures leave the
                // previous text in place.
                if (userDetail.isResult()) {
                    tvDynamicNum.setText("动态   " + userDetail.getData().getDynamic());
                    tvAttentions.setText("关注   " + userDetail.getData().getFocus());
                    tvFans.setText("粉丝   " + userDetail.getData().getFans());
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        // Sends the request through the application-wide API object. The listener runs with the
        // parsed UserDetail.
        EvveNiaApplication.get().getEvveNiaApi().getUserDetail(url, listener, errorListener);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page span started in onResume.
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this fragment, on the same API level where
        // onCreateView set it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ImmersionBar.with(this) != null)
                ImmersionBar.with(this).destroy();
        }
    }

    /*----------------------------西班牙充值记录---------------*/
    /*----------获取充值记录----------*/
    private void getSimcardrecord() {
        // The loading indicator is dismissed in both the success and error listeners, so each
        // outcome closes it.
        ProgressBarMannager.getInstance().showLoading(getActivity());
        Map<String, String> pram = new HashMap<String, String>();
        // Records are looked up by the phone number cached in onResume.
        pram.put("username", phone_number);
        Response.Listener<RechargeRecodeInfo> listener = new Response.Listener<RechargeRecodeInfo>() {
            @Override
            public void onResponse(RechargeRecodeInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result) {
                    // A null or empty list shows a dismissible "no records" dialog instead of
                    // opening an empty list screen.
                    if(response.data==null||response.data.size()<=0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("暂时没有充值记录")
                                .setPositiveButton("确定",(DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                                });
                        builder.show();
                    }else{
                        // The list is handed over through a static field, so
                        // RechargeRecordActivity reads this value after it starts instead of
                        // receiving it in the Intent.
                        Constants.rechargeRecordDitla=response.data;
                        Intent intent = new Intent(getActivity(), RechargeRecordActivity.class);
                        startActivity(intent);
                    }

                } else
                    ToastManager.getInstance().show(getActivity(), "数据异常", Toast.LENGTH_LONG);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(getActivity(), "网络异常", Toast.LENGTH_LONG);
            }
        };
        // Sends the query through the application-wide API object with the username map built
        // above.
        EvveNiaApplication.get().getEvveNiaApi().getSIMcharge(pram, listener, errorListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*--------------------------获取版本信息------------*/
    private void getversion() {
        // The endpoint path is appended to the root URL captured in initview.
        url = urlroot  +"get_app_version";
        HttpUtils httpUtils = new HttpUtils();
        // Sends an asynchronous GET with xUtils. onStart shows a loading indicator, and both
        // onSuccess and onFailure dismiss it.
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            /* 开始请求数据*/
            @Override
            public void onStart() {
                LoadingMannager.getInstance().showLoading(getActivity());
            }
            /* 数据成功返回时*/
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LoadingMannager.getInstance().dismissLoading();
                try {
                    // Any parse error, such as a missing key or non-JSON body, falls to the catch
                    // block and shows a data-error toast. A false "result" does nothing visible.
                    JSONObject jsonobject = new JSONObject(arg0.result);
                    boolean onlineupdateresult = jsonobject.getBoolean("result");
                    if (onlineupdateresult) {
                        JSONObject jsonobjectdata = jsonobject.getJSONObject("data");
                        String defaultupdate = jsonobjectdata.getString("version_Android");
                        // The download URL and the force-update flag are saved in fields, so
                        // dialog() and downloadAPK can use them later.
                        versionurl = jsonobjectdata.getString("url_AppStore_Android");
                        versionupdate = jsonobjectdata.getString("is_force_update_Android");
                        // The version label shows the server's version string, not the installed
                        // one.
                        versionTv.setText(defaultupdate);
                        String localversion = Tool.getAppVersionName(getActivity());
                        // A positive result from Tool.compareVersions(server, local) is treated as
                        // an available update and opens the dialog. Any other result only clears
                        // versionboo.
                        int update = Tool.compareVersions(defaultupdate, localversion);
                        if (update > 0) {
                            versionboo = true;
                            dialog();
                        } else {
                            versionboo = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastManager.getInstance().show(getActivity(), "数据异常", Toast.LENGTH_LONG);
                }
                // Logs the raw body after handling, including when parsing failed.
                Tool.Log("获取版本信息的返回结果" + arg0.result);
            }

            /* 数据返回失败时*/
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // On failure, only the loading indicator is dismissed and the error is logged. No
                // toast is shown to the user.
                LoadingMannager.getInstance().dismissLoading();
                Tool.Log("获取版本信息返回失败" + arg1);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

        });

    }

}
