/*
 * Shows a paged list of items fetched from a remote API inside a pull-to-refresh and load-more
 * layout, and opens a detail screen when an item is tapped. onRefresh and onLoadMore both save the
 * current page in lastPage and call initData. A successful response either replaces the list (page
 * 0) or appends to it and then advances mCurrentPage, while a failure restores the saved page.
 * Tapping an item records its position and collected flag, which onActivityResult compares with
 * the flag the detail screen returns. The view is inflated once and reused on later onCreateView
 * calls.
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

public class FragmentSecondMarket extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.myListView)
    MyListView myListView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    View mView;
    /**
     * Zero-based index of the next page to request; it is advanced only after a successful
     * response.
     */
    private int mCurrentPage;
    /**
     * Page index saved before each request and restored on failure, so a failed load neither skips
     * nor resets paging.
     */
    private int lastPage;
    private List<ConvenientBean.DataBean> mData;
    private CommonConvenientAdapter mNewsAdapter;
    /**
     * Collected flag of the tapped item, captured in onItemClick so onActivityResult can detect a
     * change.
     */
    boolean isCollcet;
    /**
     * List position of the tapped item, used in onActivityResult to find the entry to update.
     */
    int mPos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only once; later calls reuse the cached view and its
        // bindings.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_convient, null);
            unbinder = ButterKnife.bind(this, mView);
            initView();
        }
        // The cached view may still be attached to an earlier container, so it is detached before
        // being returned again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The page is sent as a decimal string, so page 2 becomes "2".
        map.put("page", mCurrentPage + "");
        map.put("user_id", CommonUtils.getUerID());
        // The country falls back to "1" when no value has been stored.
        map.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getUsed(map, response -> {
            // Both indicators are stopped because the same request serves refresh and load-more.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // Page 0 means a refresh, so the list and adapter are replaced; otherwise results are
            // appended. For example, after a refresh mCurrentPage is 1, so the next load-more
            // requests page 1 and appends it.
            if (mCurrentPage == 0) {
                mData = response.getData();
                mNewsAdapter = new CommonConvenientAdapter(getActivity(), mData);
                myListView.setAdapter(mNewsAdapter);

            } else {
                mData.addAll(response.getData());
                mNewsAdapter.notifyDataSetChanged();
            }
            mCurrentPage++;
        }, error -> {
            // Example: a refresh from page 3 sets lastPage to 3 and the page to 0, and a failure
            // restores 3.
            mCurrentPage = lastPage;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            ToastManager.getInstance().show(getActivity(), "获取数据失败", Toast.LENGTH_SHORT);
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
        // The layout starts in its refreshing state.
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                // The item is updated and the list redrawn only when the returned flag differs
                // from the one captured at tap time; a missing extra counts as false.
                if (data.getBooleanExtra("collect", false) != isCollcet) {
                    mData.get(mPos).setCollectd(data.getBooleanExtra("collect", false));
                    mNewsAdapter.notifyDataSetChanged();

                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as an index into mData.
        ConvenientBean.DataBean bean = mData.get(position);
        mPos = position;
        isCollcet = bean.isCollectd();
        Intent intent = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        intent.putExtra("info", bean);
        intent.putExtra("collect_type", "6");
        // Request code 100 matches the case handled in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onLoadMore() {
        lastPage = mCurrentPage;
        initData();
    }

    @Override
    public void onRefresh() {
        // A refresh saves the page for failure recovery and then restarts paging from 0.
        lastPage = mCurrentPage;

        mCurrentPage = 0;
        initData();
    }
}
