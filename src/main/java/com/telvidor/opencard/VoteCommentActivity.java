/*
 * Shows the comments of one vote, picked by the vote_id intent extra, in a paged pull-to-refresh
 * list, and lets a logged-in user post a new one. A pull-down resets mCurrentPage to 0 and a
 * pull-up increments it; both call initData, which replaces the list on page 0 and appends later
 * pages. Posting goes through MyVoteCommentAsyncTask with the uid, the trimmed text and vote_id.
 * Its success callback puts the comment at the top of commentList and passes vote_id to the static
 * listener. commentList, commentAdapter, mCurrentPage and lastPage are shared by these paths.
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
import com.telvidor.bean.Comment;
import com.telvidor.bean.VoteInfos;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteCommentActivity extends BaseActivity {
    private PullToRefreshListView lv_comment;
    private CommentAdapter commentAdapter;
    private TextView tv_send_comment;
    private EditText et_comment;
    List<Comment> commentList;
    /**
     * Page asked for by the latest initData call; moved before each request and rolled back by the
     * error handler.
     */
    int mCurrentPage;
    private int vote_id;
    /**
     * Static, so the listener outlives any one instance of this screen; it receives the vote_id of
     * each successful post.
     */
    public static OnCommentPostSuccessListent myOnCommentPostSuccessListent;
    interface OnCommentPostSuccessListent{
        void onPostSuccess(int vote_id);
    }
    public static void setOnCommentPostSuccessListent(OnCommentPostSuccessListent myOnCommentPostSuccessListent) {
        VoteCommentActivity.myOnCommentPostSuccessListent=myOnCommentPostSuccessListent;
    }
    /**
     * Page of the most recent successful response; the error handler restores mCurrentPage from
     * it.
     */
    int lastPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_comment);
        CommonUtils.setStatuColor(this);
        Intent();
        initView();
    }

    private void Intent() {
        Intent intent = getIntent();
        vote_id = intent.getIntExtra("vote_id",-1);
    }

    private void initView() {
        initTitlBar("作品点评",true,false);
        tv_send_comment = (TextView) findViewById(R.id.tv_send_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);
        et_comment.setHint("我来点评");
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only runs on focus gain.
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
            // Pull-down sets page 0, which makes initData rebuild the list and adapter instead of
            // appending.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                //请求数据
                mCurrentPage=0;
                initData();
            }

            // Pull-up advances the page before the request; if the request fails, the error
            // handler steps it back.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                //请求数据
                mCurrentPage++;
                initData();
            }
        });
        //开始头部加载，延迟0.5s
        lv_comment.doPullRefreshing(true, 500);
        tv_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("user_id",
                            SharedPreferencesUtils.getStringData(
                                    ctx,
                                    "uid", ""));
                    map.put("comment_content",et_comment.getText()
                            .toString().trim());
                    // vote_id ties the comment to this vote; it is -1 when the launching Intent
                    // carried no extra.
                    map.put("vote_id",vote_id+"");
                    // Cleared only after the trimmed text is in the map, so the text sent is
                    // unaffected.
                    et_comment.setText("");
                    MyVoteCommentAsyncTask myHomeTask = new MyVoteCommentAsyncTask(map,
                            VoteCommentActivity.this
                            , "正在点评...");
                    myHomeTask.execute("/vote/comment_vote/");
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
            // The comment is inserted at the top of the adapter's list, and the listener, when the
            // vote list has set it, is given this screen's vote_id.
            if (commentList == null) {
                // Before any successful load there is no list, so an empty list and its adapter
                // are made here; a later page-0 load replaces both.
                commentList = new ArrayList<>();
                commentAdapter = new CommentAdapter(VoteCommentActivity.this, commentList,"");
                lv_comment.getRefreshableView().setAdapter(commentAdapter);
            }
            commentList.add(0,comment);
            if (myOnCommentPostSuccessListent != null) {
                myOnCommentPostSuccessListent.onPostSuccess(vote_id);
            }
            commentAdapter.notifyDataSetChanged();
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
        if (SharedPreferencesUtils.getBooleanData(VoteCommentActivity.this,
                "isLogin", false)) {
            tv_send_comment.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends vote_id and mCurrentPage as strings; for example, vote_id 12 on page 2 sends "12" and
     * "2".
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("vote_id", vote_id+"");
        params.put("page", mCurrentPage+"");
        EvveNiaApplication.get().getEvveNiaApi().getVoteListCommentData(params, new Response.Listener<VoteInfos>() {
            @Override
            public void onResponse(VoteInfos voteInfos) {
                setComplete();
                // Set only on success, so lastPage names the last page that loaded.
                lastPage = mCurrentPage;
                if (mCurrentPage == 0) {
                    commentList = voteInfos.getComments();
                    commentAdapter = new CommentAdapter(VoteCommentActivity.this, commentList,"");
                    lv_comment.getRefreshableView().setAdapter(commentAdapter);
                } else {
                    // Later pages are appended to the list the adapter already holds, so
                    // notifyDataSetChanged is enough to show them.
                    commentList.addAll(voteInfos.getComments());
                    commentAdapter.notifyDataSetChanged();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Rolls mCurrentPage back after a failure. With pages 0 to 2 loaded (lastPage 2),
                // a failed pull-up to 3 drops back to 2, so the next pull-up asks for 3 again. A
                // failed pull-down had set it to 0, so it is restored to 2 while the shown pages
                // stay. With only page 0 loaded, it returns to 0.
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
        // Ends both pull states whichever gesture started the load.
        lv_comment.onPullUpRefreshComplete();
        lv_comment.onPullDownRefreshComplete();
    }
}
