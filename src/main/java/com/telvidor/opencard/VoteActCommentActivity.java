/*
 * Shows a list of comments in a pull-to-refresh list and lets a logged-in user post a new one.
 * onCreate reads vote_id from the launching Intent. initView then wires the input field, the list
 * and the send button, and starts a pull-down after 500 ms, which calls getVote to fill the list.
 * The send button runs check, then posts through MyVoteCommentAsyncTask, and its success callback
 * puts the new comment at the top of commentList and calls the static listener. commentList and
 * commentAdapter are shared by the load and post paths and stay null until a load succeeds.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.CommentAdapter;
import com.telvidor.adapter.MyVoteCommentAsyncTask;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.Comment;
import com.telvidor.bean.VoteInfos;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteActCommentActivity extends BaseActivity {
    private PullToRefreshListView lv_comment;
    private CommentAdapter commentAdapter;
    private TextView tv_send_comment;
    private EditText et_comment;
    /**
     * Backing list handed to the adapter; the post callback adds to this same list, so the adapter
     * sees the change only while both refer to the one list built on load.
     */
    List<Comment> commentList;
    int mCurrentPage;
    private int vote_id;
    /**
     * Static, so the listener stays set across instances of this screen until replaced, and it is
     * called after each successful post.
     */
    public static OnCommentPostSuccessListent myOnCommentPostSuccessListent;
    interface OnCommentPostSuccessListent{
        void onPostSuccess();
    }
    public static void setOnCommentPostSuccessListent(OnCommentPostSuccessListent myOnCommentPostSuccessListent) {
        VoteActCommentActivity.myOnCommentPostSuccessListent=myOnCommentPostSuccessListent;
    }
    int lastPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_comment);
        CommonUtils.setStatuColor(this);
        Intent();
        initView();
    }

    /**
     * Reads vote_id from the launching Intent, falling back to -1 when the extra is absent; it
     * runs before initView.
     */
    private void Intent() {
        Intent intent = getIntent();
        vote_id = intent.getIntExtra("vote_id",-1);
    }

    private void initView() {
        initTitlBar("评论",true,false);
        tv_send_comment = (TextView) findViewById(R.id.tv_send_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);
        et_comment.setHint("写评论");
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A user who is not logged in is sent to the login screen when the field gains
                // focus.
                if (hasFocus && !isLogin) {
                    startActivity(new Intent(ctx, UserLoginActivity.class));
                }
            }
        });
        lv_comment = (PullToRefreshListView) findViewById(R.id.lv_comment);
        lv_comment.getRefreshableView().setVerticalScrollBarEnabled(false);
        lv_comment.getRefreshableView().setSelector(R.color.touming);
        lv_comment.getRefreshableView().setDividerHeight(0);
        lv_comment.setPullRefreshEnabled(true);
        lv_comment.setPullLoadEnabled(true);
        //配置下拉刷新上下拉接口监听器
        lv_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            // A pull-down reloads the whole list through getVote, replacing what is shown.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                //请求数据
                getVote();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        //开始头部加载，延迟0.5s
        lv_comment.doPullRefreshing(true, 500);
        tv_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When check returns false it has already shown its own toast, and may have opened
                // the login screen, so nothing is sent.
                if (check()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("user_id",
                            SharedPreferencesUtils.getStringData(
                                    ctx,
                                    "uid", ""));
                    map.put("comment_content",et_comment.getText()
                            .toString().trim());
                    // The field is cleared only after its trimmed text was copied into the map, so
                    // the text sent is unaffected.
                    et_comment.setText("");
                    MyVoteCommentAsyncTask myHomeTask = new MyVoteCommentAsyncTask(map,
                            VoteActCommentActivity.this
                            , "正在评论...");
                    myHomeTask.execute("/vote/comment_vote_event/");
                    myHomeTask.setOnPostSuccessListener(mListener);

                }

            }
        });
    }
    /**
     * 评论成功后回调
     */
    MyVoteCommentAsyncTask.OnPostSuccessListener mListener = new MyVoteCommentAsyncTask.OnPostSuccessListener() {
        @Override
        public void OnPostSuccess(Comment comment) {
            // While no load has succeeded, commentList is null and the new comment is not stored
            // locally; otherwise index 0 puts it at the top.
            if (commentList != null) {
                commentList.add(0,comment);
            }
            myOnCommentPostSuccessListent.onPostSuccess();
            // The adapter exists only after a successful load, so before that there is nothing to
            // notify.
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns true only for non-blank text from a logged-in user. Blank text is tested first, so "
     * " typed while logged out shows just the empty-content toast and never opens the login
     * screen.
     */
    public boolean check() {
        if (et_comment.getText().toString().trim().equals("")) {
            ToastManager.getInstance().show(
                    ctx,
                    "评论内容不能为空",
                    Toast.LENGTH_SHORT);
            return false;
        } else if (!SharedPreferencesUtils.getBooleanData(
                ctx,
                "isLogin", false)) {
            ToastManager.getInstance().show(
                    ctx,
                    "请登录后再发表评论",
                    Toast.LENGTH_SHORT);
            Intent intent = new Intent();
            intent.setClass(ctx, UserLoginActivity.class);
            startActivity(intent);
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The send button is shown once the stored isLogin flag is true; nothing in this screen
        // hides it again.
        if (SharedPreferencesUtils.getBooleanData(VoteActCommentActivity.this,
                "isLogin", false)) {
            tv_send_comment.setVisibility(View.VISIBLE);
        }
    }
    private void initData1() {
    }


    /**
     * Requests the banner data with only the stored uid as user_id, and shows the comments of the
     * returned vote_event.
     */
    private void getVote() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
        EvveNiaApplication.get().getEvveNiaApi().getRollViewBanner(params, new Response.Listener<BannerInfo>() {
            @Override
            public void onResponse(BannerInfo response) {
                // Both refresh indicators are ended before the list is rebuilt, and the error path
                // ends them too.
                setComplete();
                // Each success replaces commentList and the adapter, so comments added locally by
                // the post callback give way to the server's list.
                commentList = response.vote_event.getComments();
                commentAdapter = new CommentAdapter(VoteActCommentActivity.this, commentList,"vote_act");
                lv_comment.getRefreshableView().setAdapter(commentAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setComplete();
            }
        });
    }
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("vote_id", vote_id+"");
        params.put("page", mCurrentPage+"");
        EvveNiaApplication.get().getEvveNiaApi().getVoteListCommentData(params, new Response.Listener<VoteInfos>() {
            @Override
            public void onResponse(VoteInfos voteInfos) {
                setComplete();
                lastPage = mCurrentPage;
                if (mCurrentPage == 0) {
                    commentList = voteInfos.getComments();
                    commentAdapter = new CommentAdapter(VoteActCommentActivity.this, commentList,"");
                    lv_comment.getRefreshableView().setAdapter(commentAdapter);
                } else {
                    commentList.addAll(voteInfos.getComments());
                    commentAdapter.notifyDataSetChanged();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (lastPage == 0) {
                    mCurrentPage = 0;
                } else {
                    if (mCurrentPage==0) {
                        mCurrentPage = lastPage;
                    } else {
                        mCurrentPage--;
                    }
                }
                setComplete();
            }
        });

    }
    /**
     * 异步加载完成
     */
    private void setComplete() {
        lv_comment.onPullUpRefreshComplete();
        lv_comment.onPullDownRefreshComplete();
    }
}
