/*
 * Shows one convenience-service entry in a progress web view and offers calling, collecting,
 * sharing and, when opened with flag "audite", deleting it. onCreate styles the status bar and
 * calls initData, which copies the serialized ConvenientBean.DataBean from the "info" extra into
 * fields and then calls initView, which wires the clicks and loads the entry's content address.
 * The isCollect flag is shared state: initView picks the collect icon from it, collect() sends its
 * opposite to the server and flips it on success, and each exit path returns it to the caller
 * under "collect" with result code 100. A successful delete instead finishes with result code 30.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;

/**
 * Receives key events from the web view and left/right swipes reported by ProgressWebView; clicks
 * arrive through onClick, which every setOnClickListener(this) in initView routes here.
 */
public class ConvenientDetailsWebActivity extends BaseActivity implements View.OnKeyListener, ProgressWebView.LetfRightListener {

    private ProgressWebView mWebView;
    /**
     * Page address taken from the bean's content; a userid query is appended to it before loading.
     */
    private String mUrl;
    private int mCommentsNum;
    private EditText mCommentView;
    /**
     * Entry id, used as collect_type_id, as the share id and as the id passed to the comment
     * screen.
     */
    private int mNewsID;
    private String mShareIcon;
    private String mShareTitle;
    private String mShareUrl;
    private String mShareContent;

    private TextView mCommentNumber;
    private TextView ibCollect;
    private ImageButton bar_complite;
    /**
     * Whether the current user has collected this entry; it starts from the bean, flips after each
     * successful collect request and is handed back to the caller on exit.
     */
    private boolean isCollect;
    Drawable drawable;
    /**
     * Value of the "collect_type" intent extra, sent unchanged with each collect request.
     */
    String collectType;
    private TextView bar_text;



    /**
     * Entry shown by this screen; set once in initData and read by dial, delete and the field
     * setup.
     */
    ConvenientBean.DataBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenient_details_web);
        CommonUtils.setStatuColor(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        // initData must run after setContentView, since it ends in initView, which looks up views
        // in this layout.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dial://拨号
                // ACTION_CALL places the call at once instead of opening the dialer, so the app
                // needs the CALL_PHONE permission at run time.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getPhone())));
                break;
            case R.id.bar_back://返回
                // Returns the collected state so the caller can update its own view; onBackPressed
                // sends the same result.
                Intent intent = new Intent();
                intent.putExtra("collect", isCollect);
                setResult(100, intent);
                finish();
                break;
            case R.id.ibCollect://收藏
                // Collecting needs a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (CommonUtils.isLogin()) {
                    collect();
                } else {
                    startActivity(new Intent(ConvenientDetailsWebActivity.this, UserLoginActivity.class));
                }
                break;
            case R.id.ib_show_comment://滚动至评论
                // Runs the page's own scrollToComment function, so it only has an effect when the
                // loaded page defines it.
                mWebView.loadUrl("javascript:scrollToComment()");
                break;
            case R.id.ib_share://分享
                ShareManager.getManager().share(ConvenientDetailsWebActivity.this, "" + mNewsID, "1", mShareTitle, mShareContent, mShareIcon, mShareUrl);
                break;
            case R.id.bt_commit_comment://评论
                if (CommonUtils.isLogin()) {

                } else {
                    startActivity(new Intent(ConvenientDetailsWebActivity.this, UserLoginActivity.class));
                }
                break;
            case R.id.bar_complite:
                // In audit mode the top-right button deletes the entry; otherwise it shares, as
                // ib_share does. initView chooses this button's icon by the same test.
                if(getIntent().getStringExtra("flag")!=null&&"audite".equals(getIntent().getStringExtra("flag"))){
                    toDeleteService();
                }else {
                    ShareManager.getManager().share(ConvenientDetailsWebActivity.this, "" + mNewsID, "1", mShareTitle, mShareContent, mShareIcon, mShareUrl);
                }
                break;

        }
    }

    /**
     * Asks the server to delete this entry, showing the loading dialog until a reply or an error
     * arrives.
     */
    private void toDeleteService() {
        ProgressBarMannager.getInstance().showLoading(ConvenientDetailsWebActivity.this);

        HashMap<String, String> map = new HashMap<>();
        // The time sent is the millisecond clock times 1000, so a reading of 5 ms is sent as 5000;
        // the same value is passed to CommonUtils.getKey for the key, so both fields must come
        // from it.
        long l = System.currentTimeMillis() * 1000;
        map.put("time", l + "");
        String key = CommonUtils.getKey(l);
        map.put("key", key);
        map.put("service_id", bean.getId()+"");
        map.put("service_type", bean.getService_type());
        EvveNiaApplication.get().getEvveNiaApi().deleteAuditeService(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only a result of "true" shows the message, sets result code 30 and closes; any
                // other reply just hides the loading dialog and leaves the screen open.
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                    setResult(30);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only hides the loading dialog, with no message.
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 收藏
     */
    private void collect(){
        ProgressBarMannager.getInstance().showLoading(ConvenientDetailsWebActivity.this);
        HashMap map = new HashMap();
        //登录用户ID
        map.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
        map.put("collect_type_id", mNewsID + "");
        map.put("collect_type",collectType);
        //收藏类型 1:收藏 -1：取消收藏
        map.put("direct", isCollect ? -1 + "" : 1 + "");
        getEvveNiaApi().groupCollect(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // The icon and flag change only after the server answers "true", so a refused
                // request leaves the screen showing the last confirmed state.
                if (response.result.equals("true")) {
                    //1：收藏；-1：取消收藏
                    if (isCollect) {
                        drawable = getResources().getDrawable(R.drawable.icon_collect_new1);
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are first set to its minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ibCollect.setCompoundDrawables(null, drawable, null, null);
                        isCollect = false;
                    } else {
                        drawable = getResources().getDrawable(R.drawable.icon_collect_new2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ibCollect.setCompoundDrawables(null, drawable, null, null);
                        isCollect = true;
                    }
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Every Volley error shows this network message, whatever its cause.
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
            }
        });
    }

    private void initData() {
        // The launching intent must carry the entry under "info"; it is used without a null check,
        // and every field below depends on it.
        bean = (ConvenientBean.DataBean) getIntent().getSerializableExtra("info");
        mUrl = bean.getContent();
        collectType = getIntent().getStringExtra("collect_type");
        isCollect = bean.isCollectd();
        mNewsID = bean.getId();
        mShareIcon = bean.getPreviewImage();
        mShareTitle = bean.getTitle();
        // The share link is the same content address that is loaded, without the userid query.
        mShareUrl = bean.getContent();
        // initView runs only after these fields are set, because it reads mUrl and isCollect.
        initView();
    }

    private void initView() {
        bar_text = (TextView) findViewById(R.id.bar_text);
        bar_text.setText("服务");
        findViewById(R.id.dial).setOnClickListener(this);
        findViewById(R.id.bar_back).setOnClickListener(this);
        bar_complite = (ImageButton) findViewById(R.id.bar_complite);
        bar_complite.setOnClickListener(this);
        if(getIntent().getStringExtra("flag")!=null&&"audite".equals(getIntent().getStringExtra("flag"))){
            bar_complite.setImageResource(R.drawable.icon_clear_history);
        }else {
            bar_complite.setImageResource(R.drawable.icon_news_share);
        }

        mWebView = (ProgressWebView) findViewById(R.id.wv_news_details);
        mWebView.setProgressbar((ProgressBar) findViewById(R.id.pb_go));
        mWebView.getSettings();
        mCommentNumber = (TextView) findViewById(R.id.tv_comment_number);
        mCommentView = (EditText) findViewById(R.id.et_comment);

        mCommentView.setOnClickListener(this);
        mWebView.setOnLeftRightListener(this);
        findViewById(R.id.ib_share).setOnClickListener(this);
        findViewById(R.id.ib_show_comment).setOnClickListener(this);

        ibCollect = (TextView) findViewById(R.id.ibCollect);
        ibCollect.setOnClickListener(this);
        mCommentNumber.setVisibility(View.VISIBLE);
        mCommentNumber.setText(mCommentsNum + "");

        // Icon 2 marks a collected entry and icon 1 an uncollected one, matching the swap in
        // collect().
        if (isCollect){
            drawable = getResources().getDrawable(R.drawable.icon_collect_new2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ibCollect.setCompoundDrawables(null, drawable, null, null);
        }else {
            drawable = getResources().getDrawable(R.drawable.icon_collect_new1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ibCollect.setCompoundDrawables(null, drawable, null, null);
        }


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
                Intent intent = new Intent(ConvenientDetailsWebActivity.this, NewWebActivity.class);
                intent.putExtra("title","填写发布信息");
                return super.shouldOverrideUrlLoading(arg0, arg1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding, and the loading
                // dialog is hidden in case it is showing.
                sslErrorHandler.cancel();
                ProgressBarMannager.getInstance().dismissLoading();
            }


        });
        mWebView.setOnKeyListener(this);
        String userId = "";
        // A missing or empty user id is sent as "0", so a content address P loads as P?userid=0
        // for a user who is not logged in.
        if (CommonUtils.getUerID() == null || "".equals(CommonUtils.getUerID())) {
            userId = "0";
        } else {
            userId = CommonUtils.getUerID();
        }

        mWebView.loadUrl(mUrl + "?userid=" + userId);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, and only while the web view has history;
        // returning false lets the activity handle Back, which ends in onBackPressed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void left() {
        // A left swipe steps back through the page history first and leaves the screen, with the
        // collect result, only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void right() {
        // A right swipe opens the comment screen for this entry with request code 1.
        Intent intent = new Intent(this, NewCommentActivity.class);
        intent.putExtra("id", "" + mNewsID);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            // 检查屏幕方向
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int ori = getResources().getConfiguration().orientation; //获取屏幕方向
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Sets result 100 with the collect flag before finishing, so system Back, a left swipe and
        // the bar's back button all report the same state.
        Intent intent = new Intent();
        intent.putExtra("collect", isCollect);
        setResult(100, intent);
        finish();
    }
}
