/*
 * Builds a scrolling home feed: a pull-to-refresh list of recommended items, topped by a header
 * that holds an auto-advancing banner carousel and a paged grid of ten category shortcuts.
 * onCreateView inflates the layout once and keeps it. initView wires the city popup and the
 * refresh listener, then starts the first refresh; each refresh calls initData, which loads the
 * banners on first use and requests one page of items using the static Constants.CITY code. The
 * banner pages, their dot indicators and the timer runnable share mBannerDatas, mOriginalDatas and
 * mBannerItemViews, so setDotView runs before initBannerView positions the pager. Touching the
 * banner pauses the timer, and onDestroyView stops it.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.AitaoOhterGridAdapter;
import com.telvidor.adapter.HomeBannerAdapter;
import com.telvidor.adapter.MapCityAdapter;
import com.telvidor.adapter.MyViewPagerAdapter;
import com.telvidor.adapter.YoulikesAdapter;
import com.telvidor.aitao.BargainDetailsActivity;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AitaoOtherBean;
import com.telvidor.bean.RecommenHotBean;
import com.telvidor.bean.TravelInfo;
import com.telvidor.bean.entity;
import com.telvidor.customview.DepthPageTransformer;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.AiTaoMapActivity1;
import com.telvidor.opencard.NewSearchActivity;
import com.telvidor.opencard.PublishActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RestaurantlDetailActivity;
import com.telvidor.opencard.TravelDetailActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as item listener for the feed, page and touch listener for the banner pager, and click
 * listener for the toolbar views; onClick tells those views apart by id.
 */
public class FragMentPageAiTaoNew extends Fragment implements AdapterView.OnItemClickListener  ,ViewPager.OnPageChangeListener, View.OnTouchListener ,View.OnClickListener{


    PopupWindow cityPopup;
    LinearLayout llCity, llHomeSearch,ll_publish;
    PullToRefreshListView lvPage;
    ListView mContetnListView;
    MapCityAdapter mapCityAdapter;
    YoulikesAdapter mAdapter;
    private List<AitaoOtherBean> listDatas;
    private List<entity> cityList;
    View convertView;
    View mView;
    TextView tvCity;
    FrameLayout flMap;
    ListView lv_city;
    View convertView1;
    private String mCityName;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call and kept in mView, so returning to this
        // fragment reuses the loaded list and banner instead of inflating and requesting again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_aitao_new, null);
            lvPage = (PullToRefreshListView) mView.findViewById(R.id.lv_page);
            llCity = (LinearLayout) mView.findViewById(R.id.ll_city);
            tvCity = (TextView) mView.findViewById(R.id.tv_city);
            flMap = (FrameLayout) mView.findViewById(R.id.fl_map);
            // The stored city name picks the initial city code in initView, so it is read before
            // initView runs.
            mCityName = DataBaseManager.getInstance().getCityName();
            // 头布局
            convertView1 = View.inflate(getActivity(), R.layout.aitao_other_function2, null);
            mBannerView = (LinearLayout) convertView1.findViewById(R.id.mBannerView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
            // Banner width is the screen width minus 30dp, and the height keeps a 1.72 to 1 ratio;
            // on a 1080px screen at density 3, 30dp is 90px, giving 990 by 575 pixels.
            params.width = CommonUtils.getMetrics(getActivity()).widthPixels - Tool.dp2px(getActivity(), 10 + 10 + 5 + 5);
            params.height = (int) ((CommonUtils.getMetrics(getActivity()).widthPixels - Tool.dp2px(getActivity(), 10 + 10 + 5 + 5)) / 1.72);
            params.setMargins(Tool.dp2px(getActivity(), 16),Tool.dp2px(getActivity(), 16),Tool.dp2px(getActivity(), 16),Tool.dp2px(getActivity(), 16));
            mBannerView.setLayoutParams(params);
            mDotView = (LinearLayout) mBannerView.findViewById(R.id.ll_dots);
            mBannerPagerView = (ViewPager) mBannerView.findViewById(R.id.vp_pager);
            mBannerView.findViewById(R.id.tv_banner_type);
            mBannerTitleView = (TextView) mBannerView.findViewById(R.id.tv_banner_title);

            viewpager = (ViewPager) convertView1.findViewById(R.id.viewpager);
            points = (LinearLayout) convertView1.findViewById(R.id.points);
            // initType runs only after viewpager and points are found, because initTypeData fills
            // both.
            initType();


            lvPage.setPullLoadEnabled(true);
            lvPage.setPullRefreshEnabled(true);

            mContetnListView = lvPage.getRefreshableView();
            mContetnListView.setDivider(getActivity().getResources().getDrawable(R.color.layout_bg_color));
            mContetnListView.setDividerHeight(Tool.dp2px(getActivity(), 1));
            mContetnListView.setVerticalScrollBarEnabled(false);
            // The header becomes list position 0, so onItemClick shifts feed positions by one.
            mContetnListView.addHeaderView(convertView1);
            mContetnListView.setOnItemClickListener(this);
            initView();
        }


        // A cached view may still be attached to the container of an earlier view instance, and a
        // view can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Restarts the carousel timer when the view comes back; removing first leaves at most one
        // pending runnable, so the loop never runs twice at once.
        if (mBannerItemViews.size() > 1) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 4000);
        }

        // The status bar gets a white colour and dark icons only on Lollipop and later;
        // onDestroyView releases ImmersionBar on the same versions.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            ImmersionBar.with(this)
                    .statusBarColor(com.luck.picture.lib.R.color.white)//状态栏颜色，不写默认透明色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();

        }
        return mView;
    }



    // 专题功能条目
    ViewPager viewpager;
    /**
     * Number of grid pages needed to show every category entry at eight per page.
     */
    private int totalPage; // 总的页数
    /**
     * One dot per grid page; the array index equals the page index.
     */
    ImageView[] ivPoints; // 页码指示点
    LinearLayout points;
    private List<View> viewPagerList;

    /**
     * Pairs each title with the image at the same index, so mImages is read up to mTitles.length
     * and must be at least that long.
     */
    private void initType() {
        listDatas = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            listDatas.add(new AitaoOtherBean(getActivity(), mTitles[i], mImages[i]));
        }
        initTypeData();
    }


    private void initTypeData() {
        // With ten entries, ceil(10 / 8) gives 2 pages; each grid adapter receives the full list,
        // its page index and the page size 8.
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / 8);
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) View.inflate(getActivity(), R.layout.item_gridview, null);
            gridView.setAdapter(new AitaoOhterGridAdapter(getActivity(), listDatas, i, 8));
            viewPagerList.add(gridView);
        }
        viewpager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(getActivity());
            // The first dot starts selected because the pager opens on page 0.
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.dot_select_layout);
            } else {
                ivPoints[i].setImageResource(R.drawable.dot_unselect_layout_black);
            }
            ivPoints[i].setPadding(8, 8, 8, 8);
            points.addView(ivPoints[i]);
        }


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repaints every dot so that only the one matching the new page shows as selected.
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.dot_select_layout);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.dot_unselect_layout_black);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Wires the toolbar clicks, builds the city popup, chooses the initial city code and starts
     * the first refresh. onResume calls it again after a country change, which rebuilds cityList
     * and the popup from scratch.
     */
    private void initView() {
        ll_publish = (LinearLayout) mView.findViewById(R.id.ll_publish);
        llHomeSearch = (LinearLayout) mView.findViewById(R.id.ll_homeSearch);
        ll_publish.setOnClickListener(this);
        flMap.setOnClickListener(this);
        llCity.setOnClickListener(this);
        llHomeSearch.setOnClickListener(this);
        cityList = new ArrayList<>();
        // -1 means no city in the popup has been picked yet; setCityItemColor checks it to know
        // whether an earlier selection exists.
        currentIndex = -1;
        // Entry 0 is always the no-filter option, matching code "1" in the popup click handler.
        cityList.add(new entity("不限城市", "0"));

        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.city_popup, null);
        cityPopup = new PopupWindow(convertView, Tool.dp2px(getActivity(), 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable with a non-null background lets a touch outside the popup, or the back
        // key, dismiss it.
        cityPopup.setFocusable(true);
        // The stored country name decides which cities are offered; with no stored value the first
        // case is taken. A name matching neither case leaves Constants.CITY and the city label
        // unchanged.
        String CountryId = SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryName", "西班牙");
        switch (CountryId) {
            case "西班牙":
                cityList.add(new entity("马德里", "0"));
                cityList.add(new entity("巴塞罗那", "0"));

                // Maps the stored city name to a code: "2" for the first city, "3" for the second
                // city or either of its alternate names, and "1" otherwise, meaning no filter.
                if ("马德里".equals(mCityName)) {
                    Constants.CITY = "2";
                    tvCity.setText("马德里");
                } else if ("巴塞罗那".equals(mCityName)
                        || "巴达洛纳".equals(mCityName)
                        || "巴塞罗纳".equals(mCityName)) {
                    Constants.CITY = "3";
                    tvCity.setText("巴塞罗那");
                } else {
                    tvCity.setText("不限城市");
                    Constants.CITY = "1";
                }
                break;
            // This country offers no city entries besides the no-filter option.
            case "北欧":
                Constants.CITY = "1";
                tvCity.setText("不限城市");
                break;
        }

        lv_city = (ListView) convertView.findViewById(R.id.lv_city);
        mapCityAdapter = new MapCityAdapter(cityList, getActivity());
        lv_city.setAdapter(mapCityAdapter);
        lv_city.setDividerHeight(0);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup index picks both the label and the city code: 0 gives "1", 1 gives "2"
                // and 2 gives "3". Each choice triggers a pull-down refresh, so the feed reloads
                // with the new code.
                tvCity.setText(cityList.get(i).getContent());
                setCityItemColor(i);
                switch (i) {
                    case 0:
                        //  "全部城市"
                        Constants.CITY = "1";
                        lvPage.doPullRefreshing(true, 500);
                        break;
                    case 1:
                        // "马德里"
                        Constants.CITY = "2";
                        lvPage.doPullRefreshing(true, 500);
                        break;
                    case 2:
                        // "巴塞罗那"
                        Constants.CITY = "3";
                        lvPage.doPullRefreshing(true, 500);
                        break;
                }
            }
        });
        lvPage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
                // Pull-down restarts from page 0, which makes initData replace the list rather
                // than append to it.
                mPage = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { // 上拉加载
                // Pull-up requests the next page; the error path in initData undoes this
                // increment.
                mPage++;
                initData();
            }
        });

        mAdapter = new YoulikesAdapter(getActivity(), mList);
        mContetnListView.setAdapter(mAdapter);
        // Starts the first load by simulating a pull-down, which resets mPage to 0 and calls
        // initData.
        lvPage.doPullRefreshing(true, 500);
    }

    private void initData() {
        // Banners are fetched on the first feed load, and again after onResume clears
        // mBannerItemViews; once banner views exist, later refreshes leave them alone. A failed
        // banner request leaves the list empty, so the next refresh tries again.
        if (mBannerItemViews.size() <= 0) {
            initBanner();
        }

        Map<String, String> params = new HashMap<>();

        // Constants.CITY is a static value set by initView and by the city popup, so the code
        // chosen last is the one sent here.
        params.put("city", Constants.CITY);
        params.put("page", "" + mPage);
        params.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        params.put("lat", SharedPreferencesUtils.getNoClearStringData(getActivity(), "latitude", "0"));
        params.put("lon", SharedPreferencesUtils.getNoClearStringData(getActivity(), "longitude", "0"));
        params.put("user_id", CommonUtils.getUerID());
        EvveNiaApplication.get().getEvveNiaApi().getYoulikes(params, new Response.Listener<TravelInfo>() {
            @Override
            public void onResponse(TravelInfo bean) {
                // Page 0 replaces the list and stamps the refresh time; later pages append. A null
                // data field gives an empty list on refresh and no change on load-more.
                if (mPage == 0) {
                    mList.clear();
                    if (bean.getData() != null) {
                        mList.addAll(bean.getData());
                    }
                    lvPage.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                    if (mAdapter == null) {
                        mAdapter = new YoulikesAdapter(getActivity(), mList);
                        mContetnListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (bean.getData() != null) {
                        mList.addAll(bean.getData());
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Both pull directions are ended whichever one started, so the header and footer
                // spinners both stop.
                setComplete();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls the page back so the next pull-up asks for the same page again. For
                // example, mPage 2 becomes 3 on pull-up, the request fails, and it returns to 2.
                // Page 0 stays at 0.
                if (mPage > 0) {
                    mPage--;
                }
                setComplete();
            }
        });
    }


    private void initBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getRecommendHotItems(params, new Response.Listener<RecommenHotBean>() {
            @Override
            public void onResponse(RecommenHotBean recommenHotBean) {
                // setDotView may extend mBannerDatas, so mOriginalDatas keeps a separate copy
                // whose size is the real banner count, used for the dots and for wrapping
                // positions.
                mBannerDatas = recommenHotBean.getBanners();
                mOriginalDatas = new ArrayList<>();
                if (recommenHotBean.getBanners() != null) {
                    mOriginalDatas.addAll(recommenHotBean.getBanners());
                }
                // The carousel is shown only when the result flag is set and at least one banner
                // arrived; a failed result or a null list leaves the visibility as it was.
                if (recommenHotBean.isResult() && recommenHotBean.getBanners() != null) {
                    if (recommenHotBean.getBanners().size() > 0) {
                        mBannerView.setVisibility(View.VISIBLE);
                        initBannerView();
                    } else {
                        mBannerView.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBannerView() {

        setDotView();
        if (mBannerItemViews.size() > 0) {
            // The pager starts near the middle of the int range, at an index that is a multiple of
            // the page count, so position % count is 0 and the first banner shows with room to
            // scroll both ways. With 4 pages, half the maximum is 1073741823, its remainder by 4
            // is 3, and the start is 1073741820.
            int mHalfMax = Integer.MAX_VALUE / 2;
            int mStartItem = mHalfMax - mHalfMax % mBannerItemViews.size();
            if (mBannerItemViews.size() > 1) {
                mBannerPagerView.setCurrentItem(mStartItem, true);
            } else {
                // A single banner stays at index 0, and the timer is not started.
                mBannerPagerView.setCurrentItem(0, true);
            }
            mBannerTitleView.setText(mBannerDatas.get(0).getTitle());
            mBannerPagerView.setPageTransformer(true, new DepthPageTransformer());
            mDotView.getChildAt(0).setBackgroundResource(R.drawable.dot_select_layout);

            // Removing before adding keeps a single listener registration when the banner is
            // rebuilt after a country change.
            mBannerPagerView.removeOnPageChangeListener(this);
            mBannerPagerView.addOnPageChangeListener(this);
            mBannerPagerView.setOnTouchListener(this);

            if (mBannerItemViews.size() > 1) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 4000);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setDotView() {
        // 一进去的时候我们应该先清空一下原来
        mBannerItemViews.clear();
        mDotView.removeAllViews();
        // With exactly two banners the list is doubled to four pages (A, B, A, B). The dots are
        // still counted from mOriginalDatas, so two dots show, and onPageSelected folds the
        // position back using the original size.
        if (mBannerDatas.size() == 2) {
            mBannerDatas.addAll(mBannerDatas);
        }
        // Dots follow the real banner count, not the possibly doubled page list.
        for (int i = 0; i < mOriginalDatas.size(); i++) {
            ImageView view = new ImageView(getActivity());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(6, 0, 6, 0);
            view.setBackgroundResource(R.drawable.dot_unselect_layout);
            mDotView.addView(view, param);
        }


        //开始添加点击的View
        for (int i = 0; i < mBannerDatas.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each image also gets the touch listener, so touching the image pauses and restarts
            // the timer just as touching the pager does.
            imageView.setOnTouchListener(this);
            // The tag stores the index into mBannerDatas that the click handler reads back.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) view.getTag();
                    // Category "18" opens BargainDetailsActivity and any other category opens
                    // CustormersDetailActivity; both receive the item id as "id".
                    if (mBannerDatas.get(position).getItem_category().equals("18")) {
                        Intent intent = new Intent(getActivity(), BargainDetailsActivity.class);
                        intent.putExtra("id", mBannerDatas.get(position).getItem_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CustormersDetailActivity.class);
                        intent.putExtra("id", mBannerDatas.get(position).getItem_id());
                        startActivity(intent);
                    }

                }
            });
            ImageLoader.getInstance().displayImage(mBannerDatas.get(i).getImage_url(), imageView, CommonUtils.getOptions());
            mBannerItemViews.add(imageView);

        }


        // After the first build the existing adapter is only told that its data changed.
        if (mHomeBannerAdapter == null) {
            mHomeBannerAdapter = new HomeBannerAdapter(mBannerItemViews);
            mBannerPagerView.setAdapter(mHomeBannerAdapter);
        } else {
            mHomeBannerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called from both the success and the error path of initData.
     */
    private void setComplete() {
        lvPage.onPullUpRefreshComplete();
        lvPage.onPullDownRefreshComplete();
    }



    //一级页面销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the carousel loop and drops any queued page change, so neither touches the pager
        // after the view is gone. mView is kept, and onCreateView restarts the timer when the view
        // is reused.
        mHandler.removeCallbacks(mRunnable);
        mViewHandler.removeCallbacksAndMessages(null);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (ImmersionBar.with(this) != null){
                ImmersionBar.with(this).destroy();
            }
        }
    }




    /**
     * Feed items shown by the adapter; page 0 responses replace them and later pages append.
     */
    private List<TravelInfo.DataBean> mList = new ArrayList<>();
    /**
     * Zero-based page index sent as the "page" parameter.
     */
    int mPage = 0;
    /**
     * Collect state of the item opened last, compared with the returned result to skip needless
     * redraws.
     */
    boolean isCollcet;
    /**
     * List index of the item opened last, which onActivityResult updates.
     */
    int mPos;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header view, so clicks on it are ignored and feed positions map to
        // mList index position - 1.
        if (position < 1) {
            return;
        }
        final TravelInfo.DataBean itemBean = mList.get(position - 1);
        isCollcet = itemBean.isCollectd();
        mPos = position -1;
        // Category "1" opens TravelDetailActivity and "2" opens RestaurantlDetailActivity; both
        // pass the item as a serializable extra and use request code 100. Other categories do
        // nothing.
        switch (itemBean.getItem_cotegory()) {
            case "1":
                Intent intent_res = new Intent(getActivity(), TravelDetailActivity.class);
                Bundle bundle_res = new Bundle();
                intent_res.putExtra("collect_type", itemBean.getItem_cotegory());
                bundle_res.putSerializable("detail", itemBean);
                intent_res.putExtras(bundle_res);
                startActivityForResult(intent_res, 100);
                break;
            case "2":
                Intent intent_tra = new Intent(getActivity(), RestaurantlDetailActivity.class);
                Bundle bundle_tra = new Bundle();
                intent_tra.putExtra("collect_type", itemBean.getItem_cotegory());
                bundle_tra.putSerializable("detail", itemBean);
                intent_tra.putExtras(bundle_tra);
                startActivityForResult(intent_tra, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                // Updates the item only when the detail screen returned a collect flag different
                // from the one saved when it opened; a missing extra counts as false.
                if (data != null && data.getBooleanExtra("collect", false) != isCollcet) {
                    mList.get(mPos).setCollectd(data
                            .getBooleanExtra("collect", false));
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    // 城市选择
    private int currentIndex = -1;
    /**
     * Clears every tag to "0", marks the picked row "1" and remembers it in currentIndex, then
     * redraws the list and closes the popup. Picking the same row again just marks it again; a
     * position outside the list leaves every tag "0" and currentIndex unchanged.
     */
    private void setCityItemColor(int position) {
        for (int i = 0; i < cityList.size(); i++) {
            cityList.get(i).setTag("0");
        }
        if (position != currentIndex) {
            if (position < cityList.size()) {
                if (currentIndex != -1) {
                    cityList.get(position).setTag("1");
                    cityList.get(currentIndex).setTag("0");
                } else {
                    cityList.get(position).setTag("1");
                }
                currentIndex = position;
            }
        } else {
            cityList.get(position).setTag("1");
        }
        mapCityAdapter.notifyDataSetChanged();
        cityPopup.dismiss();
    }


    // 轮播图变量区
    LinearLayout mBannerView;
    /**
     * Banner entries behind the pages; this is the doubled list when the server returned two.
     */
    private List<RecommenHotBean.BannersBean> mBannerDatas;
    private List<RecommenHotBean.BannersBean> mOriginalDatas;
    /**
     * Pages of the carousel; an empty list means banners still need loading.
     */
    private List<ImageView> mBannerItemViews = new ArrayList<>();
    LinearLayout mDotView;
    ViewPager mBannerPagerView;
    TextView mBannerTitleView;
    HomeBannerAdapter mHomeBannerAdapter;

    /**
     * The two arrays are parallel: title i uses image i.
     */
    private int[] mImages = new int[]{R.drawable.life_01, R.drawable.life_02, R.drawable.life_03, R.drawable.life_11, R.drawable.life_05, R.drawable.life_06, R.drawable.life_10, R.drawable.life_08, R.drawable.life_07, R.drawable.life_09};
    private String[] mTitles = new String[]{"旅游出行", "餐馆美食", "在线商城", "砍价活动", "工作机会", "求职简历", "租房信息", "旺铺转让", "二手市场", "便民服务"};

    @Override
    public void onResume() {
        super.onResume();

        // When the application-level ChangeCountry flag is set, the fragment rebuilds: clearing
        // the banner views makes the next initData fetch banners again, and initView reruns the
        // city setup and the refresh. The flag is then cleared so later resumes skip this.
        if (EvveNiaApplication.ChangeCountry) {
            mBannerItemViews.clear();
            mBannerDatas = new ArrayList<>();
            initView();
            EvveNiaApplication.ChangeCountry = false;
        }
    }

    /**
     * 这个是监听滑动后出现的page —— 滑动后改变小圆点的选中状态
     */
    @Override
    public void onPageSelected(int position) {
        // Folds the large pager position back to a banner index; with 3 banners, position
        // 1073741824 gives 1073741824 % 3 = 1, the second dot.
        int newPosition = position % mOriginalDatas.size();
        for (int i = 0;i<mDotView.getChildCount();i++){
            if(newPosition == i){
                mDotView.getChildAt(i).setBackgroundResource(R.drawable.dot_select_layout);
            }else{
                mDotView.getChildAt(i).setBackgroundResource(R.drawable.dot_unselect_layout);
            }

        }
        // When two banners were doubled, the folded index is 0 or 1, and those are also the first
        // two entries of the doubled list.
        mBannerTitleView.setText(mBannerDatas.get(newPosition).getTitle());

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * mHandler runs the auto-scroll loop, and mViewHandler applies each page change.
     */
    private Handler mHandler = new Handler();
    private Handler mViewHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // msg.what carries the target page index rather than a message type.
            mBannerPagerView.setCurrentItem(msg.what, true);
            super.dispatchMessage(msg);
        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself first, so after its first 4-second delay the loop keeps
            // running every 3 seconds until removeCallbacks stops it.
            mHandler.postDelayed(mRunnable, 3000);
            // Advances one page only when there is more than one banner.
            if (mBannerDatas.size() > 1) {
                mViewHandler.sendEmptyMessage(mBannerPagerView.getCurrentItem() + 1);
            }
        }
    };

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Down pauses auto-scroll and drops queued page changes; up or cancel restarts it after 4
        // seconds; move does nothing.
        switch (motionEvent.getAction()) {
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
        // Returning false leaves the event unconsumed, so the pager still swipes and the banner
        // images still receive clicks.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                // The city label toggles the popup below itself.
                if (cityPopup.isShowing()) {
                    cityPopup.dismiss();
                } else {
                    cityPopup.showAsDropDown(llCity);
                }
                break;
            case R.id.fl_map:
                startActivity(new Intent(getActivity(), AiTaoMapActivity1.class));
                break;
            case R.id.ll_homeSearch:
                Intent intent = new Intent(getActivity(), NewSearchActivity.class);
                intent.putExtra("from", "AitaoFragment");
                startActivity(intent);
                break;
            case R.id.ll_publish:
                startActivity(new Intent(getActivity(), PublishActivity.class));
                break;
            default:
                break;
        }
    }
}
