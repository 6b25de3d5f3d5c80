/*
 * Shows one topic, passed as the serializable "topic" extra, with its title, participant count and
 * image above a paged list of its posts. Refresh resets mCurrentPage to 0 and load-more keeps it.
 * Both call initData, which requests that page for the topic and current user, then replaces or
 * appends to mList, the list the adapter displays. The publish button toggles image and video
 * entries. Those entries and the join button open a publish screen for the topic, or the login
 * screen when signed out, and returning from either puts the layout back into its refreshing
 * state.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.TribalDynamicAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.TopicsInfo;
import com.telvidor.bean.TribalDynamicInfo;
import com.telvidor.customview.MyListView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题分享
 */
public class TopicShareActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView barText;

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;

    @BindView(R.id.lv_result)
    MyListView lvResult;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;

    @BindView(R.id.iv_release_close)
    ImageView iv_release_close;
    @BindView(R.id.tv_release)
    TextView tv_release;

    @BindView(R.id.ll_publish)
    LinearLayout ll_publish;
    @BindView(R.id.ll_images)
    LinearLayout ll_images;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;


    /**
     * Shared with the adapter, so it is cleared and filled in place rather than replaced.
     */
    private List<TribalDynamicInfo.DataBean> mList = new ArrayList<>();
    TribalDynamicAdapter mAdapter;
    //当前页数
    int mCurrentPage = 0;
    /**
     * Page to restore when a request fails, saved by onRefresh and onLoadMore before they call
     * initData; refreshing while on page 3 sets mCurrentPage to 0 and restores 3 on error.
     */
    int lastPage;
    //话题数据
    TopicsInfo.DataBean topicBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_share);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The "topic" extra is required here: the header and every request read topicBean.
        topicBean = (TopicsInfo.DataBean) getIntent().getSerializableExtra("topic");

        barText.setText("话题分享");
        barComplite.setVisibility(View.GONE);

        tvName.setText(topicBean.getTitle());
        tvNumber.setText(topicBean.getCount() + "人参与热门话题");
        ImageLoader.getInstance().displayImage(topicBean.getMain_image(), ivPhoto, CommonUtils.getRoundOptions());
        // Created before any request, so initData's append branch always has an adapter to notify.
        mAdapter = new TribalDynamicAdapter(mList, this);
        mAdapter.setmOnDelClickListener(new TribalDynamicAdapter.OnDelClickListener() {
            @Override
            public void onDeleteClick(String did, String uid) {
                // Opens the detail screen for post did of user uid with request code 200; coming
                // back with result 200 re-enters the refreshing state.
                Intent intent = new Intent(ctx, DynamicDetailActivity.class);
                intent.putExtra("id", did);
                intent.putExtra("userId", uid);
                startActivityForResult(intent, 200);
            }

            @Override
            public void lookUser(String did, String uid, int position) {
            }
        });
        lvResult.setAdapter(mAdapter);

        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    private void initData() {
        ProgressBarMannager.getInstance().showLoading(this);
        LogUtils.e("====topicBean===" + topicBean.getId());
        // Requests page mCurrentPage of this topic with type=new for the current user; a progress
        // dialog covers the wait because the swipe indicators are cleared as soon as the request
        // is issued.
        EvveNiaApplication.get().getEvveNiaApi().getTribalDynamics(Constants.url + Constants.TRIBAL_DYNAMICS + "?page=" + mCurrentPage + "&tid=" + topicBean.getId() + "&type=new&uid=" + CommonUtils.getUerID(), new Response.Listener<TribalDynamicInfo>() {
            @Override
            public void onResponse(TribalDynamicInfo response) {
                // Page 0 replaces the list only when the result flag is true; later pages append
                // any data whatever the flag says.
                if (mCurrentPage == 0) {
                    if (response.isResult()) {
                        mList.clear();
                        mList.addAll(response.getData());
                        if (mAdapter == null) {
                            mAdapter = new TribalDynamicAdapter(mList, TopicShareActivity.this);
                            lvResult.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (response.getData() != null) {
                        mList.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The page advances only when data came back: after 10 posts on page 0 the next
                // load asks for page 1, while an empty page is requested again the next time.
                if (response.getData() != null && response.getData().size() > 0) {
                    mCurrentPage++;
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request sets the page back to its value before this refresh or
                // load-more.
                mCurrentPage = lastPage;
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });


    }

    @Override
    public void onLoadMore() {
        lastPage = mCurrentPage;
        initData();
        // Indicators are cleared at once, not when the response arrives.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @OnClick({R.id.bar_back, R.id.tvJoin, R.id.ll_images, R.id.ll_video, R.id.ll_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.ll_publish:
                // Two states are handled: both entries hidden opens the menu, and both shown
                // closes it; a mixed state is left as it is.
                if (ll_images.getVisibility() == View.GONE && ll_video.getVisibility() == View.GONE) {
                    ll_images.setVisibility(View.VISIBLE);
                    ll_video.setVisibility(View.VISIBLE);
                    iv_release_close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tribe_close));
                    tv_release.setVisibility(View.GONE);
                } else if (ll_images.getVisibility() == View.VISIBLE && ll_video.getVisibility() == View.VISIBLE) {
                    ll_images.setVisibility(View.GONE);
                    ll_video.setVisibility(View.GONE);
                    iv_release_close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.life_publish));
                    tv_release.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_images:
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(this, PublishTopicActivity.class);
                    intent.putExtra("tid", topicBean.getId());
                    startActivityForResult(intent, 200);
                } else {
                    // Signed-out users go to login with code 100, and the menu is collapsed either
                    // way.
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 100);
                }
                ll_images.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
                iv_release_close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.life_publish));
                tv_release.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_video:
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(this, PublishVideoActivity.class);
                    intent.putExtra("tid", topicBean.getId());
                    startActivityForResult(intent, 200);
                } else {
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 100);
                }
                ll_images.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
                iv_release_close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.life_publish));
                tv_release.setVisibility(View.VISIBLE);
                break;
            case R.id.tvJoin:
                // Same as the image entry, but the publish menu is left as it is.
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(this, PublishTopicActivity.class);
                    intent.putExtra("tid", topicBean.getId());
                    startActivityForResult(intent, 200);
                } else {
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 100);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from login re-enters the refreshing state; a publish or detail screen does so
        // only when it reports result 200.
        if (requestCode == 100) {
            swipeToLoadLayout.setRefreshing(true);
        } else if (requestCode == 200 && resultCode == 200) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
