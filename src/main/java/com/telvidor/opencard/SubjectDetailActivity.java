/*
 * Shows a voting event's detail page. A WebView loads the event page, a top-bar label shows the
 * comment count and opens the comments, a text box posts new comments, and a bottom-right button
 * changes with the event stage and the user's login and sign-up state. onCreate runs Intent(),
 * which reads the page path and the event data held by VoteManager, then builds the views and
 * loads the page. onResume reloads the login and sign-up flags from preferences and redraws the
 * button through checked(), which maps the "status" extra and those flags to one of eleven states
 * used both for the image and for routing a tap. Comments are posted on a worker thread as a
 * multipart POST, and on success the event data is fetched again to refresh the count.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.aitao.OnlineMallActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BannerBean;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.VoteCommentInfo;
import com.telvidor.common.VoteManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * 专题活动详情
 */
public class SubjectDetailActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences sp;
    private RelativeLayout rl_topbar;
    private ImageView share;
    /**
     * Set by sendComment on the worker thread and read there right after the request; it stays
     * null when execute throws.
     */
    private HttpResponse response;
    private HttpPost httppost;
    private WebView webview;
    private TextView tvCommentCount;
    private TextView vote_title;
    private TextView tv_send_comment;
    private EditText et_comment;
    private View share_popu;
    private BannerInfo infos;
    /**
     * Size of the event's comment list, taken in Intent(); sent to the comment page as the
     * "comment_Count" extra.
     */
    private int comment_Count;
    /**
     * Relative page path that loadUrl prefixes with Constants.url; kept in the field so Intent()
     * can still use it when the extra is empty.
     */
    private String url;
    /**
     * Minimum horizontal distance in pixels a fling must cover before MyGestureListener treats it
     * as a swipe.
     */
    private int MAJOR_MOVE = 200;
    //手势检测器
    private GestureDetector mGestureDetector;
    /**
     * Progress dialog for a comment post; sendComment shows and dismisses it only through
     * runOnUiThread.
     */
    private ProgressHUD dialog;
    private ImageView iv_vote_infos;
    /**
     * Login and sign-up flags, reloaded from preferences by initData on each onResume;
     * is_sign_vote holds "true" or "false" as text.
     */
    private boolean isLogin;
    private String is_sign_vote;
    /**
     * Event stage from the "status" extra, default 1; checked() treats 1 as sign-up, 2 as audit, 3
     * as voting and 4 as results.
     */
    private int status;
    //右下角按钮的各种状态
    private final int SIGN_NO_SIGNED = 1;
    private final int SIGN_SIGNED = 2;
    private final int SIGN_NO_LOGIN = 3;
    private final int AUDIT_SIGNED = 4;
    private final int AUDIT_NO_SIGNED = 5;
    private final int AUDIT_NO_LOGIN_SIGNED = 6;
    private final int VOTE_SIGNED = 7;
    private final int VOTE_NO_SIGNED = 8;
    private final int VOTE_NO_LOGIN_SIGNED = 9;
    private final int RELEASE_SIGNED = 10;
    private final int RELEASE_NO_SIGNED = 11;
    //分享的图片
    private String share_icon;
    //活动数据
    private BannerBean mVoteData;
    //各阶段的横幅
    private Map<Integer, String> map = new HashMap<Integer, String>();
    /**
     * Built with the activity on the main thread, so handleMessage runs there; message 5, sent by
     * getVote once new data arrives, re-runs Intent() so the views are built from the refreshed
     * VoteManager data.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //判断
            if (msg.what == 5) {
                Intent();
            }
        }
    };
    /**
     * Built in initView: the default image shows while loading, for an empty URI and on failure,
     * with memory and disk caching.
     */
    private DisplayImageOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subject_detail);
        CommonUtils.setStatuColor(this);
        Log.i("show", "thisavtivityisstartacted");
        initTitlBar("专题活动", true, true);
        findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builds the views and reads status before onResume calls init(), which needs both.
        Intent();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        rl_topbar = (RelativeLayout) findViewById(R.id.rl_top_bar);
        // The comment-count label is made in code and placed in the top bar, left of the
        // bar_complite view and vertically centred.
        tvCommentCount = new TextView(this);
        tvCommentCount.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);//显示下画线
        tvCommentCount.setBackgroundResource(R.drawable.vote_comment);
        tvCommentCount.setTextColor(getResources().getColor(R.color.red));
        tvCommentCount.setTextSize(12);
        // The text is the count followed by 评论; the post-success listener below parses this same
        // format back, so both must change together.
        tvCommentCount.setText(comment_Count + "评论");

        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll = new LinearLayout(this);
        ll.addView(tvCommentCount);
        pa.addRule(RelativeLayout.LEFT_OF, R.id.bar_complite);
        pa.addRule(RelativeLayout.CENTER_VERTICAL);
        tvCommentCount.setGravity(Gravity.CENTER);
        tvCommentCount.setPadding(0, 0, 0, 10);
        rl_topbar.addView(ll, pa);
        // A tap opens the comment page with tag "vot_act" and the current count, the same extras a
        // left fling sends.
        tvCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, VoteActCommentActivity.class);
                intent.putExtra("tag", "vot_act");
                intent.putExtra("comment_Count", comment_Count);
                startActivity(intent);
            }
        });

        share_popu = findViewById(R.id.share_popu);
        // getComplete() supplies the top-bar image used as the share button; its taps reach
        // onClick.
        share = getComplete();
        share.setImageResource(R.drawable.bg_share);
        share.setOnClickListener(this);

        tv_send_comment = (TextView) findViewById(R.id.tv_send_comment);
        vote_title = (TextView) findViewById(R.id.vote_title);
        // infos must already be loaded by Intent(); its vote_event supplies the title.
        vote_title.setText(infos.vote_event.getTitle());
        tv_send_comment.setOnClickListener(this);
        // Focusing the comment box while logged out opens the login page; isLogin is reloaded in
        // onResume, so the check uses the current state after the user returns.
        et_comment = (EditText) findViewById(R.id.et_comment);
        //判断是否登录
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !isLogin) {
                    startActivity(new Intent(ctx, UserLoginActivity.class));

                }

            }
        });


        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();


        // A missing extra gives stage 1, the sign-up stage.
        status = getIntent().getIntExtra("status", 1);

        webview = (WebView) findViewById(R.id.webview);

        // Built before the page loads; its listener reads comment_Count when a left fling opens
        // the comments.
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        loadUrl();

        /**
         * 发布评论成功后刷新comment
         */
        VoteActCommentActivity.setOnCommentPostSuccessListent(new VoteActCommentActivity.OnCommentPostSuccessListent() {
            @Override
            public void onPostSuccess() {
                // Called through the static setter on VoteActCommentActivity after a comment posts
                // there. It strips the 评论 suffix, parses the number and adds one, so "3评论" becomes
                // "4评论"; the parse works only while the label holds just the number and that
                // suffix.
                tvCommentCount.setText((Integer.parseInt(tvCommentCount.getText().toString().replace("评论", ""))+1) +"评论");
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent evalue) {
        // Every event goes to the gesture detector first, once it is built, so a fling over the
        // WebView is still seen even if the page consumes the touch.
        if (mGestureDetector != null)
            mGestureDetector.onTouchEvent(evalue);
        return super.dispatchTouchEvent(evalue);

    }

    /**
     * 分享
     */
    private void showShare() {
        Constants.inrtoduce.substring(0, Constants.inrtoduce.length() - 1);
        // Shares the event title, its share title, the icon URL held in Constants.share_icon_url
        // and a link made of Constants.url plus the event's share path.
        ShareManager.getManager().share(SubjectDetailActivity.this, infos.vote_event.getTitle(), infos.vote_event.getShare_title(), Constants.share_icon_url, Constants.url + infos.vote_event.getShare_url());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so a login or sign-up done elsewhere shows at once on
        // the bottom-right button.
        init();

    }

    /**
     * 接收intent传过来的值
     */
    private void Intent() {

        // Takes the page path from the extra, loads the event data held by VoteManager and builds
        // the views; when the extra is empty, the path stored earlier is used instead, and with
        // neither no view is built.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
            infos = VoteManager.getInstance().getData();

            // The count is the size of the event's comment list at this moment.
            comment_Count = infos.vote_event.getComments().size();
            initView();
        } else if (url != null && url != "") {
            infos = VoteManager.getInstance().getData();
            comment_Count = infos.vote_event.getComments().size();
            initView();

        }

    }

    /**
     * 初始化右下角的按钮
     */
    private void init() {
        // The flags must be reloaded first, because checked() reads isLogin and is_sign_vote.
        initData();
        iv_vote_infos = (ImageView) findViewById(R.id.iv_vote_infos);
        iv_vote_infos.setEnabled(true);
        // Each state picks an image here; onClick switches on the same checked() result to decide
        // what a tap does, so a new state needs a case in both.
        switch (checked()) {
            case SIGN_NO_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_sign);
                break;
            case SIGN_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_my_work);

                break;
            case SIGN_NO_LOGIN:
                iv_vote_infos.setImageResource(R.drawable.vote_sign);
                break;
            case AUDIT_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_my_work);
                break;
            case AUDIT_NO_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_sign_end);
                // The button is enabled again at the start of the next call, so it stays disabled
                // only while in these states.
                iv_vote_infos.setEnabled(false);
                break;
            case AUDIT_NO_LOGIN_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_sign_end);
                //设置不可点击

                iv_vote_infos.setEnabled(false);
                break;
            case VOTE_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_my_work);
                break;
            case VOTE_NO_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_goto_vote);

                break;
            case VOTE_NO_LOGIN_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_goto_vote);

                break;
            case RELEASE_SIGNED:
                iv_vote_infos.setImageResource(R.drawable.vote_my_work);

                break;
            case RELEASE_NO_SIGNED:
                // At the results stage without sign-up, the button is hidden rather than disabled.
                iv_vote_infos.setVisibility(View.GONE);

                break;
        }

        iv_vote_infos.setOnClickListener(this);


    }

    /**
     * 初始化各种数据
     */
    private void initData() {

        // is_sign_vote defaults to the string "false", which checked() compares as text.
        isLogin = SharedPreferencesUtils.getBooleanData(this, "isLogin", false);
        is_sign_vote = SharedPreferencesUtils.getStringData(this, "is_sign_vote", "false");
    }

    /**
     * 加载页面
     */
    private void loadUrl() {
        // The page URL is Constants.url plus the relative path; the client below is set right
        // after the load starts.
        webview.loadUrl(Constants.url + url);
        //设置WebViewClient
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on a certificate error, and the loading dialog is
                // dismissed so it does not stay on screen.
                handler.cancel();// Android默认的处理方式
                ProgressBarMannager.getInstance().dismissLoading();//取消dialog
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;

                URI uri = URI.create(url);
                // Only the evvenia scheme is handled in the app. For any other evvenia host it
                // returns true, so nothing opens and the page stays put.
                if (uri.getScheme().trim().equalsIgnoreCase("evvenia")) {
                    result = true;
                    String uri_url = url.toLowerCase();
                    String host = uri_url.substring(uri_url.indexOf("evvenia://") + "evvenia://".length());
                    Map<String, String> params = new HashMap<String, String>();
                    if (host.indexOf("?") != -1) {
                        String paramString = host.substring(host.indexOf("?") + 1);
                        host = host.substring(0, host.indexOf("?"));
                        // Query pairs are split on & and then on =; a pair without = is skipped.
                        String[] ParamArray = paramString.split("&");
                        for (String param : ParamArray) {  //循环处理出现的参数
                            if (param.indexOf("=") != -1) {
                                String[] parram_entity = param.split("=");
                                params.put(parram_entity[0], parram_entity[1]);
                            }
                        }
                    }

                    //判断链接和参数 开始跳转Activity
                    if (host.equalsIgnoreCase("mall")) {
                        Intent intent = new Intent(SubjectDetailActivity.this, OnlineMallActivity.class);
                        startActivity(intent);
                    }
                } else if (uri.getScheme().trim().contains("http")) {
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Taps from the bottom-right button, the share button and the send button all arrive here.
        switch (v.getId()) {
            // Uses the state computed from the flags loaded in the last onResume, the same one
            // init() drew.
            case R.id.iv_vote_infos:
                //点击右下角按钮
                switch (checked()) {
                    case SIGN_NO_SIGNED:
                        //未报名已登录
                        startActivity(new Intent(this, UploadImgActivity.class));
                        break;
                    case SIGN_SIGNED:
                        //已报名登录
                        startActivity(new Intent(this, MyVoteEntryActivity.class));
                        break;
                    case SIGN_NO_LOGIN:
                        //未登录
                        startActivity(new Intent(this, UserLoginActivity.class));
                        break;
                    // Login is read from preferences again here, because it may have changed since
                    // the state was computed.
                    case AUDIT_SIGNED:
                        //审核已登录已报名
                        if (checkLogin())
                            startActivity(new Intent(this, MyVoteEntryActivity.class));
                        break;
                    // In the two audit states without sign-up, init() disables the button and a
                    // tap does nothing.
                    case AUDIT_NO_SIGNED:
                        break;
                    case AUDIT_NO_LOGIN_SIGNED:
                        break;
                    case VOTE_SIGNED:

                        startActivity(new Intent(this, MyVoteEntryActivity.class));
                        break;
                    // At the voting stage without sign-up, a tap closes this page.
                    case VOTE_NO_SIGNED:
                      finish();
                        break;
                    case VOTE_NO_LOGIN_SIGNED:
                       finish();

                        break;
                    case RELEASE_SIGNED:
                        startActivity(new Intent(this, MyVoteEntryActivity.class));
                        break;
                    case RELEASE_NO_SIGNED:
                        break;
                }
                break;
            case R.id.bar_complite:
                showShare();
                break;
            // Login is read directly from preferences here, not from the isLogin field.
            case R.id.tv_send_comment://发送评论
                //判断是否登录发送
                if (SharedPreferencesUtils.getBooleanData(ctx, "isLogin", false)) {
                    if (TextUtils.isEmpty(et_comment.getText().toString())) {
                        ToastManager.getInstance().show(ctx, "评论内容不能为空", Toast.LENGTH_SHORT);
                    } else {
                        // The blocking HTTP call runs on a new thread; the reply is parsed and
                        // handled back on the UI thread, where views may be changed.
                        new Thread(new Runnable() {
                            String result;

                            @Override
                            public void run() {
                                result = sendComment();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a parsed object whose result field is the string
                                        // "true" counts as success; otherwise nothing is shown.
                                        VoteCommentInfo voteCommentInfo = JSON.parseObject(result, VoteCommentInfo.class);
                                        if (voteCommentInfo != null && "true".equals(voteCommentInfo.result)) {
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
                                            // On success, the event data is fetched again for this
                                            // user. The reply replaces the VoteManager data, sets
                                            // the count label from the new comment list and is
                                            // cached as JSON under "votelist"; errors are ignored.
                                            getEvveNiaApi().getRollViewBanner(map, new Response.Listener<BannerInfo>() {
                                                @Override
                                                public void onResponse(BannerInfo response) {
                                                    VoteManager.getInstance().setVoteData(response);
                                                    tvCommentCount.setText(response.vote_event.getComments().size() + "评论");
                                                    SharedPreferencesUtils.saveStringData(ctx, "votelist", JSON.toJSONString(response));
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {

                                                }
                                            });
                                            // The box is cleared and the toast shown at once,
                                            // before the refresh reply arrives.
                                            et_comment.setText("");
                                            ToastManager.getInstance().show(ctx, "评论成功!", Toast.LENGTH_SHORT);
                                        }


                                    }
                                });
                            }
                        }).start();
                    }
                } else {
                    startActivity(new Intent(ctx, UserLoginActivity.class));
                }
                break;

        }
    }


    /**
     * 判断是否登录，没有登录，重新登录
     *
     * @return
     */
    public boolean checkLogin() {

        // Returns true when the stored flag is set; otherwise it opens the login page and returns
        // false, so callers act only on true.
        if (SharedPreferencesUtils.getBooleanData(this, "isLogin", false)) {
            return true;
        } else {
            startActivity(new Intent(this, UserLoginActivity.class));
            return false;
        }
    }

    /**
     * 发送评论
     *
     * @return
     */
    private String sendComment() {
        // Form fields are the user id, the trimmed comment text, the current time in milliseconds
        // and a key CommonUtils derives from that same time, so time and key travel as a pair.
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        parms.put("comment_content", et_comment.getText().toString().trim());
        long times = System.currentTimeMillis();
        parms.put("time", times + "");
        parms.put("key", CommonUtils.getKey(times));
        // A new client is made for each call, and its connection manager is shut down on each
        // return path below.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        MultipartEntity multipartEntity = new MultipartEntity();
        String url = Constants.url + Constants.vote_event_comment;
        httppost = new HttpPost(url);
        try {
            for (String string : parms.keySet()) {
                String value = parms.get(string);
                try {
                    // Each field becomes a UTF-8 text part of the multipart body.
                    multipartEntity.addPart(string, new StringBody(value, Charset.forName("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httppost.setEntity(multipartEntity);
        response = null;

        try {
            // The show is posted to the UI thread before the blocking execute, and the dismiss
            // posted later queues behind it, so the dismiss runs after the show.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = ProgressHUD.show(ctx, "正在评论..", true, true,
                            null);
                }
            });

            // Blocks this worker thread until the server replies; on a protocol or IO error,
            // response stays null.
            response = httpClient.execute(httppost);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only a 200 response yields a body. Everything else returns "". The dialog is dismissed
        // on every path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            try {

                // The body is read as UTF-8 text before the connection manager is shut down.
                String string = EntityUtils.toString(response.getEntity(), "utf-8");
                httpClient.getConnectionManager().shutdown();
                return string;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        httpClient.getConnectionManager().shutdown();
        return "";
    }

    /**
     * 判断右下角按钮的状态
     */
    private int checked() {
        // Checks run in order and the first match wins; stage 4 ignores login. Example: status 2,
        // logged in and is_sign_vote "false" give AUDIT_NO_SIGNED, which init() shows disabled.
        if (status == 1 && isLogin && is_sign_vote.equals("true"))
            return SIGN_SIGNED;// 已报名登录
        if (status == 1 && !isLogin)
            return SIGN_NO_LOGIN;//未登录
        if (status == 1 && isLogin && is_sign_vote.equals("false"))
            return SIGN_NO_SIGNED;//未报名登录
        if (status == 2 && isLogin && is_sign_vote.equals("true"))
            return AUDIT_SIGNED;//审核已登录已报名
        if (status == 2 && isLogin && is_sign_vote.equals("false"))
            return AUDIT_NO_SIGNED;//审核已登录未报名
        if (status == 2 && !isLogin)
            return AUDIT_NO_LOGIN_SIGNED;//审核未登录
        if (status == 3 && isLogin && is_sign_vote.equals("true"))
            return VOTE_SIGNED;//投票已登录已报名
        if (status == 3 && isLogin && is_sign_vote.equals("false"))
            return VOTE_NO_SIGNED;//投票已登录未报名
        if (status == 3 && !isLogin)
            return VOTE_NO_LOGIN_SIGNED;//投票未登录
        if (status == 4 && is_sign_vote.equals("true"))
            return RELEASE_SIGNED;//颁布 已报名
        if (status == 4 && is_sign_vote.equals("false"))
            return RELEASE_NO_SIGNED;//颁布 未报名
        // Any other stage, or a sign-up flag that is neither "true" nor "false" where the flag is
        // checked, falls back to SIGN_NO_SIGNED.
        return SIGN_NO_SIGNED;
    }

    /**
     * 重新获取投票数据
     */
    private void getVote() {
        // Fetches the event data for the stored user id. On reply it caches the data, saves the
        // user's vote flags, rebuilds the stage banner map and posts message 5, so Intent()
        // rebuilds the page from the new data.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        EvveNiaApplication.get().getEvveNiaApi().getRollViewBanner(parms, new Response.Listener<BannerInfo>() {
            @Override
            public void onResponse(BannerInfo response) {
                // The map is emptied before refilling, so no key from an older reply remains.
                if (map.size() > 0) {
                    map.clear();
                }
                SharedPreferencesUtils.saveStringData(SubjectDetailActivity.this, "votelist", JSON.toJSONString(response));

                if (response.user_vote_data != null) {
                    SharedPreferencesUtils.saveStringData(SubjectDetailActivity.this, "is_voted", response.user_vote_data.is_voted);
                    SharedPreferencesUtils.saveStringData(SubjectDetailActivity.this, "is_sign_vote", response.user_vote_data.is_sign_vote);
                    SharedPreferencesUtils.saveIntData(SubjectDetailActivity.this, "voted_id", response.user_vote_data.voted_id);
                }
                VoteManager.getInstance().setVoteData(response);

                // Stage keys 0 to 4: stage 0 has no banner, 1 and 2 share the introduce banner, 3
                // uses the voting banner and 4 the result banner.
                map.put(0, "");
                map.put(1, response.vote_event.getIntroduce_banner());
                map.put(2, response.vote_event.getIntroduce_banner());
                map.put(3, response.vote_event.getVoting_banner());
                map.put(4, response.vote_event.getResult_banner());
                // 验证是否为同一次活动
                int activity_id = SharedPreferencesUtils.getIntData(SubjectDetailActivity.this, "activity_id", -1);
                // A stored id of -1 means no earlier event was seen, so nothing is cleared; a
                // different id removes is_voted, voted_id and is_sign_vote from the config
                // preferences before the new id is saved.
                if (activity_id != -1 && Integer.parseInt(response.vote_event.getId()) != activity_id) {
                    SharedPreferences.Editor edit = sp.edit();
                    edit.remove("is_voted");
                    edit.remove("voted_id");
                    edit.remove("is_sign_vote");
                    edit.apply();
                }
                SharedPreferencesUtils.saveIntData(SubjectDetailActivity.this, "activity_id", Integer.parseInt(response.vote_event.getId()));
                // showShare reads the share icon from these static Constants fields.
                Constants.share_icon_url = Constants.url + response.vote_event.getShare_icon();
                Constants.inrtoduce = Constants.url + response.vote_event.getIntroduce();

                // Bundles the banner map, introduce path, comment count, share icon and result
                // banner, then the event status is added.
                mVoteData = new BannerBean(map, response.vote_event.getIntroduce(), response.vote_event.getComments().size(), response.vote_event.getShare_icon(), response.vote_event.getResult_banner());
                mVoteData.setStatus(response.vote_event.getStatus());
                mHandler.sendEmptyMessage(5);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Example: a press at x=500 and a release at x=250 give moveX -250. That passes 200,
            // and with mostly horizontal speed and a negative velocityX it is a left fling that
            // opens the comments.
            int moveX = (int) (e2.getX() - e1.getX());// 手指横向移动距离
            if (Math.abs(moveX) > MAJOR_MOVE && Math.abs(velocityX) > Math.abs(velocityY)) {
                // A right fling returns false and is not consumed, so normal handling goes on.
                if (velocityX > 0) {
                    // 向右滑动
                    return false;
                } else {
                    // 向左滑动，打开评论页
                    Intent intent = new Intent(ctx, VoteActCommentActivity.class);
                    intent.putExtra("tag","vot_act");
                    intent.putExtra("comment_Count", comment_Count);
                    ctx.startActivity(intent);
                    // Applies the slide-in animation to the comment page started just above.
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return true;
                }
            }
            return false;
        }
    }


}
