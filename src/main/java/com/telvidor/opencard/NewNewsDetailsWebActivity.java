/*
 * Shows one news article in a web view and lets the user comment on it, reply to comments, collect
 * it and share it. onCreate calls initData, which requests the article details. A successful
 * response stores the page address, share fields, comment count and collect state, then calls
 * initView to wire the bottom bar and load the page. The comment popup serves both top-level
 * comments and replies: tapping the comment box sets isReply false, while the page script calls
 * JsInteration.CommentReply to set isReply, commentId and mReplyUserId, and the commit button
 * routes on that flag. A posted comment reloads the page, and the comment screen's result updates
 * the shown count.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.telvidor.adapter.EmojiVpAdapter;
import com.telvidor.aitao.OnlineMallActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ArticleRepleyBean;
import com.telvidor.bean.ArtilDetailMSG;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ISpre;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.EmotionKeyboardSwitchHelper;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The activity is its own click, focus, popup-dismiss, text-change, key and left/right listener,
 * so the layout's controls, the popups and the web view all report back to methods of this one
 * object.
 */
@SuppressWarnings("deprecation")
public class NewNewsDetailsWebActivity extends BaseActivity implements View.OnFocusChangeListener, PopupWindow.OnDismissListener, TextWatcher, View.OnKeyListener, ProgressWebView.LetfRightListener {
    /**
     * A message whose what is 5 reruns initData and then initView on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                initData();
                initView();
            }
        }
    };
    private LinearLayout mOperatingView;
    private EditText mCommentView;
    private Button mCommitView;
    private ProgressWebView mWebView;
    private PopupWindow mPopupWindow;
    private LinearLayout mRootView;
    private EditText mPopContentView;
    private String mTitle = "友闻";
    private String mUrl;
    private TextView mCommentNumber;
    /**
     * The comment count from the detail response, shown once by initView. Later changes are
     * written straight into the mCommentNumber text and are not stored back here.
     */
    private int mCommentsNum;
    /**
     * The server's collected state. It picks the collect icon and decides whether collect sends
     * "-1" or "1", and it is flipped only after a successful collect response.
     */
    private boolean isCollect;
    /**
     * The "flag" extra read as an int. The value 1 makes initData use a fixed article id instead
     * of the "id" extra.
     */
    private int mFlag = 0;
    private ImageButton ibCollect;
    private SharedPreferences mSp;
    private String mShareTitle;
    private String mShareContent;
    private String mShareIcon;
    private String mShareUrl;
    private String GUIDE_NEWS_FLAG = "show_guide_news";
    /**
     * Decides what the commit button does: false posts a new comment, true posts a reply. The
     * comment box click sets it false and CommentReply sets it true.
     */
    boolean isReply;
    /**
     * A one-shot request for onPageFinished to scroll to the comments. It is cleared as soon as it
     * is used, so later page loads do not scroll.
     */
    private boolean mScrollToComment;
    private String commentId;
    private String mReplyUserId;
    private String mNewsID;
    private ImageView ivEmoji;
    private EmotionKeyboardSwitchHelper mEmotionKeyboardSwitchHelper;

    private ViewPager vpEmoji;
    private LinearLayout llPoint;

    private FrameLayout mEmojiFl;
    /**
     * When false, initData skips the detail request and calls initView directly.
     */
    boolean onLine = true;/*在线或离线状态,true:在线，false：离线*/
    JSONObject mData;
    private TextView tv_info;
    private ImageButton barComplite;
    public static int SHARE_FLAG = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_news_details_web);

        // On Lollipop and later the status bar is made white with dark icons, and onDestroy
        // releases the same ImmersionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }

        barComplite = (ImageButton) findViewById(R.id.bar_complite);
        // Looked up here, not in initView, so onDestroy finds it when a failed detail request closes the screen.
        mWebView = (ProgressWebView) findViewById(R.id.wv_news_details);
        // barComplite must already be looked up, because initData sets its visibility.
        initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_complite://编辑
                // The edit screen receives the launch extras unchanged, so it edits the same
                // article this screen was opened with.
                startActivity(new Intent(NewNewsDetailsWebActivity.this, AuditeEditNewsActivity.class)
                                .putExtra("id", getIntent().getStringExtra("id"))
                                .putExtra("ad_id", getIntent().getStringExtra("ad_id"))
                                .putExtra("status", getIntent().getStringExtra("status"))
                                .putExtra("publish_time", getIntent().getStringExtra("publish_time"))
                                .putExtra("type", getIntent().getStringExtra("type"))
                                .putExtra("original_tag", getIntent().getStringExtra("original_tag"))
                                .putExtra("start_time", getIntent().getStringExtra("start_time"))
                                .putExtra("end_time", getIntent().getStringExtra("end_time"))
                                .putExtra("ad_title", getIntent().getStringExtra("ad_title"))
                                .putExtra("content_type", getIntent().getStringExtra("content_type"))
                );
                break;
            case R.id.et_comment:
                // Tapping the comment box always starts a top-level comment, clearing any reply
                // target left over from an earlier CommentReply.
                isReply = false;
                ReplyClick();
                break;
            case R.id.ibCollect:
                if (CommonUtils.isLogin()) {
                    collect();
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            case R.id.ib_i_konw:
                // Stores false under GUIDE_NEWS_FLAG in the "remember" preferences that initData
                // opened, then closes the guide popup.
                mSp.edit().putBoolean(GUIDE_NEWS_FLAG, false).commit();
                mPopupWindow.dismiss();
                break;
            case R.id.ib_share:
                // The share content comes from the background thread started in initData, so the
                // share uses whatever that thread has written by the time the user taps.
                ShareManager.getManager().share(this, "" + mNewsID, "1", mShareTitle, mShareContent, mShareIcon, mShareUrl);
                break;
            case R.id.bt_commit_comment:
                // Posting needs a logged-in user. Otherwise the login screen opens and the input
                // popup stays where it is.
                if (CommonUtils.isLogin()) {
                    if (!isReply) {
                        commitComment();
                    } else {
                        replyComment();
                    }
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            case R.id.ib_show_comment:
                // Runs the page's own scrollToComment script function.
                mWebView.loadUrl("javascript:scrollToComment()");
                break;
        }
    }

    /**
     * Posts a reply to the comment picked in the page, sent from the current user to the author
     * passed to CommentReply. On a false result only a toast is shown and the popup stays open.
     */
    private void replyComment() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("comment_id", commentId);
        params.put("from_user_id", CommonUtils.getUerID());
        params.put("to_user_id", mReplyUserId);
        params.put("reply_content", mPopContentView.getText().toString());
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().commitArticleReply(params, new Response.Listener<ArticleRepleyBean>() {
            @Override
            public void onResponse(ArticleRepleyBean response) {
                if (response.isResult()) {
                    mPopupWindow.dismiss();
                    // The page is reloaded so the new reply shows, and once it has loaded the script
                    // is asked to scroll to the comment area.
                    mScrollToComment = true;
                    mWebView.reload();
                } else {
                    ToastManager.getInstance().show("评论失败", Toast.LENGTH_SHORT);
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Toggles the article's collected state on the server. The icon and isCollect change only when
     * the server answers "true".
     */
    private void collect() {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
        params.put("article_id", mNewsID);
        // Example: if the article is already collected, direct is "-1" (remove); if it is not,
        // direct is "1" (add).
        params.put("direct", isCollect ? "-1" : "1");
        getEvveNiaApi().collect(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Any result other than "true" just closes the loading dialog, with no toast and
                // no change of state.
                if (response.result.equals("true")) {
                    if (isCollect) {
                        ibCollect.setImageResource(R.drawable.icon_collect_new1);
                        isCollect = false;
                    } else {
                        ibCollect.setImageResource(R.drawable.icon_collect_new2);
                        isCollect = true;
                    }
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Posts a top-level comment. The time and key parameters are built from the same timestamp, so
     * they must both come from the one value read here.
     */
    private void commitComment() {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CommonUtils.getUerID());
        params.put("comment_content", mPopContentView.getText().toString());
        params.put("article_id", mNewsID);
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().commitComment(params, new Response.Listener<ISpre>() {
            @Override
            public void onResponse(ISpre response) {
                ToastManager.getInstance().show(NewNewsDetailsWebActivity.this, response.getMsg(), Toast.LENGTH_SHORT);
                // The page is reloaded so the new comment appears, and the counter is raised
                // locally without asking the server, for example "12" becomes "13".
                mWebView.reload();
                mCommentNumber.setText("" + (Integer.parseInt(mCommentNumber.getText().toString()) + 1));
                ProgressBarMannager.getInstance().dismissLoading();
                // The popup is dismissed whether the post succeeds or fails.
                mPopupWindow.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                mPopupWindow.dismiss();
                ToastManager.getInstance().show(NewNewsDetailsWebActivity.this, "提交评论失败", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Only resultCode 100 is handled, and the request code is not checked. If the extra is
     * missing, the default is the count already shown, so the label stays the same.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            int commentNum = data.getIntExtra("commentNum", Integer.parseInt(mCommentNumber.getText().toString()));
            mCommentNumber.setText("" + commentNum);
        }
    }

    /**
     * Decides whether the edit button shows, works out the article id, and requests the article
     * details, which drive initView.
     */
    private void initData() {
        // The "flag" extra as the string "review" shows the edit button. Any other value hides and
        // disables it.
        if ("review".equals(getIntent().getStringExtra("flag"))) {
            barComplite.setImageResource(R.drawable.publish_big);
            barComplite.setVisibility(View.VISIBLE);
        } else {
            barComplite.setEnabled(false);
            barComplite.setVisibility(View.GONE);
        }
        if (!onLine) {
            initView();
        } else {
            // The same "flag" key is also read as an int, which selects the fixed article id when
            // it equals 1.
            mFlag = getIntent().getIntExtra("flag", 0);
            Map<String, String> params = new HashMap<String, String>();
            if (mFlag == 1) {
                mNewsID = "3225";
            } else {
                mNewsID = getIntent().getStringExtra("id");
            }
            params.put("user_id", CommonUtils.getUerID());
            params.put("article_id", mNewsID);
            Response.Listener<ArtilDetailMSG> listener = new Response.Listener<ArtilDetailMSG>() {
                @Override
                public void onResponse(final ArtilDetailMSG op) {
                    // If the result is false nothing happens, so the screen stays open without
                    // loading a page.
                    if (op.result) {
                        mUrl = op.data.article_url;
                        mShareIcon = op.data.previewImage;
                        mShareTitle = op.data.title;
                        mShareUrl = op.data.content_share;
                        mCommentsNum = op.data.comments_count;
                        isCollect = op.data.collectd;
                        // Fetches the article content page with Jsoup off the main thread and
                        // keeps at most the first 20 characters of the text of the element with id
                        // "content". Example: an 8-character text is kept whole, while a
                        // 50-character text keeps its first 20.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Document doc = Jsoup.connect(op.data.content).get();
                                    Element content = doc.body().getElementById("content");
                                    // If there is no such element, mShareContent keeps its
                                    // previous value.
                                    if (content == null) {
                                        return;
                                    }
                                    String text = content.text();
                                    mShareContent = text.substring(0, Math.min(20, text.length()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        // initView runs at once on the main thread and does not wait for the
                        // share-text thread.
                        initView();
                    }
                }
            };
            Response.ErrorListener error = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed detail request closes the screen.
                    finish();
                }
            };

            getEvveNiaApi().getArtilDetail(params, listener, error);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("article_id", mNewsID);
        params.put("uuid", CommonUtils.getUuid());
        if (CommonUtils.isLogin()) {
            params.put("user_id", CommonUtils.getUerID());
        }
        // mSp is read later by the guide's button handler.
        mSp = getSharedPreferences("remember", MODE_PRIVATE);
    }

    /**
     * Shows a full-screen, focusable guide image. It is stored in mPopupWindow, the same field the
     * comment popup uses, so dismiss calls act on whichever popup was created last.
     */
    private void showGuidePopupWindow() {
        View view = View.inflate(this, R.layout.guide_layout, null);
        ImageView guideBg = (ImageView) view.findViewById(R.id.iv_guide);
        guideBg.setImageResource(R.drawable.new_guide);
        view.findViewById(R.id.ib_i_konw).setOnClickListener(this);
        mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        CommonUtils.addScreenBg(mPopupWindow, this);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Needs mUrl, mCommentsNum and isCollect to be set by the detail response first. It wires the
     * bottom bar, installs the link handling and loads the article page.
     */
    private void initView() {
        initTitlBar(mTitle, true, "review".equals(getIntent().getStringExtra("flag")));
        findViewById(R.id.bar_complite).setOnClickListener(this);
        mWebView.setProgressbar((ProgressBar) findViewById(R.id.pb_go));
        mWebView.getSettings();
        mCommentNumber = (TextView) findViewById(R.id.tv_comment_number);
        mCommentView = (EditText) findViewById(R.id.et_comment);
        mCommentView.setOnFocusChangeListener(this);
        mCommentView.setOnClickListener(this);
        mWebView.setOnLeftRightListener(this);
        findViewById(R.id.ib_share).setOnClickListener(this);
        findViewById(R.id.ib_show_comment).setOnClickListener(this);
        ibCollect = (ImageButton) findViewById(R.id.ibCollect);
        ibCollect.setOnClickListener(this);
        mOperatingView = (LinearLayout) findViewById(R.id.ll_operating);
        mRootView = (LinearLayout) findViewById(R.id.ll_root);
        mCommentNumber.setVisibility(View.VISIBLE);
        mCommentNumber.setText("" + mCommentsNum);
        if (isCollect) {
            ibCollect.setImageResource(R.drawable.icon_collect_new2);
        } else {
            ibCollect.setImageResource(R.drawable.icon_collect_new1);
        }
        // The helper is created here, and ReplyClick binds to it, so ReplyClick only works after
        // initView has run.
        mEmotionKeyboardSwitchHelper = EmotionKeyboardSwitchHelper.with(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                URI uri = URI.create(url);
                Intent intent = new Intent(NewNewsDetailsWebActivity.this, NewWebActivity.class);
                intent.putExtra("title", "填写发布信息");
                if (url.contains("/recruit/find_job/")) {
                    intent.putExtra("url", Constants.url+"/recruit/find_job/");
                    startActivity(intent);
                    return true;
                } else if (url.contains("/recruit/recruit/")) {
                    intent.putExtra("url", Constants.url+"/recruit/recruit/");
                    startActivity(intent);
                    return true;
                } else if (url.contains("/recruit/used/")) {
                    intent.putExtra("url", Constants.url+"/recruit/used/");
                    startActivity(intent);
                    return true;
                } else if (url.contains("/recruit/transfer/")) {
                    intent.putExtra("url", Constants.url+"/recruit/transfer/");
                    startActivity(intent);
                    return true;
                } else if (url.contains("/recruit/others/")) {
                    intent.putExtra("url", Constants.url+"/recruit/others/");
                    startActivity(intent);
                    return true;
                }else if (uri.getScheme().trim().equalsIgnoreCase("evvenia")) {
                    String host = url.toLowerCase().substring(url.indexOf("evvenia://") + "evvenia://".length());
                    Map<String, String> params = new HashMap<>();
                    if (host.indexOf("?") != -1) {
                        String pars = host.substring(host.indexOf("?") + 1);
                        host = host.substring(0, host.indexOf("?"));
                        for (String parItem : pars.split("&")) {
                            if (parItem.indexOf("=") != -1) {
                                String[] parItems = parItem.split("=", 2);
                                params.put(parItems[0], parItems[1]);
                            }
                        }
                    }
                    // Only the host "mall" starts a screen. Every evvenia link returns true, so
                    // the web view never loads it itself.
                    if (host.equalsIgnoreCase("mall")) {
                        Intent mall = new Intent(NewNewsDetailsWebActivity.this, OnlineMallActivity.class);

                        startActivity(mall);
                    }
                    return true;
                } else {
                    // Any other link gets the default handling of the client.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, the page's FlyZommImg script is run on the article
                // content. A pending scroll request is then served once.
                view.loadUrl("javascript:$('.artcle-content').FlyZommImg();");
                if (mScrollToComment) {
                    mScrollToComment = false;
                    view.loadUrl("javascript:scrollToComment()");
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load and closes a loading dialog that may
                // still be showing.
                sslErrorHandler.cancel();
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        mWebView.setOnKeyListener(this);
        // The page address is the article address plus the stored country id, defaulting to "1".
        // Example: an article address of base/a loads base/a/country/1.
        mWebView.loadUrl(mUrl + "/country/" + SharedPreferencesUtils.getNoClearStringData(ctx, "CountryId", "1"));
        // The page script reaches JsInteration under the name "android".
        mWebView.addJavascriptInterface(new JsInteration(), "android");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Methods called by the article page's script.
     */
    public class JsInteration {
        @JavascriptInterface
        public String CommentReply(String commentId, String userId) {
            isReply = true;
            NewNewsDetailsWebActivity.this.commentId = commentId;
            mReplyUserId = userId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReplyClick();
                }
            });
            return null;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds a new input popup on each call and replaces mPopupWindow. It then binds the emoji
     * helper, focuses the text box and opens the soft keyboard.
     */
    public void ReplyClick() {
        View inputComment = View.inflate(this, R.layout.input_comment_layout, null);
        mPopupWindow = new PopupWindow(inputComment, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopContentView = (EditText) inputComment.findViewById(R.id.et_comment_content);

        mPopContentView.addTextChangedListener(this);
        mCommitView = (Button) inputComment.findViewById(R.id.bt_commit_comment);
        tv_info = (TextView) inputComment.findViewById(R.id.tv_info);
        ivEmoji = (ImageView) inputComment.findViewById(R.id.ivEmoji);
        mEmojiFl = (FrameLayout) inputComment.findViewById(R.id.fl_emoji);
        vpEmoji = (ViewPager) inputComment.findViewById(R.id.vp_emoji);
        llPoint = (LinearLayout) inputComment.findViewById(R.id.ll_point);
        mEmotionKeyboardSwitchHelper.bind(tv_info, mPopContentView, ivEmoji, mEmojiFl);
        initViewPager();
        mCommitView.setOnClickListener(this);
        mPopContentView.setFocusable(true);
        mPopContentView.setFocusableInTouchMode(true);
        mPopContentView.requestFocus();
        mPopContentView.setPadding(Tool.dp2px(this, 10), Tool.dp2px(this, 10), Tool.dp2px(this, 10), Tool.dp2px(this, 10));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        // Resize mode lets the keyboard push the bottom-anchored popup up instead of covering it.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens together with the focused text box.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mPopupWindow.setOnDismissListener(this);
    }

    private void initViewPager() {
        EmojiVpAdapter adapter = new EmojiVpAdapter(this);
        vpEmoji.setAdapter(adapter);
        adapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String flag) {
                // The emoji pager reports "del" for its delete key, which sends a delete key press
                // to the text box and removes the character before the cursor. Any other string is
                // appended as emoji text.
                if ("del".equals(flag)) {
                    KeyEvent kp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mPopContentView.onKeyDown(KeyEvent.KEYCODE_DEL, kp);
                } else {
                    mPopContentView.append(flag);
                }
            }
        });
        vpEmoji.setCurrentItem(0);
        // Links the pager to the dot row in llPoint.
        adapter.setupWithPagerPoint(vpEmoji, llPoint);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }



    @Override
    public void afterTextChanged(Editable s) {
        // The commit button is enabled only while the box has text. The check is on length alone,
        // so a single space enables it.
        if (TextUtils.isEmpty(mPopContentView.getText())) {
            mCommitView.setEnabled(false);
        } else {
            mCommitView.setEnabled(true);
        }
    }


    /**
     * A back press inside the web view steps back through its history. When there is no history,
     * false is returned so the activity handles the back press through onBackPressed.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * Steps back in the web history, or closes the screen when there is nothing to go back to.
     */
    @Override
    public void left() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Opens the full comment list for this article with request code 1. Its result comes back to
     * onActivityResult.
     */
    @Override
    public void right() {
        Intent intent = new Intent(NewNewsDetailsWebActivity.this, NewCommentActivity.class);
        intent.putExtra("id", mNewsID);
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
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int orientation = this.getResources().getConfiguration().orientation;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // When the application's OnLINE flag is false, StartActivity is opened before this screen
        // closes. Otherwise the screen just closes.
        if (!EvveNiaApplication.OnLINE) {
            startActivity(new Intent(NewNewsDetailsWebActivity.this, StartActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).destroy();
        }
        // JavaScript is turned off and child views are removed before the web view is destroyed.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
