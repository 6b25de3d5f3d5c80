/*
 * Shows a paged, pull-to-refresh list of recruitment posts and opens a tapped post in a detail
 * screen that can change its collected state. Refresh resets mCurrentPage to 0 while load-more
 * keeps it; initData sends page, user id and stored country id, then replaces or extends the list
 * and advances the page. lastPage holds the page from before each request so a failure can roll
 * back. The tapped position and its collect flag are saved before the detail screen opens and
 * checked against the returned flag.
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

public class FragmentZhaoPin extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.myListView)
    MyListView myListView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommonConvenientAdapter mNewsAdapter;
    private List<ConvenientBean.DataBean> mData;
    /**
     * Page to request next; it grows by one after each successful response.
     */
    private int mCurrentPage;
    private int lastPage;
    View mView;
    Unbinder unbinder;
    int mPos;
    boolean isCollcet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding and listener setup happen only on the first inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_convient, null);
            unbinder = ButterKnife.bind(this, mView);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
        //要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;

    }

    /**
     * 查询招聘信息列表
     */
    private void initData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("page", mCurrentPage + "");
        data.put("user_id", CommonUtils.getUerID());
        // Country falls back to "1" when no CountryId is stored.
        data.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getRecruitments(data, new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean newsBean) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Page 0 means a refresh, so a new adapter replaces the list; later pages append
                // to mData, which the current adapter holds. Example: a refresh loads page 0 and
                // sets mCurrentPage to 1, so the next load-more asks for page 1.
                if (mCurrentPage == 0) {
                    mData = newsBean.getData();
                    mNewsAdapter = new CommonConvenientAdapter(getActivity(), mData);
                    myListView.setAdapter(mNewsAdapter);
                } else {
                    mData.addAll(newsBean.getData());
                    mNewsAdapter.notifyDataSetChanged();
                }
                mCurrentPage++;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // After pages 0 to 2 have loaded mCurrentPage is 3; a failed refresh sets it to 0,
                // and this line puts it back to 3.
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
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 comes from onItemClick; the item at mPos is updated and the list redrawn only
        // when the returned collect flag differs from the one saved on tap.
        if (requestCode == 100) {
            if (data.getBooleanExtra("collect", false) != isCollcet) {
                mData.get(mPos).setCollectd(data.getBooleanExtra("collect", false));
                mNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mPos and isCollcet let onActivityResult find this item and tell whether its collect
        // state changed.
        ConvenientBean.DataBean bean = mData.get(position);
        mPos = position;
        isCollcet = bean.isCollectd();
        Intent intentNewsDetail = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        intentNewsDetail.putExtra("info", bean);
        intentNewsDetail.putExtra("collect_type", "4");//收藏类型
        startActivityForResult(intentNewsDetail, 100);
    }
}
