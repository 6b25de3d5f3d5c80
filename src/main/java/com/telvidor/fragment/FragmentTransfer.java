/*
 * Shows a paged list of transfer entries fetched from the server and opens a detail screen for the
 * tapped entry. Refresh resets mCurrentPage to 0 and load-more keeps it. initData requests that
 * page, replaces the list on page 0 or appends otherwise, then advances the counter, and restores
 * the previous page on failure. The tapped position and its collected state are remembered so the
 * detail screen's result can update that row.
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

public class FragmentTransfer extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

    View mView;
    boolean isCollcet;
    int mPos;
    /**
     * Index of the next page to request; page 0 means the list is rebuilt from scratch.
     */
    private int mCurrentPage;
    Unbinder unbinder;
    private List<ConvenientBean.DataBean> mData;
    private CommonConvenientAdapter mNewsAdapter;
    /**
     * Counter value from before the current request, restored if that request fails.
     */
    private int lastPage;
    @BindView(R.id.myListView)
    MyListView myListView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_convient, null);
            unbinder = ButterKnife.bind(this, mView);
            initView();
        }  //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initData() {
        HashMap myMap = new HashMap<String, Object>();
        // The country falls back to "1" when no CountryId is stored.
        myMap.put("page", "" + mCurrentPage);
        myMap.put("user_id", CommonUtils.getUerID());

        myMap.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getTransfers(myMap,
                new Response.Listener<ConvenientBean>() {
                    @Override
                    public void onResponse(ConvenientBean mBean) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);

                        // Example: after pages 0 and 1 have loaded, the counter is 2; a refresh
                        // sets it to 0, the response replaces mData and the adapter, and the
                        // counter becomes 1.
                        if (mCurrentPage == 0) {
                            mData = mBean.getData();
                            mNewsAdapter = new CommonConvenientAdapter(getActivity(), mData);
                            myListView.setAdapter(mNewsAdapter);
                        } else {
                            mData.addAll(mBean.getData());
                            mNewsAdapter.notifyDataSetChanged();
                        }

                        mCurrentPage++;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Rollback: if that refresh fails, the counter returns to 2, so the next load-more
                // still asks for page 2 of the list on screen.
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
        myListView.setHeaderDividersEnabled(false);//取除顶部分割线
        myListView.setVerticalScrollBarEnabled(false);//滚动条设置不可见
        myListView.setOnItemClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Starts in the refreshing state; since only onRefresh and onLoadMore call initData, the
        // first page is fetched through the refresh callback.
        swipeToLoadLayout.setRefreshing(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches onItemClick; the row at mPos is changed and redrawn only when
        // the detail screen returns a collected flag that differs from the one saved at click
        // time.
        if (requestCode == 100) {
            boolean collect = data.getBooleanExtra("collect", false);
            if (collect != isCollcet) {
                mData.get(mPos).setCollectd(data.getBooleanExtra("collect", false));
                mNewsAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and collected state are kept in fields for onActivityResult; the whole entry
        // goes to the detail screen as "info", along with collect type "5".
        ConvenientBean.DataBean mBean = mData.get(position);
        mPos = position;
        isCollcet = mBean.isCollectd();
        Intent toDetailsIntent = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        toDetailsIntent.putExtra("info", mBean);
        toDetailsIntent.putExtra("collect_type", "5");
        startActivityForResult(toDetailsIntent, 100);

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
