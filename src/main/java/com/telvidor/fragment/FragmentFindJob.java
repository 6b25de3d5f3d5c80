/*
 * Shows job listings in a SwipeToLoadLayout list. Requests are paged and filtered by the country
 * id stored in preferences, which defaults to 1. The inflated view is kept in mView and reused,
 * and initView sets the layout refreshing so the first load runs through onRefresh. Each response
 * stops both indicators and either swaps in a new list and adapter or appends to the current one.
 * Tapping an item opens its detail page, and if the collect flag comes back changed, that item is
 * updated in place.
 */
package com.telvidor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.CommonConvenientAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.customview.MyListView;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.ConvenientDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

public class FragmentFindJob extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

    private List<ConvenientBean.DataBean> mData;
    private CommonConvenientAdapter mNewsAdapter;
    View mView;
    Unbinder unbinder;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.myListView)
    MyListView myListView;
    private int mCurrentPage; // 当前正在加载的页数
    /**
     * Page saved before each request and restored if the request fails.
     */
    private int lastPage;
    /**
     * Position and collect flag of the last tapped item, compared against the detail screen's
     * result.
     */
    int mPos;
    boolean isCollcet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_convient, null);
            unbinder = ButterKnife.bind(this, mView);

            initView();
        }
        // A view can have only one parent, so the kept view is detached from the container it was
        // last added to before it is returned again.
        ViewGroup p = (ViewGroup) mView.getParent();
        if (p != null) {
            p.removeView(mView);
        }
        return mView;
    }

    private void initData() {

        HashMap map = new HashMap();
        // The page is sent as a string here.
        map.put("page", "" + mCurrentPage);
        map.put("user_id", CommonUtils.getUerID());
        map.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(),
                "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getJob(map, new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean response) {

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (mCurrentPage == 0) {
                    // Page 0 takes the response list itself and builds a new adapter, so any
                    // earlier list is dropped rather than cleared.
                    mData = response.getData();
                    mNewsAdapter = new CommonConvenientAdapter(getActivity(), mData);
                    myListView.setAdapter(mNewsAdapter);
                } else {
                    mData.addAll(response.getData());
                    mNewsAdapter.notifyDataSetChanged();
                }
                // The page moves up after every successful response, empty or not; after page 0 it
                // becomes 1.
                mCurrentPage += 1;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Restores the page saved before the request, so a failed pull-down does not leave
                // paging at 0.
                mCurrentPage = lastPage;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                ToastManager.getInstance().show(getActivity(), "获取数据失败", Toast.LENGTH_SHORT);
            }
        });
    }

    private void initView() {

        myListView.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        myListView.setDividerHeight(1);
        myListView.setHeaderDividersEnabled(false);
        myListView.setVerticalScrollBarEnabled(false);
        myListView.setOnItemClickListener(this);

        // 初始化 SwipeToRefresh
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // 首次加载，通知SwipeToRefresh刷新
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100) {
            if (intent.getBooleanExtra("collect", false) != isCollcet) {
                // Copies the returned collect state into the tapped item, so the row redraws
                // without a reload.
                mData.get(mPos).setCollectd(intent.getBooleanExtra("collect", false));
                mNewsAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConvenientBean.DataBean dataBean = mData.get(position);

        mPos = position;
        isCollcet = dataBean.isCollectd();

        Intent intent = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        // Passes the whole item and collect type 3 to the detail screen; request code 100 routes
        // the result back to onActivityResult.
        intent.putExtra("info", dataBean);
        intent.putExtra("collect_type", "3");
        startActivityForResult(intent, 100);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current page, which already points past the last one loaded.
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
