/*
 * Runs one news tab of a pager: a pull-to-refresh list filled with article pages fetched by POST,
 * or, for the "专栏" tab, a column list fetched by GET. Loading always starts from a refresh
 * gesture: onPullDownToRefresh sets mCurrentPage to 0 (nothing loaded yet) or -1 (refresh),
 * onPullUpToRefresh moves it to the next page, and initData sends the request. The response
 * listener branches on that page value. Page 0 builds the list and, on the first load, a banner
 * header with an auto-scrolling image pager and a pinned-article carousel; -1 puts new items in
 * front; any other value appends. mHaveNewID, the click-count map mObj and the hashMap/keyList
 * pair shared with the adapter carry state between requests, and mHandler drives both carousels
 * every 3 s until a touch pauses them.
 */
package com.telvidor.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.HomeBannerAdapter;
import com.telvidor.adapter.NewSAdapter1;
import com.telvidor.adapter.ZhidingAdapter;
import com.telvidor.adapter.ZhuanlanAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BannerBean;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.HomeBannerInfo;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.bean.ZhuanlanBean;
import com.telvidor.common.VoteManager;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.AdwardsDetailActivity;
import com.telvidor.opencard.ArticleListActivity;
import com.telvidor.opencard.BannerDetailsActivity;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.NewVoteSubjectListActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.SubjectDetailActivity;
import com.telvidor.opencard.VideoNewsActivity;
import com.telvidor.protocol.YouPostRequest;
import com.telvidor.protocol.model.NewArticleListRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pager is its own listener for list refresh gestures, banner page changes, banner touches and
 * list item clicks, so each of those callbacks below works on the fields of this one instance.
 */
public class NewItemsPager extends SuperPager implements PullToRefreshBase.OnRefreshListener<ListView>, ViewPager.OnPageChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, NewArticleListRequest.NetString {
    private PullToRefreshListView mRefreshListView;
    private List<NewsInfo> mNewsDatas;
    /**
     * 0 requests and rebuilds the first page, -1 marks a pull-down refresh of a list that is
     * already loaded, and a positive value is a load-more page number; it is sent as the "page"
     * string.
     */
    private int mCurrentPage = 0;
    /**
     * The tab name is sent as "type" and compared with "头条" (vote banner and pinned handling) and
     * "专栏" (column list instead of news).
     */
    private final String mType;
    private final DisplayImageOptions mOptions;
    /**
     * updateView calls this callback with no null check after every pull-down response, so
     * setNewsNum must run before the first refresh completes.
     */
    private NewsNum mNewsNum;
    private List<HomeBannerInfo> mBannerDatas;
    private HomeBannerAdapter mHomeBannerAdapter;
    private LinearLayout mDotView;
    private ViewPager mBannerPagerView;
    private TextView mBannerTitleView;
    /**
     * Holds one image page per banner. setDotView rebuilds it, and HomeBannerAdapter is given this
     * same list.
     */
    private List<ImageView> mBannerItemViews = new ArrayList<ImageView>();
    private ViewPager vpZhiding;
    private List<View> mZhidingViews;

    private NewSAdapter1 mNewsAdapter; //新闻适配器
    /**
     * IDs of the articles already loaded, sent as used_article_ids. Each response appends its IDs,
     * and page-0 and -1 responses rebuild the list from mNewsDatas. Whether it is empty decides if
     * a pull-down uses page 0 or -1.
     */
    private List<String> mHaveNewID = new ArrayList<String>();
    /**
     * keyList and hashMap are handed to NewSAdapter1 by reference, so they are cleared and
     * refilled in place and never replaced.
     */
    private List<String> keyList = new ArrayList<>();
    private Map<String, String> hashMap = new HashMap<>();
    private List<NewsInfo> mStickyDatas;
    /**
     * Item count of the latest response minus its "推广" items; reported through mNewsNum after a
     * pull-down.
     */
    private int num;
    private SharedPreferences preferences;
    private BannerBean mVoteData;
    /**
     * zhiDingList and lastZhiDingList hold the pinned articles, and topset holds how they are
     * shown: "list" prepends them to the news list and "carousel" shows them in vpZhiding.
     */
    private List<NewsInfo> zhiDingList;
    private List<NewsInfo> lastZhiDingList;
    private String topset;
    ZhidingAdapter zhidingAdapter;
    private ZhuanlanAdapter mZhuanlanAdapter;
    /**
     * mObj is assigned in parseNetworkResponse on Volley's worker thread and read later by the
     * response listener on the main thread.
     */
    private String responseBody;
    private JSONObject mObj;
    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that constructs the
     * pager. Both auto-scroll runnables are posted and removed through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Each message's what is the target page index of the pinned carousel, and the page changes
     * with a smooth scroll.
     */
    private Handler zhidingHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            vpZhiding.setCurrentItem(msg.what, true);
            super.dispatchMessage(msg);
        }
    };
    /**
     * Same as zhidingHandler but for the banner pager. The touch handlers clear its queued
     * messages so a queued scroll cannot land after the user has touched the pager.
     */
    private Handler mViewHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            mBannerPagerView.setCurrentItem(msg.what, true);
            super.dispatchMessage(msg);
        }
    };


    /**
     * Reposts itself before checking the banner count, so the 3000 ms chain keeps running even
     * with a single banner, but it only advances when there are two or more.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(mRunnable, 3000);
            if (mBannerDatas.size() > 1) {
                mViewHandler.sendEmptyMessage(mBannerPagerView.getCurrentItem() + 1);
            }
        }
    };

    /**
     * Works like mRunnable for the pinned carousel. mZhidingViews is null until a carousel is
     * built, so the null check lets the chain run before then.
     */
    private Runnable zhidingRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(zhidingRunnable, 3000);
            if (mZhidingViews != null && mZhidingViews.size() > 1) {
                zhidingHandler.sendEmptyMessage(vpZhiding.getCurrentItem() + 1);
            }
        }
    };

    /**
     * Maps a vote status (0 to 4) to its banner path. getVote rebuilds it and passes it into
     * BannerBean.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Tab index passed back through sendNewsNum so the host knows which tab the count belongs to.
     */
    private int mPosition = 0;
    /**
     * Click counts in mHaveNewID order, holding an empty string where mObj has no entry for an ID
     * (optString).
     */
    private List<String> clickList = new ArrayList<>();
    /**
     * New items from the latest pull-down, after its "推广" items and, outside "头条", its "置顶" items
     * have been taken out.
     */
    private List<NewsInfo> upDateList = new ArrayList<>();
    /**
     * List index where a "推广" item from a pull-down overwrites an existing entry. It starts at 5
     * and is reset to 5 only when the response has 6 or more items.
     */
    private int insertOffset = 5;
    /**
     * Direction of the last gesture. updateView uses it to choose between reporting the new count
     * and scrolling to the appended rows.
     */
    private boolean isPullDown = true;

    /**
     * Stores the tab name and index. The list view does not exist until initView runs, so no
     * request can be sent from here.
     */
    public NewItemsPager(Context context, String type, int position) {
        super(context);
        mType = type;
        mPosition = position;
        mOptions = CommonUtils.getOptions();
    }

    public void setNewsNum(NewsNum newsNum) {
        mNewsNum = newsNum;
    }

    @Override
    protected View initView() {
        View.inflate(mContext, R.layout.fragment_home, null);
        View view = View.inflate(mContext, R.layout.frag_item_news, null);
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_item_news);
        //设置可以下拉加载
        mRefreshListView.setPullLoadEnabled(true);
        // Both gestures are enabled, so one list can refresh from the top and page from the
        // bottom.
        mRefreshListView.setPullRefreshEnabled(true);
        //设置监听器
        mRefreshListView.setOnRefreshListener(this);
        //新闻Item点击事件
        mRefreshListView.getRefreshableView().setDivider(mContext.getResources().getDrawable(R.drawable.list_item_divider));
        // A 1 px divider is set, but none is drawn under header views, so the banner header sits
        // flush with the first row.
        mRefreshListView.getRefreshableView().setDividerHeight(1);
        mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mRefreshListView.getRefreshableView().setOnItemClickListener(this);
        // A plain white selector replaces the default pressed highlight on rows.
        mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        return view;
    }

    /**
     * Starts a pull-down refresh on the list (300 ms argument), so the load goes through the same
     * onPullDownToRefresh path as a user gesture.
     */
    public void getData() {
        mRefreshListView.doPullRefreshing(true, 300);
    }

    /**
     * Loads only when nothing has been loaded yet, so showing the tab again does not reload it.
     */
    public void firstData(){
        if(mNewsDatas == null || mNewsDatas.size() == 0){
            getData();
        }
    }

    @Override
    public void initData() {
        LogUtils.e("=======mCurrentPager===" + mCurrentPage);
        if (mType.equals("头条")) {
            getVote();
        }
        if (mType.equals("专栏")) {
            getArticle();
        } else {
            getNews();
        }
    }

    /**
     * Fetches the whole column list with no page parameter. Every response builds a new
     * ZhuanlanAdapter, so load-more on this tab refetches the same list. Errors show a toast
     * through updateView().
     */
    private void getArticle() {
        String url = Constants.url + Constants.zhuanlan_list;
        JsonRequest<ZhuanlanBean> jsonRequest = new JsonRequest<ZhuanlanBean>(Request.Method.GET, url, null, new Response.Listener<ZhuanlanBean>() {
            @Override
            public void onResponse(ZhuanlanBean response) {
                mRefreshListView.onPullUpRefreshComplete();
                mRefreshListView.onPullDownRefreshComplete();
                mZhuanlanAdapter = new ZhuanlanAdapter(mContext, response.zhuanlan_list);
                mRefreshListView.getRefreshableView().setAdapter(mZhuanlanAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                updateView();
            }
        }) {
            @Override
            protected Response<ZhuanlanBean> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The bytes are decoded with the platform default charset, not the one named
                    // in the response headers.
                    String json = new String(response.data);
                    ZhuanlanBean bean = JSON.parseObject(json, ZhuanlanBean.class);
                    return Response.success(bean,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    e.printStackTrace();
                    return Response.error(new VolleyError(response));
                }
            }
        };
        EvveNiaApplication.get().getRequestQueue().add(jsonRequest);
    }

    /**
     * Builds a JSON body with country (stored CountryId, default "1"), type, page, user_id ("0"
     * when logged out), uuid and the IDs already shown, then posts it. Results arrive in the
     * listener below.
     */
    private void getNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("country", SharedPreferencesUtils.getNoClearStringData(mContext, "CountryId", "1"));
        map.put("type", mType);
        map.put("page", mCurrentPage + "");
        if (CommonUtils.isLogin()) {
            map.put("user_id", CommonUtils.getUerID());
        } else {
            map.put("user_id", "0");
        }
        map.put("uuid", CommonUtils.getUuid());
        // The list is put in by reference, but it is serialized into mRequestBody before this
        // method returns, so later changes to mHaveNewID do not alter this request.
        map.put("used_article_ids", mHaveNewID);
        String url = Constants.url + Constants.url_article7;
        RequestQueue requestQueue = EvveNiaApplication.get().getRequestQueue();
        String mRequestBody = JSON.toJSONString(map);
        YouPostRequest youPostRequest = new YouPostRequest<NewsListInfo>(url, mRequestBody, new Response.Listener<NewsListInfo>() {
            @Override
            public void onResponse(NewsListInfo newsListInfo) {
                LogUtils.e("====newsListInfo==" + newsListInfo.getZhiding_articels_list().toString());
                // For example, 12 items of which 2 are tagged "推广" give num = 10. Every ID is
                // still appended to mHaveNewID.
                num = newsListInfo.getData().size();
                for (int i = 0; i < newsListInfo.getData().size(); i++) {
                    mHaveNewID.add(newsListInfo.getData().get(i).getId() + "");
                    // 推广条目不计入新条数
                    if (newsListInfo.getData().get(i).getTag().equals("推广")) {
                        num = num - 1;
                    }
                }
                // On a first load or load-more page, fewer than 12 items means the last page has
                // been reached, so the page size is taken as 12. A pull-down refresh leaves it as is.
                if (mCurrentPage != -1 && newsListInfo.getData().size() < 12) {
                    mRefreshListView.setHasMoreData(false);
                } else if (mCurrentPage != -1) {
                    mRefreshListView.setHasMoreData(true);
                }

                // Page 0: first load, or a pull-down while mHaveNewID was empty.
                if (mCurrentPage == 0) {//刷新
                    if (mType.equals("头条")) {
                        // Only "头条" keeps the pinned list and display mode from page 0. Other tabs
                        // just drop "置顶" items below.
                        lastZhiDingList = newsListInfo.getZhiding_articels_list();
                        topset = newsListInfo.getZhiding_set();
                    }
                    // Only the first response builds the list, the banner header and the sticky
                    // carousel. A later page-0 response adds its items only while the list is still
                    // empty; it always rebuilds the IDs and the adapter.
                    boolean firstLoad = mNewsDatas == null;
                    if (firstLoad) {
                        mNewsDatas = new ArrayList<NewsInfo>();
                        mStickyDatas = new ArrayList<>();
                    }
                    if (mNewsDatas.isEmpty()) {
                        mNewsDatas.addAll(newsListInfo.getData());
                        // Items tagged "置顶" are removed from the main list. For "头条" they come
                        // back from the separate pinned list.
                        for (Iterator<NewsInfo> iterator = mNewsDatas.iterator(); iterator.hasNext(); ) {
                            NewsInfo tmpNewInfo = iterator.next();
                            if (tmpNewInfo.getTag().equals("置顶")) {
                                iterator.remove();
                            }
                        }
                        //定 置顶
                        if (topset == null || "list".equalsIgnoreCase(topset)) {
                            if (lastZhiDingList != null && lastZhiDingList.size() > 0) {
                                mNewsDatas.addAll(0, lastZhiDingList);
                            }
                        }
                    }
                    if (firstLoad) {
                        mBannerDatas = newsListInfo.getBanners();
                        if (mBannerDatas != null) {
                            // initBannerView assigns vpZhiding, so on a first load the carousel is
                            // built only when the response carries a non-null banner list.
                            initBannerView();

                            if (lastZhiDingList != null && lastZhiDingList.size() > 0 && vpZhiding != null) {

                                if (topset == null || topset.equalsIgnoreCase("carousel")) {
                                    mZhidingViews = new ArrayList<>();
                                    // Appends the list to itself, so two pinned items become four
                                    // carousel pages. Other sizes are used as they are.
                                    if (lastZhiDingList.size() == 2) {
                                        lastZhiDingList.addAll(lastZhiDingList);
                                    }
                                    addViews();
                                    zhidingAdapter = new ZhidingAdapter(mZhidingViews);
                                    vpZhiding.setAdapter(zhidingAdapter);

                                    // Any pending chain is removed before posting, so only one
                                    // auto-advance loop runs. The first step comes after 6000 ms.
                                    if (mZhidingViews.size() > 1) {
                                        mHandler.removeCallbacks(zhidingRunnable);
                                        mHandler.postDelayed(zhidingRunnable, 6000);
                                    }

                                    vpZhiding.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }

                    // Rebuilt from the displayed list, so pinned items prepended above count as
                    // already used in the next request.
                    mHaveNewID.clear();
                    //取出  已加载出的 新闻ID
                    for (int i = 0; i < mNewsDatas.size(); i++) {
                        mHaveNewID.add(mNewsDatas.get(i).getId());
                    }

                    // Each page-0 response gets a fresh adapter over the same mNewsDatas,
                    // mHaveNewID, hashMap and keyList objects.
                    mNewsAdapter = new NewSAdapter1(mContext, mNewsDatas, mHaveNewID, hashMap, keyList);
                    mRefreshListView.getRefreshableView().setAdapter(mNewsAdapter);
                    mNewsAdapter.notifyDataSetChanged();
                    mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                } else if (mCurrentPage == -1) {
                    // Pull-down: new items go in front of the existing ones, except "推广" items,
                    // which overwrite an existing slot instead of being prepended.
                    List<NewsInfo> tmpNews = new ArrayList<>();
                    upDateList = new ArrayList<>();
                    upDateList.addAll(newsListInfo.getData());
                    List<NewsInfo> tmpSticky = new ArrayList<>();
                    // Example: a 4-item response with promotions at i=1 and i=3 and insertOffset 5
                    // sets index 5, then offset 6 and sets index 6, leaving insertOffset at 9 for
                    // the next short refresh. A response of 6 or more items starts again from 5.
                    if (newsListInfo.getData().size() < 6) {
                        for (int i = 0; i < newsListInfo.getData().size(); i++) {
                            if (newsListInfo.getData().get(i).getTag().equals("推广")) {
                                mNewsDatas.set(insertOffset, newsListInfo.getData().get(i));
                                insertOffset = insertOffset + i;
                                upDateList.remove(newsListInfo.getData().get(i));
                            }
                        }
                    } else {
                        insertOffset = 5;
                        for (int i = 0; i < newsListInfo.getData().size(); i++) {
                            if (newsListInfo.getData().get(i).getTag().equals("推广")) {
                                mNewsDatas.set(insertOffset, newsListInfo.getData().get(i));
                                insertOffset = insertOffset + i;
                                upDateList.remove(newsListInfo.getData().get(i));
                            }
                        }
                    }
                    // Outside "头条", this refresh's "置顶" items are kept out of the new items rather
                    // than prepended.
                    if (!mType.equals("头条")) {
                        for (int i = 0; i < newsListInfo.getData().size(); i++) {
                            if (newsListInfo.getData().get(i).getTag().equals("置顶")) {
                                tmpSticky.add(newsListInfo.getData().get(i));
                                upDateList.remove(newsListInfo.getData().get(i));
                            }
                        }
                    }

                    // The new items are placed before the old list, and mNewsDatas is cleared and
                    // refilled so the adapter keeps the same list object.
                    tmpNews.addAll(upDateList);
                    tmpNews.addAll(mNewsDatas);

                    mNewsDatas.clear();
                    mNewsDatas.addAll(tmpNews);
                    // Strips "置顶" entries from the whole merged list, including older ones, before
                    // "头条" prepends the fresh pinned list.
                    for (Iterator<NewsInfo> iterator = mNewsDatas.iterator(); iterator.hasNext(); ) {
                        NewsInfo tmpNewInfo = iterator.next();
                        if (tmpNewInfo.getTag().equals("置顶")) {
                            iterator.remove();
                        }
                    }

                    // "头条" replaces the pinned list and display mode on every pull-down.
                    if (mType.equals("头条")) {
                        zhiDingList = newsListInfo.getZhiding_articels_list();
                        topset = newsListInfo.getZhiding_set();
                        lastZhiDingList = zhiDingList;
                        //定 置顶
                        if (topset == null || "list".equalsIgnoreCase(topset)) {
                            if (zhiDingList != null && zhiDingList.size() > 0) {
                                mNewsDatas.addAll(0, zhiDingList);
                            }
                        }

                        if (lastZhiDingList != null && lastZhiDingList.size() > 0 && vpZhiding != null) {
                            // Unlike page 0, the carousel here needs topset to be exactly
                            // "carousel" (case-insensitive). A null mode hides it.
                            if (topset != null && topset.equalsIgnoreCase("carousel")) {
                                mZhidingViews = new ArrayList<>();
                                if (lastZhiDingList.size() == 2) {
                                    lastZhiDingList.addAll(lastZhiDingList);
                                }
                                addViews();
                                zhidingAdapter = new ZhidingAdapter(mZhidingViews);
                                vpZhiding.setAdapter(zhidingAdapter);
                                if (mZhidingViews.size() > 1) {
                                    mHandler.removeCallbacks(zhidingRunnable);
                                    mHandler.postDelayed(zhidingRunnable, 6000);
                                }
                                vpZhiding.setVisibility(View.VISIBLE);
                            } else {
                                vpZhiding.setVisibility(View.GONE);
                            }
                        } else {
                            if (vpZhiding != null)
                                vpZhiding.setVisibility(View.GONE);
                        }
                    }

                    // Rebuilt after the merge, so the next request excludes everything now on
                    // screen.
                    mHaveNewID.clear();
                    //取出  已加载出的 新闻ID
                    for (int i = 0; i < mNewsDatas.size(); i++) {
                        mHaveNewID.add(mNewsDatas.get(i).getId());
                    }
                    clickList.clear();
                    hashMap.clear();
                    // getString throws JSONException for an ID that mObj lacks. The exception is
                    // caught, so that ID is simply missing from hashMap, while clickList gets an
                    // empty string for it.
                    for (int i = 0; i < mHaveNewID.size(); i++) {
                        try {
                            clickList.add(mObj.optString(mHaveNewID.get(i)));
                            hashMap.put(mHaveNewID.get(i), mObj.getString(mHaveNewID.get(i)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // keyList mirrors hashMap's keys in HashMap iteration order, which is not the
                    // list order.
                    keyList.clear();
                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                        String key = entry.getKey();
                        keyList.add(key);
                    }

                    // Reuses the adapter built by a page-0 response. -1 is chosen only once
                    // mHaveNewID holds IDs, which happens after an earlier response.
                    mNewsAdapter.notifyDataSetChanged();
                    mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());

                } else {
                    // Load-more appends items as returned and keeps the existing adapter.
                    mNewsDatas.addAll(newsListInfo.getData());
                    mNewsAdapter.notifyDataSetChanged();
                }

                // The second value is the index of the first appended item. For example, 24 items
                // after appending 12 gives 12, and a load-more scrolls there. A pull-down ignores
                // it.
                updateView(isPullDown, mNewsDatas.size() - newsListInfo.getData().size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the refresh indicators are stopped. mCurrentPage keeps the value set by the
                // gesture, so after a failed load-more the next pull-up asks for the page after
                // it.
                error.printStackTrace();
                mRefreshListView.onPullUpRefreshComplete();
                mRefreshListView.onPullDownRefreshComplete();
            }
        }) {
            @Override
            protected Response<NewsListInfo> parseNetworkResponse(NetworkResponse response) {
                try {
                    String json = new String(response.data);
                    responseBody = new String(response.data);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // If the body has no "articles_click_count" object, getJSONObject throws, the
                    // whole response becomes an error and the success listener does not run.
                    mObj = jsonObject.getJSONObject("articles_click_count");
                    NewsListInfo newsListInfo = JSON.parseObject(json, NewsListInfo.class);
                    return Response.success(newsListInfo,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    e.printStackTrace();
                    return Response.error(new VolleyError(response));
                }
            }
        };
        requestQueue.add(youPostRequest);
    }

    /**
     * Builds one carousel page per entry in lastZhiDingList and appends it to mZhidingViews, which
     * the caller must have just created.
     */
    private void addViews() {
        for (int i = 0; i < lastZhiDingList.size(); i++) {
            final View zhiding_view = View.inflate(mContext, R.layout.new_1_item_layout, null);
            TextView tv_title = (TextView) zhiding_view.findViewById(R.id.tv_news_title);
            TextView tv_company = (TextView) zhiding_view.findViewById(R.id.tv_news_company);
            TextView tv_tag = (TextView) zhiding_view.findViewById(R.id.tv_tag);
            ImageView iv_news_logo = (ImageView) zhiding_view.findViewById(R.id.iv_news_logo);
            ImageView iv_play = (ImageView) zhiding_view.findViewById(R.id.iv_play);
            NewsInfo info = lastZhiDingList.get(i);
            if ("单小图".equals(info.getType())) {
                iv_play.setVisibility(View.GONE);
            } else if ("视频".equals(info.getType())) {
                iv_play.setVisibility(View.VISIBLE);
            } else if ("音频".equals(info.getType())) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
            tv_title.setText(info.getTitle());
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(info.getTag());
            String readCount;
            String time;
            // read_count must parse as an int. Above 10000 it is shown in 万 with one decimal
            // rounded up: 12345 gives 1.2345, which becomes "1.3万". Exactly 10000 stays "10000".
            int readcount = Integer.parseInt(info.getRead_count());
            if (readcount > 10000) {
                String count = new BigDecimal(info.getRead_count()).divide(new
                        BigDecimal("10000"), 1, BigDecimal.ROUND_UP).toString() + "万";
                readCount = count;
            } else {
                readCount = new BigDecimal(info.getRead_count()).toString();
            }
            // The value from Tool.getTime2 is treated as seconds and scaled to milliseconds.
            Long betTime = Long.parseLong(Tool.getTime2(info.getTime())) * 1000;
            Long nowTime = System.currentTimeMillis();
            //获取当日零时零分零秒的时间戳
            Long todayTime = (nowTime + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset();

            // Today: under 1 min gives "刚刚", 5 min gives "5分钟前", 1 to 2 h (2 h included) gives
            // "1小时前". Later times today, and times ahead of now, show the first five characters of
            // the hour-and-minute text.
            if (betTime >= todayTime) {
                if (nowTime - betTime >= 0 && nowTime - betTime < (1000 * 60)) {
                    time = "刚刚";
                } else if (nowTime - betTime >= (1000 * 60) && nowTime - betTime < (1000 * 60 * 60)) {
                    time = (nowTime - betTime) / 1000 / 60 + "分钟前";
                } else if (nowTime - betTime >= (1000 * 60 * 60) && nowTime - betTime <= (1000 * 60 * 60 * 2)) {
                    time = "1小时前";
                } else {
                    time = Tool.getHourAndMinute(betTime).substring(0, 5);
                }
            } else {
                // Before today: up to 24 h before midnight gives "昨天" (exactly 24 h matches this
                // first test), up to 48 h gives "前天", and anything older shows the full date.
                if (todayTime - betTime > 0 && todayTime - betTime <= (1000 * 60 * 60 * 24)) {
                    time = "昨天";
                } else if (todayTime - betTime >= (1000 * 60 * 60 * 24) && todayTime - betTime <= (1000 * 60 * 60 * 24 * 2)) {
                    time = "前天";
                } else if (todayTime - betTime > (1000 * 60 * 60 * 24 * 2)) {
                    time = Tool.getDate(betTime);
                } else {
                    time = "";
                }
            }
            // Each pinned item needs at least one preview image, because index 0 is read directly.
            ImageLoader.getInstance().displayImage(info.getPreviewImages().get(0), iv_news_logo, mOptions);
            tv_company.setText(info.getSource() + "　" + readCount + "次浏览" + "　" + time);
            // The click handler reads lastZhiDingList when the click happens, so it uses whatever
            // list the field holds at that moment, at the same index.
            final int finalI = i;
            zhiding_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is written to read history before the detail page opens.
                    DataBaseManager.getInstance().insertReadHistory(lastZhiDingList.get(finalI));
                    Intent intent = new Intent(mContext, NewNewsDetailsWebActivity.class);
                    intent.putExtra("id", lastZhiDingList.get(finalI).getId() + "");
                    intent.putExtra("url", lastZhiDingList.get(finalI).getContent());
                    intent.putExtra("share_icon", lastZhiDingList.get(finalI).getShare_icon());
                    intent.putExtra("share_content", lastZhiDingList.get(finalI).getPreviewContent());
                    intent.putExtra("share_url", lastZhiDingList.get(finalI).getContent_share());
                    intent.putExtra("share_title", lastZhiDingList.get(finalI).getTitle());
                    intent.putExtra("isCollected", lastZhiDingList.get(finalI).isCollectd());
                    mContext.startActivity(intent);
                }
            });
            mZhidingViews.add(zhiding_view);
        }
    }

    /**
     * The pull-down path reports num for this tab, and the load-more path jumps to lastPitch. Both
     * paths then stop both indicators, since either gesture may be the one running.
     */
    private void updateView(Boolean isPullDown, int lastPitch) {
        if (isPullDown) {
            mNewsNum.sendNewsNum(num, mPosition);
        } else {
            mRefreshListView.getRefreshableView().setSelection(lastPitch);
        }
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }

    /**
     * Error path for the column request: shows the network-error toast and stops the indicators.
     */
    private void updateView() {
        ToastManager.getInstance().show(mContext, "网络错误", Toast.LENGTH_SHORT);
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }

    /**
     * 下拉刷新的时候会调用
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        // Once any ID is known, a pull-down becomes a -1 refresh instead of reloading page 0.
        if (mHaveNewID.size() != 0) {
            mCurrentPage = -1;
        } else {
            mCurrentPage = 0;
        }
        initData();
    }

    /**
     * 上拉加载更多的时候会调用
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // After a pull-down, the next load-more asks for page 1. The sequence 0, 1, 2, then a
        // pull-down to -1, then a pull-up gives page 1 again.
        if (mCurrentPage == -1) {
            mCurrentPage = 0;
        }
        mCurrentPage++;
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBannerView() {
        View bannerLayout = View.inflate(mContext, R.layout.banner_layout, null);
        mDotView = (LinearLayout) bannerLayout.findViewById(R.id.ll_dots);
        mBannerPagerView = (ViewPager) bannerLayout.findViewById(R.id.vp_pager);
        vpZhiding = (ViewPager) bannerLayout.findViewById(R.id.vp_zhiding);

        // Returning false leaves the swipe to the ViewPager. DOWN stops auto-advance and drops
        // queued scroll messages. UP and CANCEL restart it after 4000 ms.
        vpZhiding.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.removeCallbacks(zhidingRunnable);
                        zhidingHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(zhidingRunnable);
                        zhidingHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(zhidingRunnable, 4000);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mHandler.removeCallbacks(zhidingRunnable);
                        zhidingHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(zhidingRunnable, 4000);
                        break;
                }

                return false;
            }
        });


        bannerLayout.findViewById(R.id.tv_banner_type);
        mBannerTitleView = (TextView) bannerLayout.findViewById(R.id.tv_banner_title);
        setDotView();
        if (mBannerItemViews.size() > 0) {
            // The start position is the middle of the int range, rounded down to a multiple of the
            // banner count so it maps to banner 0. With 4 banners, 1073741823 becomes 1073741820,
            // and 1073741820 % 4 = 0.
            int mid = Integer.MAX_VALUE / 2;
            mid = mid - mid % mBannerItemViews.size();
            if (mBannerItemViews.size() > 1) {
                mBannerPagerView.setCurrentItem(mid, true);
            } else {
                mBannerPagerView.setCurrentItem(0, true);
            }
            // The list is not empty here, because mBannerItemViews holds one page per banner.
            mBannerTitleView.setText(mBannerDatas.get(0).getTitle());
            mBannerPagerView.setPageTransformer(true, new DepthPageTransformer());
            mDotView.getChildAt(0).setBackgroundResource(R.drawable.dot_select_layout);
            mBannerPagerView.addOnPageChangeListener(this);
            mBannerPagerView.setOnTouchListener(this);
            // The carousel lives inside this header, so it appears on screen only when the header
            // is attached, that is, when banners exist.
            mRefreshListView.getRefreshableView().addHeaderView(bannerLayout);

            if (mBannerItemViews.size() > 1) {
                // The first banner auto-advance comes 4000 ms after setup, and only when there are
                // two or more banners.
                mHandler.postDelayed(mRunnable, 4000);
            }
        }
    }

    /**
     * Implemented by the host. It receives the count of new non-"推广" items after a pull-down and
     * the tab index (pitch is mPosition).
     */
    public interface NewsNum {
        void sendNewsNum(int num, int pitch);
    }

    private void setDotView() {
        // For each banner, appends one dot to mDotView and one image page that is tagged with its
        // index and uses this pager as its touch listener, so touching a banner pauses
        // auto-scroll.
        mBannerItemViews.clear();
        for (int i = 0; i < mBannerDatas.size(); i++) {
            ImageView dotView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(6, 0, 6, 0);
            dotView.setBackgroundResource(R.drawable.dot_unselect_layout);
            mDotView.addView(dotView, params);

            ImageView itemView = new ImageView(mContext);
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnTouchListener(this);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    HomeBannerInfo homeBannerInfo = mBannerDatas.get(position);
                    // The banner type string must parse as an int. Types 2 and 6 open
                    // BannerDetailsActivity with the serialized banner, 3 opens the award page, 4
                    // the web article, and 5 a vote page chosen by status. Other types do nothing.
                    switch (Integer.parseInt(homeBannerInfo.getType())) {
                        case 2:
                            Intent intent = new Intent(mContext, BannerDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", homeBannerInfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            break;
                        case 3:
                            Intent intent1 = new Intent(mContext, AdwardsDetailActivity.class);
                            intent1.putExtra("banner_detail_url", homeBannerInfo.getBanner_detail_url());
                            intent1.putExtra("title", homeBannerInfo.getTitle());
                            intent1.putExtra("banner_id", homeBannerInfo.getId());
                            intent1.putExtra("image_url", homeBannerInfo.getImage_url());
                            intent1.putExtra("type", homeBannerInfo.getType() + "");
                            intent1.putExtra("pre_image", homeBannerInfo.getPre_image());
                            mContext.startActivity(intent1);
                            break;
                        case 4:
                            Intent intent2 = new Intent(mContext, NewNewsDetailsWebActivity.class);
                            intent2.putExtra("id", homeBannerInfo.getId() + "");
                            intent2.putExtra("url", homeBannerInfo.getBanner_detail_url());
                            intent2.putExtra("share_icon", homeBannerInfo.getPre_image());
                            intent2.putExtra("share_content", homeBannerInfo.getTitle());
                            intent2.putExtra("share_url", homeBannerInfo.getBanner_detail_url_article_share());
                            intent2.putExtra("share_title", homeBannerInfo.getTitle());
                            mContext.startActivity(intent2);
                            break;
                        case 5:
                            // mVoteData is null until getVote's response arrives, so a type-5 tap
                            // before then does nothing.
                            if (mVoteData != null) {
                                // Statuses 1 and 2 open the subject detail page. Statuses 3 and 4
                                // open the list page, and 4 also passes the result content.
                                if (mVoteData.getStatus() == 1 || mVoteData.getStatus() == 2) {
                                    Intent intent3 = new Intent(mContext, SubjectDetailActivity.class);
                                    intent3.putExtra("status", mVoteData.getStatus());
                                    intent3.putExtra("url", mVoteData.getUrl());
                                    intent3.putExtra("share_icon", mVoteData.getShare_icon());
                                    intent3.putExtra("comment_Count", mVoteData.getComment_count());
                                    mContext.startActivity(intent3);
                                } else if (mVoteData.getStatus() == 3) {
                                    Intent intent3 = new Intent(mContext, NewVoteSubjectListActivity.class);
                                    intent3.putExtra("status", mVoteData.getStatus());
                                    intent3.putExtra("url", mVoteData.getUrl());
                                    intent3.putExtra("share_icon", mVoteData.getShare_icon());
                                    // Status 3 passes the voting banner stored under its own status.
                                    // Status 4 passes the entry for its own status, the result
                                    // banner.
                                    intent3.putExtra("banner_url", mVoteData.getMap().get(mVoteData.getStatus()));
                                    mContext.startActivity(intent3);
                                } else if (mVoteData.getStatus() == 4) {
                                    Intent intent3 = new Intent(mContext, NewVoteSubjectListActivity.class);
                                    intent3.putExtra("status", mVoteData.getStatus());
                                    intent3.putExtra("url", mVoteData.getUrl());
                                    intent3.putExtra("share_icon", mVoteData.getShare_icon());
                                    intent3.putExtra("result_url", mVoteData.getResult_content());
                                    intent3.putExtra("banner_url", mVoteData.getMap().get(mVoteData.getStatus()));
                                    mContext.startActivity(intent3);
                                }
                            }
                            break;
                        case 6:
                            Intent intent7 = new Intent(mContext, BannerDetailsActivity.class);
                            Bundle bundle7 = new Bundle();
                            bundle7.putSerializable("data", homeBannerInfo);
                            intent7.putExtras(bundle7);
                            mContext.startActivity(intent7);
                            break;
                    }
                }
            });

            ImageLoader.getInstance().displayImage(mBannerDatas.get(i).getImage_url(), itemView, mOptions);
            mBannerItemViews.add(itemView);
        }
        // The adapter is created once and keeps the same list object, so later rebuilds only need
        // a change notification.
        if (mHomeBannerAdapter == null) {
            mHomeBannerAdapter = new HomeBannerAdapter(mBannerItemViews);
            mBannerPagerView.setAdapter(mHomeBannerAdapter);
        } else {
            mHomeBannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the virtual page to a banner index. With 4 banners, page 1073741821 gives 1, which
        // selects dot 1 and title 1.
        position = position % mBannerDatas.size();
        for (int i = 0; i < mDotView.getChildCount(); i++) {
            if (position == i) {
                mDotView.getChildAt(i).setBackgroundResource(R.drawable.dot_select_layout);
                continue;
            }
            mDotView.getChildAt(i).setBackgroundResource(R.drawable.dot_unselect_layout);
        }
        String description = mBannerDatas.get(position).getTitle();
        mBannerTitleView.setText(description);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //视差
    private class DepthPageTransformer implements ViewPager.PageTransformer {
        /**
         * Smallest scale a page reaches as it leaves toward the right.
         */
        private float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);
                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);
                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // At position 0.5: alpha 0.5, translation minus half the page width so the page
                // stays in place, and scale 0.75 + 0.25 × 0.5 = 0.875.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Fetches the vote event for this user. On success it resets stored vote flags if the event
     * changed, saves the response and the user's flags, and updates VoteManager and shared
     * Constants fields. It then builds mVoteData for the banner's vote case. Failures are ignored.
     */
    private void getVote() {
        // Assigned before the request is sent, so the response callback can edit it.
        preferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", SharedPreferencesUtils.getStringData(mContext, "uid", ""));
        EvveNiaApplication.get().getEvveNiaApi().getRollViewBanner(mMap, new Response.Listener<BannerInfo>() {
            @Override
            public void onResponse(BannerInfo bannerInfo) {
                // The map is cleared and refilled on each response, so it always holds only the
                // current event's banners.
                if (map.size() > 0) {
                    map.clear();
                }

                int activity_id = SharedPreferencesUtils.getIntData(mContext, "activity_id", -1);
                // -1 means no event id was stored yet. When the stored id differs from the current
                // event, the per-user vote flags are removed. This runs before the new flags
                // are saved.
                if (activity_id != -1) {
                    //当活动的id与sharepreference中的id不一致  清除一下数据
                    if (Integer.parseInt(bannerInfo.vote_event.getId()) != activity_id) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.remove("is_voted");
                        edit.remove("voted_id");
                        edit.remove("is_sign_vote");
                        edit.apply();
                    }
                }
                // The whole response is stored as JSON under "votelist".
                SharedPreferencesUtils.saveStringData(mContext, "votelist", JSON.toJSONString(bannerInfo));
                if (bannerInfo.user_vote_data != null) {
                    SharedPreferencesUtils.saveStringData(mContext, "is_voted", bannerInfo.user_vote_data.is_voted);
                    SharedPreferencesUtils.saveStringData(mContext, "is_sign_vote", bannerInfo.user_vote_data.is_sign_vote);
                    SharedPreferencesUtils.saveIntData(mContext, "voted_id", bannerInfo.user_vote_data.voted_id);

                }
                VoteManager.getInstance().setVoteData(bannerInfo);

                // Key 0 maps to an empty path, and statuses 1 and 2 share the introduce banner.
                map.put(0, "");
                map.put(1, bannerInfo.vote_event.getIntroduce_banner());
                map.put(2, bannerInfo.vote_event.getIntroduce_banner());
                map.put(3, bannerInfo.vote_event.getVoting_banner());
                map.put(4, bannerInfo.vote_event.getResult_banner());
                // Saved after the comparison above, so the next response is compared against this
                // event's id.
                SharedPreferencesUtils.saveIntData(mContext, "activity_id", Integer.parseInt(bannerInfo.vote_event.getId()));
                // Static fields shared by the whole app are set here as absolute URLs, built by
                // prefixing Constants.url.
                Constants.inrtoduce_banner = Constants.url+bannerInfo.vote_event.getIntroduce_banner();
                Constants.share_icon_url = Constants.url + bannerInfo.vote_event.getShare_icon();
                Constants.inrtoduce = Constants.url+bannerInfo.vote_event.getIntroduce();
                // The comment count is the size of the event's comments list, which must be
                // non-null.
                mVoteData = new BannerBean(map, bannerInfo.vote_event.getIntroduce(), bannerInfo.vote_event.getComments().size(), bannerInfo.vote_event.getShare_icon(), bannerInfo.vote_event.getResult_banner());
                mVoteData.setStatus(bannerInfo.vote_event.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Same pause-and-resume scheme as the carousel, for the banner pager and its image pages.
     * Returning false lets clicks and swipes go on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mRunnable);
                mViewHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mRunnable);
                mViewHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mRunnable, 4000);
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mRunnable);
                mViewHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mRunnable, 4000);
                break;
        }

        return false;
    }

    @Override
    public void sendString(String string) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (mType.equals("专栏")) {
            // On "专栏" the adapter is ZhuanlanAdapter, so its rows are cast to ZhuanlanArticle.
            ZhuanlanBean.ZhuanlanArticle mData = (ZhuanlanBean.ZhuanlanArticle) mRefreshListView.getRefreshableView().getAdapter().getItem(position);
            Intent intent = new Intent(mContext, ArticleListActivity.class);
            intent.putExtra("id", mData.getId());
            intent.putExtra("title", mData.getName());
            mContext.startActivity(intent);
        } else {
            // With the banner header added, the list view's adapter wraps the news adapter and
            // returns null for the header row, so tapping the banner ends here.
            NewsInfo mData = (NewsInfo) mRefreshListView.getRefreshableView().getAdapter().getItem(position);
            if (mData == null) {
                return;
            }

            // Video items open the video page with the first preview image as mediaUrl and
            // media_type "2". Other types open the web detail page. In both cases read history is
            // written after the page starts.
            if (mData.getType().equals("视频")) {
                Intent intent = new Intent(mContext, VideoNewsActivity.class);
                intent.putExtra("mediaUrl", mData.getPreviewImages().get(0));
                intent.putExtra("media_type", "2");
                intent.putExtra("id", mData.getId() + "");
                intent.putExtra("share_icon", mData.getShare_icon());
                intent.putExtra("share_content", mData.getPreviewContent());
                intent.putExtra("share_url", mData.getContent_share());
                intent.putExtra("share_title", mData.getTitle());
                intent.putExtra("isCollected", mData.isCollectd());
                mContext.startActivity(intent);
                DataBaseManager.getInstance().insertReadHistory(mData);
            } else {
                Intent intent = new Intent(mContext, NewNewsDetailsWebActivity.class);
                intent.putExtra("id", mData.getId() + "");
                intent.putExtra("url", mData.getContent());
                intent.putExtra("share_icon", mData.getShare_icon());
                intent.putExtra("share_content", mData.getPreviewContent());
                intent.putExtra("share_url", mData.getContent_share());
                intent.putExtra("share_title", mData.getTitle());
                intent.putExtra("isCollected", mData.isCollectd());
                mContext.startActivity(intent);
                DataBaseManager.getInstance().insertReadHistory(mData);

            }
        }
    }
}
