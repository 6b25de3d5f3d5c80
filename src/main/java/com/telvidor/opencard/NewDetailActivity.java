/*
 * Shows one article in a WebView loaded from the caller's "url" extra, with a spinning placeholder
 * until the first page finishes. Once that first page has finished, each new page start is treated
 * as a new article: the id is taken from the last path segment of its URL, share details are
 * fetched through getEvveNiaApi, and the comment count in the top bar is refreshed through
 * NewsManager. Logged-in users can post comments, which are added to the front of NewsManager's
 * list. The page's file chooser requests pass through SelectFile, which keeps the page's callback
 * in uploadMsg until onActivityResult hands it a result.
 */
package com.telvidor.opencard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ArtilDetailMSG;
import com.telvidor.bean.NewCommentInfos;
import com.telvidor.common.FileChromeClient;
import com.telvidor.common.NewsManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章页面
 *
 */
public class NewDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCommentCount;
    private View share_popu;
    private EditText et_comment;
    private TextView tv_send_comment;

    private static final int FILE_SELECT_CODE = 5;    //webview中H5文件选择的返回码
    /**
     * Request code for the gallery picker, which is started from the REQUEST_CODE_SELECT_PIC_MOD
     * branch of onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;
    /**
     * When a result comes back under this code, resultCode 1 opens a file chooser and resultCode 2
     * opens the gallery picker.
     */
    private static final int REQUEST_CODE_SELECT_PIC_MOD = 1;

    /**
     * Article id as a string: first the int extra "article_id" from intent(), then the last path
     * segment of each later page URL; it is read when the comment screen opens, a comment is sent
     * or the count is refreshed.
     */
    String id;
    String url;
    WebView web;
    LinearLayout layout;
    String title;
    private String newsTitle;
    private String previewContent;
    private String previewImage;
    String urls;
    String urlroot;
    /**
     * Set to true when article details arrive; WEBCANCLOSE is set to true when any page finishes
     * loading.
     */
    boolean CANCLOSE = false;
    boolean WEBCANCLOSE = false;

    // 进度条
    private ProgressHUD progressHUD;
    /**
     * The page's pending file callback, stored by SelectFile and answered in onActivityResult.
     */
    ValueCallback<Uri> uploadMsg;
    // 文章数据
    ArtilDetailMSG marticleList;
    private Button bt_jion;


    ImageView animation;
    /**
     * Paired with the 0 to 720 degree rotation in init, this gives two full turns every 10
     * seconds.
     */
    static final int ROTATION_ANIMATION_DURATION = 10000;
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    private Animation mRotateAnimation;
    ImageView back;
    ImageView complete;
    TextView bartext;
    String indexarg;
    private ProgressHUD mprogressHUD;
    int commentCount;
    /**
     * Stays true until the first onPageFinished, so onPageStarted leaves the initial load's id
     * from the intent unchanged and only reparses URLs for later pages.
     */
    private boolean ISFIRST = true;
    /**
     * Starts as each loaded page URL and is replaced by the server's content_share when details
     * arrive; showShare passes it as the last argument.
     */
    String content_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdetail);

        CommonUtils.setStatuColor(this);

        EvveNiaApplication.exitadd(this);
        bt_jion = (Button) findViewById(R.id.btn_newdetail_join);
        //初始化头部
        share_popu = findViewById(R.id.share_popu);
        // The count label must exist and intent() must fill url and id before init(), because init
        // loads url, posts the view count with id, and its WebView callbacks write to
        // tvCommentCount.
        addCommmentCountView();
        intent();
        init();
    }

    /**
     * Builds an underlined red label inside a LinearLayout and places it in the top bar, left of
     * the share icon and vertically centred.
     */
    private void addCommmentCountView() {
        rl_topbar = (RelativeLayout) findViewById(R.id.rl_top_bar);
        tvCommentCount = new TextView(this);
        tvCommentCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCommentCount.setBackgroundResource(R.drawable.vote_comment);
        tvCommentCount.setTextColor(getResources().getColor(R.color.red));
        tvCommentCount.setTextSize(12f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(this);
        layout.addView(tvCommentCount);
        params.addRule(RelativeLayout.LEFT_OF, R.id.bar_complite);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvCommentCount.setGravity(Gravity.CENTER);
        tvCommentCount.setPadding(0, 0, 0, 10);
        rl_topbar.addView(layout, params);
        tvCommentCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // id is read when the label is tapped, so the comment screen follows the article
                // currently shown in the WebView.
                Intent intent = new Intent(ctx, NewCommentActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    private RelativeLayout rl_topbar;

    // 接收从新闻页跳转
    private void intent() {
        Bundle mBundle = getIntent().getExtras();
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        // Bundle.getInt returns 0 when the key is absent, so a missing extra gives the id "0".
        id = String.valueOf(mBundle.getInt("article_id"));
    }

    private void showShare() {
        // The share text joins title and summary with a space; for example, "Title" and "Summary"
        // give "Title Summary".
        ShareManager.getManager().share(this, newsTitle + " " + previewContent, newsTitle, previewImage, content_share);
    }

    //webView文件选择
    private void SelectFile(ValueCallback<Uri> uploadMsg) {
        this.uploadMsg = uploadMsg;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(i, "选择一个文件上传"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ToastManager.getInstance().show(this, "没有找到文件管理器", Toast.LENGTH_SHORT);
        }
    }

    // 初始化
    private void init() {
        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        bartext = (TextView) findViewById(R.id.bar_text);
        et_comment = (EditText) findViewById(R.id.et_comment);
        tv_send_comment = (TextView) findViewById(R.id.tv_send_comment);
        tv_send_comment.setOnClickListener(this);
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // This runs on every focus change, and opens the login screen only when the box
                // gains focus while no one is logged in.
                if (isFocused && !SharedPreferencesUtils.getBooleanData(ctx, "isLogin",
                        false)) {
                    startActivity(new Intent(ctx, UserLoginActivity.class));
                }
            }
        });

        initTitlBar("友 闻", true, true);
        // These intent extras seed the share fields, which getArtilDetail replaces when the user
        // moves to another article.
        newsTitle = getIntent().getStringExtra("title");
        previewContent = getIntent().getStringExtra("previewContent");
        previewImage = getIntent().getStringExtra("previewImage");
        getComplete().setImageResource(R.drawable.bg_share);
        getComplete().setOnClickListener(this);
        web = (WebView) findViewById(R.id.new_webview);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        layout = (LinearLayout) findViewById(R.id.new_linear);
        animation = (ImageView) findViewById(R.id.new_animationimage);
        // Spins about its own centre, linearly and endlessly with RESTART, until onPageFinished
        // clears the animation.
        mRotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        animation.startAnimation(mRotateAnimation);
        web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        final WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Network images are held back until onPageFinished clears this flag, so they load only
        // after the page itself has finished.
        webSettings.setBlockNetworkImage(true);


        // Passing true also clears the WebView's disk cache, so the article is fetched fresh.
        web.clearCache(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView arg0, String currentUrl) {
                // Runs on every page finish: it hides the placeholder, shows the page, stops the
                // spinner and lets images load.
                layout.setVisibility(View.GONE);
                web.setVisibility(View.VISIBLE);
                animation.clearAnimation();
                webSettings.setBlockNetworkImage(false);
                // From now on, every onPageStarted treats its URL as a new article.
                ISFIRST = false;
                WEBCANCLOSE = true;

            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler,
                                           SslError e) {
                // Any certificate error cancels that page load and hides the shared loading
                // indicator.
                handler.cancel();
                ProgressBarMannager.getInstance().dismissLoading();

            }


            @Override
            public void onPageStarted(WebView view, String currentUrl, Bitmap favicon) {
                super.onPageStarted(view, currentUrl, favicon);
                content_share = currentUrl;

                // After the first page, the id is the last "/" segment of the new URL; for
                // example, ".../news/123" gives "123". Java's split drops trailing empty parts, so
                // ".../news/123/" also gives "123".
                if (!ISFIRST) {
                    ISFIRST = false;
                    url = currentUrl;
                    String[] urlte = url.split("/");
                    id = urlte[urlte.length - 1];
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("article_id", id);
                    // The label is reset to a bare title before the new count arrives.
                    tvCommentCount.setText("评论");
                    // Recruit pages return here, so they skip both the detail fetch and the
                    // comment count refresh below.
                    if (url.contains("recruit"))
                        return;
                    getEvveNiaApi().getArtilDetail(map, new Response.Listener<ArtilDetailMSG>() {
                        @Override
                        public void onResponse(final ArtilDetailMSG artilDetailMSG) {
                            CANCLOSE = true;
                            // Share fields are replaced only when result is true; a failed request
                            // instead closes the screen.
                            if (artilDetailMSG.result) {
                                newsTitle = artilDetailMSG.data.title;
                                previewContent = artilDetailMSG.data.previewContent;
                                previewImage = artilDetailMSG.data.previewImage;
                                content_share = artilDetailMSG.data.content_share;

                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            finish();
                            ToastManager.getInstance().show(NewDetailActivity.this, "获得文章信息失败", Toast.LENGTH_SHORT);
                        }
                    });
                    Tool.Log("url" + url);
                    Tool.Log("url" + urlte[urlte.length - 1]);


                }
                // Runs on every page start, including the first one, where it uses the id from the
                // intent.
                NewsManager.getInstance().refreshNewsComment(id, NewDetailActivity.this, tvCommentCount, null);
            }


        });
        // All three openFileChooser overloads go to SelectFile, so acceptType and capture are
        // ignored and the chooser always asks for images.
        web.setWebChromeClient(new FileChromeClient(new WebChromeClient()) {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                SelectFile(uploadMsg);

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                SelectFile(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                SelectFile(uploadMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String theTitle) {
                super.onReceivedTitle(view, theTitle);
                // The page title is kept apart from newsTitle, and newsTitle is what sharing uses.
                NewDetailActivity.this.title = theTitle;
                Tool.Log("title" + NewDetailActivity.this.title);
            }
        });  //图片上传
        web.loadUrl(url);
        // The view count is posted once per screen creation, with the id from the intent, not for
        // each page visited afterwards.
        postmsg();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView's resume and pause follow the activity's, so the page is paused while the
        // screen is hidden.
        web.onResume();
        // An empty stored count leaves the label unchanged; for example, "7" shows as "7评论".
        if (!NewsManager.getInstance().getCommentCount().equals("")) {
            tvCommentCount.setText(NewsManager.getInstance().getCommentCount() + "评论");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        web.onPause();

    }

    // 阅读人次提交
    private void postmsg() {

        // Sends {"article_id": id} as a UTF-8 body by POST to Constants.url + "clicked/"; for id
        // "123" the body is {"article_id":"123"}.
        StringEntity se = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("article_id", id);
            se = new StringEntity(obj.toString(), "UTF-8");
            Tool.Log("提交的数据" + obj.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.setBodyEntity(se);
        urls = Constants.url + "clicked/";
        HttpUtils ht = new HttpUtils();
        // Every callback is empty, so neither success nor failure changes the screen.
        ht.send(HttpRequest.HttpMethod.POST, urls, params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> arg0) {


            }

            @Override
            public void onStart() {
            }


            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }


            @Override
            public void onFailure(HttpException ee, String arg1) {


            }

        });

    }

    @Override
    protected void onDestroy() {
        // The animation and the WebView are stopped and the WebView destroyed before the base
        // class tears the activity down.
        animation.clearAnimation();
        web.stopLoading();
        web.destroy();
        super.onDestroy();
    }

    public void commentArticle(JSONObject obj) {
        // Rapid repeat taps are dropped, so one press sends one request while the loading
        // indicator is shown.
        if (!CommonUtils.isFastDoubleClick()) {
            ProgressBarMannager.getInstance().showLoading(this);
            getEvveNiaApi().getArticleCommentInfos(this, obj, new Response.Listener<NewCommentInfos>() {
                        @Override
                        public void onResponse(NewCommentInfos newCommentInfos) {
                            ProgressBarMannager.getInstance().dismissLoading();
                            // result is compared as the string "true", not as a boolean.
                            if (newCommentInfos.result.equals("true")) {
                                ToastManager.getInstance().show(NewDetailActivity.this, "评论成功", Toast.LENGTH_SHORT);
                                List comments = NewsManager.getInstance().getComments();
                                // The new comment goes to the front of NewsManager's shared list,
                                // and the stored count follows its size; a list of 4 becomes 5 and
                                // the label reads "5评论".
                                comments.add(0, newCommentInfos.data);
                                NewsManager.getInstance().setNewsComment(comments);
                                NewsManager.getInstance().setCommentCount(comments.size() + "");
                                tvCommentCount.setText(NewsManager.getInstance().getComments().size() + "评论");
                                // The box is cleared only on success, so a failed comment stays in
                                // the box and can be sent again.
                                et_comment.setText("");
                            } else {
                                ToastManager.getInstance().show(NewDetailActivity.this, "评论失败", Toast.LENGTH_SHORT);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            ProgressBarMannager.getInstance().dismissLoading();
                            ToastManager.getInstance().show(NewDetailActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
            );
        }
    }

    // 监听
    @Override
    public void onClick(View v) {
        // Both the share icon and the send button are registered with this listener in init.
        switch (v.getId()) {
            case R.id.bar_complite: //分享
                showShare();
                break;
            case R.id.btn_newdetail_join:
                String uid = SharedPreferencesUtils.getStringData(NewDetailActivity.this, "uid", "");
                String article_id = SharedPreferencesUtils.getStringData(NewDetailActivity.this, "article_id", "");
                break;
            case R.id.tv_send_comment:
                // Sending needs isLogin to be true; otherwise the login screen opens and nothing
                // is sent.
                if (SharedPreferencesUtils.getBooleanData(ctx, "isLogin",
                        false)) {
                    JSONObject jsonObject = new JSONObject();

                    // TextUtils.isEmpty only rejects zero-length text, so a comment of spaces
                    // still passes.
                    if (TextUtils.isEmpty(et_comment.getText().toString())) {
                        ToastManager.getInstance().show(this, "评论内容不能为空", Toast.LENGTH_SHORT);
                    } else {
                        try {
                            jsonObject.put("comment_content", et_comment.getText().toString());
                            jsonObject.put("article_id", id.trim());
                            jsonObject.put("user_id", SharedPreferencesUtils.getStringData(NewDetailActivity.this, "uid", ""));
                            // The key is computed from the same millisecond time that is sent in
                            // "time", so the two values match.
                            long time = System.currentTimeMillis();
                            jsonObject.put("time", time + "");
                            String s = CommonUtils.getKey(time);
                            jsonObject.put("key", s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        commentArticle(jsonObject);
                    }
                } else {
                    startActivity(new Intent(ctx, UserLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }


    //图片上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PIC_MOD:               //初始选择
                // These are resultCode values chosen by the activity started under this request
                // code, not RESULT_OK.
                if (resultCode == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), FILE_SELECT_CODE);
                    } catch (ActivityNotFoundException ex) {
                        ToastManager.getInstance().show(this, "没有找到文件管理器", Toast.LENGTH_SHORT);
                    }

                } else if (resultCode == 2) {
                    Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                    innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(innerIntent, REQUEST_CODE_SELECT_PIC_GALLERY);

                }

                break;

            case REQUEST_CODE_SELECT_PIC_GALLERY:           //相册
                // A picked image goes to the stored page callback; with no data, a toast asks for
                // another pick and the callback is not answered here.
                if (data != null) {
                    uploadMsg.onReceiveValue(null);
                    uploadMsg.onReceiveValue(data.getData());

                } else {
                    ToastManager.getInstance().show(ctx, "请重新选择照片", Toast.LENGTH_SHORT);
                }
                break;
            case FILE_SELECT_CODE:              //文件
                if (data != null) {
                    // The callback is cleared after use, so the next chooser stores a fresh one.
                    uploadMsg.onReceiveValue(data.getData());
                    uploadMsg = null;

                } else {
                    // Passing null ends the page's pending request without a file, for example
                    // when the user backs out of the chooser.
                    uploadMsg.onReceiveValue(null);
                    ToastManager.getInstance().show(ctx, "请重新选择文件", Toast.LENGTH_SHORT);
                }
                break;
            default:
        }
    }

}
