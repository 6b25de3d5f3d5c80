/*
 * Shows a dialog at the bottom of the screen for writing a comment, either as a new comment on a
 * dynamic post or as a reply to an existing comment, with an emoji pager that types into the same
 * EditText. onCreateView binds the views with ButterKnife, then init reads the "isReply" argument,
 * shows the keyboard and wires up the emoji helper and pager. onStart then pins the window to the
 * bottom at full screen width. The commit button is enabled only while there is text, and a click
 * sends through commitComment or replyComment. Both call the host's OnCommitListener on success,
 * so setmOnCommitListener has to be called before a commit can succeed.
 */
package com.telvidor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.EmojiVpAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.RestaurantReplyInfo;
import com.telvidor.bean.TribalCommentInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtil;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.EmotionKeyboardSwitchHelper;

import java.util.HashMap;

public class BottomDialogFr extends DialogFragment implements TextWatcher,View.OnClickListener{

    @BindView(R.id.et_comment_content)
    EditText mPopContentView;
    private EmotionKeyboardSwitchHelper mEmotionKeyboardSwitchHelper;//键盘表情切换帮助类
    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(R.id.bt_commit_comment)
    Button mCommitView;
    @BindView(R.id.emojicons_container)
    LinearLayout emojiconsContainer;
    @BindView(R.id.emojicons_layout)
    RelativeLayout emojiconsLayout;
    @BindView(R.id.vp_emoji)
    ViewPager vpEmoji;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;//表情下面的圆点的父容器
    @BindView(R.id.fl_emoji)
    FrameLayout mEmojiFl;
    @BindView(R.id.tv_info)
    TextView tvInfo;


    /**
     * 提交文本的回调接口
     */
    public interface OnCommitListener{
        void commit();
    }

    /**
     * Set by the host through setmOnCommitListener and called only after the server reports a true
     * result; the dialog does not dismiss itself.
     */
    OnCommitListener mOnCommitListener;
    Unbinder unbinder;
    /**
     * Read once in init from the arguments: false sends a new comment through commitComment, true
     * sends a reply through replyComment.
     */
    boolean isReply;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set, which is why
        // it is done here before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        View view = inflater.inflate(R.layout.input_comment_layout,null);
        // Fills every @BindView field from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Created before init runs, because init passes the bound views to this helper.
        mEmotionKeyboardSwitchHelper = EmotionKeyboardSwitchHelper.with(getActivity());
        init();
        return view;
    }

    private void initViewPager() {
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(getActivity());
        vpEmoji.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String content) {
                // The adapter sends the string "del" for its delete key. Sending a KEYCODE_DEL key
                // event lets the EditText delete at the cursor just as a hardware backspace would,
                // instead of this code cutting text itself.
                if("del".equals(content)){//删除键的点击事件
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mPopContentView.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                } else {
                    // append always adds at the end of the text, whatever the cursor position.
                    mPopContentView.append(content);//点击某个表情追加到文本的后面
                }
            }
        });
        vpEmoji.setCurrentItem(0); //设置进来显示第一个表情page
        emojiVpAdapter.setupWithPagerPoint(vpEmoji, llPoint);//绑定表情下方的圆点指示器
    }

    private void init() {
        // getArguments() must be non-null here; a missing "isReply" key reads as false, so the
        // dialog sends a new comment.
        isReply=getArguments().getBoolean("isReply");
        mPopContentView.addTextChangedListener(this);
        mCommitView.setOnClickListener(this);//提交
        mPopContentView.setOnClickListener(this);//编辑框的点击
        //设置成可获取焦点
        mPopContentView.setFocusable(true);
        mPopContentView.setFocusableInTouchMode(true);
        mPopContentView.requestFocus();
        // Changes the host Activity's window rather than the dialog's, so the setting stays after
        // the dialog closes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //键盘弹出时调整布局大小
        //显示键盘
        CommonUtil.showKeyBoard(mPopContentView);

        // Gives the helper the info text, the input box, the emoji icon and the emoji frame, which
        // it uses to switch between the keyboard and the emoji panel.
        mEmotionKeyboardSwitchHelper.bind(tvInfo, mPopContentView, ivEmoji, mEmojiFl);//绑定
        initViewPager();
    }


        @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because by then the dialog's window exists; bottom gravity plus a width
        // equal to widthPixels makes the dialog span the screen along its bottom edge.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no callback may touch them once the view
        // is destroyed.
        unbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //当edittext中的内容为空的时候，提交按钮不可点击，不为空的时候可以点击
        if (TextUtils.isEmpty(mPopContentView.getText())){
            mCommitView.setEnabled(false);
        }else{
            mCommitView.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the commit button is handled; clicks on the input box reach this method but match
        // no branch.
        if(v.getId()==R.id.bt_commit_comment){
            // When the user is not logged in, the login screen opens and the dialog stays open
            // with its text kept.
            if (CommonUtils.isLogin()){
                if (!isReply){
                    commitComment();
                }else {
                    replyComment();
                }

            }else{
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
            }
        }
    }

    public void setmOnCommitListener(OnCommitListener mOnCommitListener) {
        this.mOnCommitListener = mOnCommitListener;
    }

    private void replyComment() {
        HashMap<String, String> params = new HashMap<>();
        // Needs the "mCommentId" and "mReplyUserId" arguments; the sender ID comes from the
        // logged-in user.
        params.put("comment_id", getArguments().getString("mCommentId"));//评论ID
        params.put("from_user_id", CommonUtils.getUerID());//回复人ID
        params.put("to_user_id", getArguments().getString("mReplyUserId"));//被回复人ID
        params.put("reply_content", mPopContentView.getText().toString());//内容
        ProgressBarMannager.getInstance().showLoading(getActivity());
        // A true result dismisses the loading indicator and calls the listener, a false result
        // dismisses it and shows a failure toast, and a network error shows a toast about the
        // connection.
        EvveNiaApplication.get().getEvveNiaApi().tribalReply(params, new Response.Listener<RestaurantReplyInfo>() {
            @Override
            public void onResponse(RestaurantReplyInfo restaurantReplyInfo) {
                if (restaurantReplyInfo.isResult()) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    mOnCommitListener.commit();
                } else {
                    ProgressBarMannager.getInstance().dismissLoading();
                    ToastManager.getInstance().show("评论失败",Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show("请检查您的网络状态",Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });

    }

    /**
     * Needs the "id" argument. A false result shows a toast and keeps the dialog open. Errors only
     * dismiss the loading indicator, with no toast.
     */
    private void commitComment() {
        ProgressBarMannager.getInstance().showLoading(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", CommonUtils.getUerID());//评论人ID
        params.put("comment_content", mPopContentView.getText().toString());//评论内容
        params.put("dynamic_id", getArguments().getString("id"));//动态ID
        EvveNiaApplication.get().getEvveNiaApi().commitTribalComment(params, new Response.Listener<TribalCommentInfo>() {
            @Override
            public void onResponse(TribalCommentInfo tribalCommentInfo) {
                // Dismissed before the result is checked, so the indicator is cleared on both
                // outcomes.
                ProgressBarMannager.getInstance().dismissLoading();
                if (tribalCommentInfo.isResult()) {
                    mOnCommitListener.commit();
                } else {
                    ToastManager.getInstance().show("评论失败",Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });

    }
}
