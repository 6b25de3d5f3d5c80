/*
 * Hosts a tab with two child feeds, FragmentTribeLatest and FragmentTribeAttention, in a pager,
 * along with a hot-topic header, a search button and a publish menu. A SwipeToLoadLayout drives
 * both feeds. Refresh reloads the hot topic and restarts the visible feed from page 0, while load
 * more hands back the page cursor that the visible feed last reported through its OnPageChange
 * callback. The selected tab index, held in currentPage, decides which child each gesture reaches.
 * Publish and detail screens are opened for a result, and returning from them puts the layout back
 * into the refreshing state.
 */
package com.telvidor.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.CollectionTabAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.TopicsInfo;
import com.telvidor.customview.PersonalViewPager;
import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.opencard.DynamicDetailActivity;
import com.telvidor.opencard.MoreTopicsActivity;
import com.telvidor.opencard.NewSearchActivity;
import com.telvidor.opencard.PublishTopicActivity;
import com.telvidor.opencard.PublishVideoActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TopicShareActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

public class FragmentTribe extends Fragment implements ViewPager.OnPageChangeListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener{

    TextView barText;
    ImageButton barBack;
    ImageButton barComplite;
    TabPageIndicator tbIndicator;
    PersonalViewPager pager;
    ImageView ivPhoto;
    TextView tvName;
    TextView tvNumber;
    TextView tvJoin;
    SwipeToLoadLayout swipeToLoadLayout;
    LinearLayout ll_images;
    LinearLayout ll_publish;
    ImageView iv_release_close;
    LinearLayout ll_video;
    TextView tv_release;
    TextView tvMoretopic;
    Unbinder unbinder;

    View mView;

    /**
     * Index of the selected pager page: 0 for the latest feed, 1 for the attention feed. It stays
     * 0 until a page is selected.
     */
    int currentPage;

    /**
     * These instances are replaced by restored children in onAttachFragment, so code must read
     * these fields rather than keep its own references.
     */
    FragmentTribeLatest latestFragment = new FragmentTribeLatest();
    FragmentTribeAttention attentionFragment = new FragmentTribeAttention();
    /**
     * Page cursors reported by each child through OnPageChange; they start at 0 and are passed
     * back unchanged to initData on load more.
     */
    private int lasestCurrentPage;
    private int latestLastPage;
    private int attentionCurrentPage;
    private int attentionLastPage;

    private FragmentPagerAdapter mAdapter;
    Fragment[] fragments;
    /**
     * The order matches the fragments array, so title i labels fragments[i].
     */
    public String[] titles = {"最新","关注"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_tribe,null);
            initView();
        }

        // A cached view may still be attached to a previous container. It has to be detached
        // first, because a view can have only one parent and the framework adds the returned view
        // to the new container.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        // The status bar colour and dark icons are set only on API 21 and above, and onDestroyView
        // destroys the bar under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ImmersionBar.with(this)
                    .statusBarColor(com.luck.picture.lib.R.color.white)     //状态栏颜色，不写默认透明色
                    .init();


            ImmersionBar.with(this)
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }

        return mView;
    }

    private void initView() {
        // Both children open DynamicDetailActivity the same way, with the first argument under
        // "id" and the second under "userId". Request code 200 makes onActivityResult restart
        // refreshing.
        latestFragment.setmOnDelClickListener(new FragmentTribeLatest.OnDelClickListener() {
            @Override
            public void onDelClick(String topicId,String contentId) {
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("id",topicId);
                intent.putExtra("userId",contentId);
                startActivityForResult(intent,200);
            }
        });

        attentionFragment.setmOnDelClickListener(new FragmentTribeAttention.OnDelClickListener() {
            @Override
            public void onDelClick(String topicId,String contentId) {
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("id",topicId);
                intent.putExtra("userId",contentId);
                startActivityForResult(intent,200);
            }
        });

        // Each child reports its current and last page here, and onLoadMore and onRefresh read
        // these values.
        latestFragment.setmOnPageChange(new FragmentTribeLatest.OnPageChange() {
            @Override
            public void getPage(int currentPage, int lastPage) {
                lasestCurrentPage = currentPage;
                latestLastPage = lastPage;
            }
        });

        attentionFragment.setmOnPageChange(new FragmentTribeAttention.OnPageChange() {
            @Override
            public void getPage(int currentPage, int lastPage) {
                attentionCurrentPage = currentPage;
                attentionLastPage = lastPage;
            }
        });

        ll_publish = mView.findViewById(R.id.ll_publish);
        ll_images = mView.findViewById(R.id.ll_images);
        ll_video = mView.findViewById(R.id.ll_video);
        // The view with this id must be a Button, or the cast throws ClassCastException.
        tvMoretopic = (Button) mView.findViewById(R.id.tvMoretopic);
        tvMoretopic.setOnClickListener(this);
        ll_images.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_publish.setOnClickListener(this);

        barBack = mView.findViewById(R.id.bar_back);
        barComplite = mView.findViewById(R.id.bar_complite);
        swipeToLoadLayout = mView.findViewById(R.id.swipeToLoadLayout);

        barText = mView.findViewById(R.id.bar_text);
        barText.setText("同城部落");
        barBack.setVisibility(View.GONE);
        barComplite.setVisibility(View.VISIBLE);
        barComplite.setImageDrawable(getResources().getDrawable(R.drawable.news_icon_search));

        ivPhoto = mView.findViewById(R.id.ivPhoto);
        iv_release_close = mView.findViewById(R.id.iv_release_close);
        tvName = mView.findViewById(R.id.tvName);
        tvNumber = mView.findViewById(R.id.tvNumber);
        tvJoin = mView.findViewById(R.id.tvJoin);
        tv_release = mView.findViewById(R.id.tv_release);
        tvJoin.setOnClickListener(this);
        barComplite.setOnClickListener(this);
        tbIndicator = mView.findViewById(R.id.tb_indicator);
        pager = mView.findViewById(R.id.pager);

        // Positions in this array are the tab indexes that onLoadMore and onRefresh compare with
        // currentPage.
        fragments = new Fragment[2];
        fragments[0] = latestFragment;
        fragments[1] = attentionFragment;

        // The children are attached to this fragment's child manager. Restored children are adopted
        // into the fields in onAttachFragment before this runs.
        mAdapter = new CollectionTabAdapter(getChildFragmentManager(), fragments, titles);
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(this);

        // Ties the tab indicator to the pager, starting on tab 0 to match setCurrentItem(0).
        tbIndicator.setViewPager(pager, 0);

        // The layout enters the refreshing state as soon as the view is first built; the listeners
        // are attached just after.
        swipeToLoadLayout.setRefreshing(true);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Only the two child types are matched; any other attached child leaves both fields
        // unchanged.
        if (childFragment instanceof FragmentTribeLatest) {
            latestFragment = (FragmentTribeLatest) childFragment;
        } else if (childFragment instanceof FragmentTribeAttention) {
            attentionFragment = (FragmentTribeAttention) childFragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Skipped below API 21, matching the check in onCreateView.
            if (ImmersionBar.with(this) != null) {
                ImmersionBar.with(this).destroy();
            }
        }
    }

    @OnClick({R.id.rl_white, R.id.tvJoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_white:
                break;
            case R.id.tvJoin:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that later refresh and load-more gestures reach the child on screen.
        currentPage = position;
        pager.resetHeight(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onLoadMore() {

        // Example: with the first tab selected and the latest feed having reported page 2 of 5,
        // this calls latestFragment.initData(2, 5). Any other currentPage value skips both
        // branches.
        if (currentPage == 0){
            latestFragment.initData(lasestCurrentPage,latestLastPage);
            pager.resetHeight(0);
        }else if (currentPage == 1){
            attentionFragment.initData(attentionCurrentPage,attentionLastPage);
            pager.resetHeight(1);
        }
        // Both indicators are stopped at once, without waiting for the child's data to arrive.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // The visible feed restarts from page 0 and keeps its last reported last page, for example
        // initData(0, 5).
        getTopicData();
        if (currentPage == 0){
            latestFragment.initData(0,latestLastPage);
        }else if (currentPage == 1){
            attentionFragment.initData(0,attentionLastPage);
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 获取热门话题
     */
    private void getTopicData() {
        // The request URL is the base URL joined with the tribal-topic path. An unsuccessful
        // result or a network error leaves the header unchanged.
        EvveNiaApplication.get().getEvveNiaApi().getTribalTopic(Constants.url+Constants.TRIBAL_TOPIC, new Response.Listener<TopicsInfo>() {
            @Override
            public void onResponse(TopicsInfo topicsInfo) {
                if (topicsInfo.isResult()) {
                    initTopic(topicsInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Holds the topic last shown in the header. It stays null until a response with data arrives,
     * and tvJoin sharing is blocked while it is null.
     */
    TopicsInfo.DataBean topicBean;
    private void initTopic(TopicsInfo topicsInfo) {
        if (topicsInfo.getData() != null && topicsInfo.getData().size() > 0){
            // Only the first topic in the list is shown; a null or empty list keeps the previous
            // header and topicBean.
            topicBean = topicsInfo.getData().get(0);
            tvName.setText(topicBean.getTitle());
            tvNumber.setText(topicBean.getCount()+"人参与热门话题");
            ImageLoader.getInstance().displayImage(topicBean.getMain_image(), ivPhoto, CommonUtils.getRoundOptions());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens search with "from" set to "HomeFragment".
            case R.id.bar_complite:
                Intent intent = new Intent(getActivity(),NewSearchActivity.class);
                intent.putExtra("from","HomeFragment");
                startActivity(intent);
                break;
            case R.id.ll_images:
                // Logged-in users open the picture publisher with tid "1" under request 200, and
                // others go to login under request 100. Either way, the menu then collapses back
                // to the publish button.
                if (CommonUtils.isLogin()){
                    Intent intents =new Intent(getActivity(), PublishTopicActivity.class);
                    intents.putExtra("tid","1");
                    startActivityForResult(intents,200);
                }else{
                    Intent intentUser = new Intent(getActivity(), UserLoginActivity.class);

                    startActivityForResult(intentUser,100);
                }
                //关闭
                ll_images.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
                iv_release_close.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.life_publish));
                tv_release.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_publish://点击发布
                // The menu opens only when both entries are hidden and closes only when both are
                // shown; a mixed state does nothing.
                if (ll_images.getVisibility()==View.GONE && ll_video.getVisibility() == View.GONE) {
                    //打开
                    ll_images.setVisibility(View.VISIBLE);
                    ll_video.setVisibility(View.VISIBLE);
                    iv_release_close.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tribe_close));
                    tv_release.setVisibility(View.GONE);

                } else if (ll_images.getVisibility()==View.VISIBLE && ll_video.getVisibility() == View.VISIBLE) {

                    //关闭
                    ll_images.setVisibility(View.GONE);
                    ll_video.setVisibility(View.GONE);
                    iv_release_close.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.life_publish));
                    tv_release.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.ll_video:
                // Same flow as ll_images, but it opens the video publisher.
                if (CommonUtils.isLogin()){
                    Intent intents =new Intent(getActivity(), PublishVideoActivity.class);
                    intents.putExtra("tid","1");
                    startActivityForResult(intents,200);
                }else{
                    Intent intentUser = new Intent(getActivity(), UserLoginActivity.class);

                    startActivityForResult(intentUser,100);
                }
                //关闭
                ll_images.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
                iv_release_close.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.life_publish));
                tv_release.setVisibility(View.VISIBLE);
                break;
            case R.id.tvJoin://分享热门话题
                // Needs a loaded topic and ignores rapid repeat taps; the topic is passed as a
                // Serializable extra under "topic".
                if (!CommonUtils.isFastDoubleClick() && topicBean != null){
                    Intent topicIntent = new Intent(getActivity(), TopicShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic",topicBean);
                    topicIntent.putExtras(bundle);
                    startActivity(topicIntent);
                }
                break;
            case R.id.tvMoretopic:
                Intent intentMore = new Intent(getActivity(),MoreTopicsActivity.class);
                startActivity(intentMore);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes are handled the same way and resultCode is not checked, so cancelling
        // the opened screen also restarts refreshing; other codes are ignored.
        if (requestCode == 100){
            swipeToLoadLayout.setRefreshing(true);
        }else if (requestCode == 200){
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
