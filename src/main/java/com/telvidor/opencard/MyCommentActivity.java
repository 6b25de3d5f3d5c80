/*
 * Lists the signed-in user's product comments page by page, with pull-to-refresh and load-more.
 * onRefresh resets mCurrentPage to 0 and onLoadMore keeps it; both first save the old value in
 * lastPage and then call initData, which posts user_id and page. A page-0 response replaces the
 * list and the adapter, a later page is appended, and the counter then moves up by one. On error
 * the saved page is restored.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.MyCommentAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.HotmailCommentInfo;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Index of the next page to request; it starts at 0 and rises by one after each successful
     * response.
     */
    private int mCurrentPage;
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private List<HotmailCommentInfo.DataBean> commentList;
    /**
     * Page counter as it was before the current request; the error callback restores it.
     */
    private int lastPage;
    MyCommentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // The layout is put into refreshing state before its listeners are attached; requests are
        // sent only from onRefresh and onLoadMore.
        swipeToLoadLayout.setRefreshing( true );

        swipeToLoadLayout.setOnRefreshListener( this );
        swipeToLoadLayout.setOnLoadMoreListener( this );
        swipeTarget.setLayoutManager( new LinearLayoutManager( this ) );
        barRight.setText( "未评价商品" );
        barCenter.setText( "我的评价" );
        barRight.setVisibility( View.VISIBLE );
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from shared preferences under "uid" and is an empty string when none
        // is stored.
        params.put( "user_id", SharedPreferencesUtils.getStringData( ctx, "uid", "" ) );
        params.put( "page", mCurrentPage + "" );
        GsonRequest<HotmailCommentInfo> hotmailCommentRequest = new GsonRequest<>( Request.Method.POST,
                params, Constants.my_haitao_comment, HotmailCommentInfo.class,
                new Response.Listener<HotmailCommentInfo>() {
                    @Override
                    public void onResponse(HotmailCommentInfo response) {
                        // Page 0 means a first load or a refresh, so the list and the adapter are
                        // rebuilt instead of appended to.
                        if (mCurrentPage == 0) {
                            commentList = response.getData();
                            mAdapter = new MyCommentAdapter( MyCommentActivity.this,commentList );
                            swipeTarget.setAdapter( mAdapter );

                        } else {
                            commentList.addAll( response.getData() );
                            mAdapter.notifyDataSetChanged();
                        }
                        // Example: after pages 0 and 1 succeed the counter is 2, so the next
                        // load-more asks for page 2.
                        mCurrentPage += 1;
                        swipeToLoadLayout.setRefreshing( false );
                        swipeToLoadLayout.setLoadingMore( false );
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Example: with the counter at 2, a refresh sets lastPage to 2 and the
                        // counter to 0; if it fails the counter goes back to 2 and the old rows
                        // stay.
                        mCurrentPage = lastPage;
                        swipeToLoadLayout.setRefreshing( false );
                        swipeToLoadLayout.setLoadingMore( false );
                    }
                } );
        EvveNiaApplication.get().getRequestQueue().add( hotmailCommentRequest );
    }

    @OnClick({R.id.bar_back, R.id.bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                Intent intent = new Intent( this, MyOrderActivity.class );
                // Opens the order screen with the extra "page" set to 4.
                intent.putExtra( "page", 4 );
                startActivity( intent );

                break;
        }
    }

    @Override
    public void onLoadMore() {
        lastPage = mCurrentPage;
        initData();
    }

    @Override
    public void onRefresh() {
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }
}
