/*
 * Shows a web detail page whose URL, id, title and favourite state come from the launching intent.
 * The page's JavaScript can call the bridge registered as "android" to open a reply box. The
 * favourite button toggles the state through groupCollect, and the icon and isCollect change only
 * when the server reports success. On back, the activity returns pos and the current favourite
 * flag to its caller with result code 100. If EvveNiaApplication.OnLINE is false, it opens
 * StartActivity instead.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.customview.ContainsEmojiEditText;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.HashMap;

/**
 * @description:新手便利详情页面
 */

public class ConvenientDetailActivity extends BaseActivity implements TextWatcher {

    /**
     * Views bound by ButterKnife.bind in onCreate; the generated binding throws if any of these
     * ids is missing from the layout.
     */
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.pb_go)
    ProgressBar pbGo;
    @BindView(R.id.wv_news_details)
    ProgressWebView mWebView;
    @BindView(R.id.et_comment)
    ContainsEmojiEditText etComment;
    @BindView(R.id.ibCollect)
    ImageButton ibCollect;
    @BindView(R.id.ib_show_comment)
    ImageButton ibShowComment;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ll_operating)
    LinearLayout llOperating;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;

    private String shareTitle;
    private String shareUrl;
    private String shareImage;
    /**
     * Current favourite state: read from the intent, flipped after a successful collect call, and
     * returned to the caller on back.
     */
    boolean isCollect;
    private PopupWindow mPopupWindow;
    private EditText mPopContentView;
    private Button mCommitView;
    /**
     * Sent to groupCollect as collect_type_id.
     */
    private String mNewsID;
    /**
     * Set by the JavaScript bridge together with mReplyUserId when the page asks to reply to a
     * comment.
     */
    private String commentId;
    private String mReplyUserId;
    private String collectType;
    /**
     * Taken from the intent and echoed back unchanged in the result intent.
     */
    int pos;
    private String shareContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_news_details_web);
        // Binding must come after setContentView and before initView, which uses the bound fields.
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initView();
    }

    private void initView() {
        // A missing int or boolean extra defaults to 0 or false; a missing string extra leaves its
        // field null.
        pos = getIntent().getIntExtra("pos", 0);
        isCollect = getIntent().getBooleanExtra("collect", false);
        mNewsID = getIntent().getStringExtra("id");
        shareTitle = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("url");
        shareImage = getIntent().getStringExtra("image");
        collectType = getIntent().getStringExtra("collect_type");
        mWebView.setProgressbar(pbGo);
        mWebView.getSettings();
        mWebView.loadUrl(shareUrl);
        // Registers JsInteration so page scripts can reach its annotated methods through an object
        // named android.
        mWebView.addJavascriptInterface(new JsInteration(), "android");
        // Filled icon_collect_new2 marks a favourite and icon_collect_new1 marks a non-favourite;
        // collect swaps them the same way.
        if (isCollect) {
            ibCollect.setImageResource(R.drawable.icon_collect_new2);
        } else {
            ibCollect.setImageResource(R.drawable.icon_collect_new1);
        }

    }

    //H5回复

    boolean isReply;

    public class JsInteration {

        @JavascriptInterface
        public String CommentReply(final String commentId, String replyUserId) {
            isReply = true;
            ConvenientDetailActivity.this.commentId = commentId;
            mReplyUserId = replyUserId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReplyClick();
                }
            });
            return null;
        }
    }

    //评论
    public void ReplyClick() {
        // Each call inflates a new layout and creates a new PopupWindow, replacing the previous
        // references in mPopupWindow, mPopContentView and mCommitView.
        View view = View.inflate(this, R.layout.input_comment_layout, null);
        // The final true makes the popup focusable, so its EditText can receive keyboard input.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopContentView = (EditText) view.findViewById(R.id.et_comment_content);
        // Text changes go to this activity's TextWatcher methods below, which do nothing.
        mPopContentView.addTextChangedListener(this);
        mCommitView = (Button) view.findViewById(R.id.bt_commit_comment);
        mCommitView.setOnClickListener(this);
        mPopContentView.setFocusable(true);
        mPopContentView.setFocusableInTouchMode(true);
        mPopContentView.requestFocus();
        mPopContentView.setPadding(Tool.dp2px(this, 10), Tool.dp2px(this, 10), Tool.dp2px(this, 10), Tool.dp2px(this, 10));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        // ADJUST_RESIZE lets the popup be laid out above the soft keyboard instead of being
        // covered by it.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard if it is hidden and closes it if it is already
        // showing.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Only bar_back, et_comment and ibCollect have cases; clicks on the other listed ids fall
     * through the switch with no effect.
     */
    @OnClick({R.id.bar_back, R.id.bar_complite, R.id.bar_text, R.id.pb_go, R.id.wv_news_details, R.id.et_comment, R.id.ibCollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                onBackPressed();
                break;
            case R.id.et_comment:
                // Tapping the bottom input starts a top-level comment, so reply mode set by the
                // bridge is cleared.
                isReply = false;
                ReplyClick();
                break;
            case R.id.ibCollect:
                // Favouriting needs a logged-in user; otherwise the login screen opens and nothing
                // else changes.
                if (CommonUtils.isLogin()) {
                    collect();
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
        }
    }

    private void collect() {
        // Both callbacks below dismiss this loading indicator.
        ProgressBarMannager.getInstance().showLoading(this);
        HashMap paramsMap = new HashMap<>();
        // Falls back to an empty string when no uid is stored.
        paramsMap.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
        paramsMap.put("collect_type_id", mNewsID);
        paramsMap.put("collect_type", collectType);//收藏选项
        paramsMap.put("direct", isCollect ? -1 : 1); //1为收藏,-1取消收藏
        getEvveNiaApi().groupCollect(paramsMap, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only a result of "true" changes state. For example, if isCollect is true, the
                // request sends direct -1; on success the icon becomes icon_collect_new1,
                // isCollect becomes false, and the server message is shown. Any other result
                // leaves the icon and flag unchanged and shows no toast.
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

    @Override
    public void onBackPressed() {
        // When the app is not marked online, back opens StartActivity and closes this page without
        // setting a result.
        if (!EvveNiaApplication.OnLINE) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("pos", pos);
            intent.putExtra("collect", isCollect);
            // Result code 100 carries pos and the possibly toggled collect flag back to the
            // caller.
            ConvenientDetailActivity.this.setResult(100, intent);
            finish();
        }
    }

    /**
     * These TextWatcher methods are required by the interface; text typed in the popup triggers no
     * action here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
