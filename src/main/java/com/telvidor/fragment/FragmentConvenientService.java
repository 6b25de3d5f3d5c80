/*
 * Shows a pull-to-refresh, load-more list of convenience-service entries fetched page by page from
 * the application API, and opens a detail screen for a tapped entry. The view is inflated once and
 * reused. initView wires the list and swipe layout to this fragment and puts the layout into the
 * refreshing state. onRefresh and onLoadMore both save the page in lastPage and call initData: a
 * success on page 0 replaces the list, a later page appends, and every success advances
 * mCurrentPage, while a failure restores lastPage. A tap records the row and its collect flag so
 * onActivityResult can update that row if the detail screen returns a different flag.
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
import java.util.Map;

public class FragmentConvenientService extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.myListView)
    MyListView myListView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    /**
     * Collect flag of the tapped entry when it was opened, compared against the flag the detail
     * screen returns.
     */
    boolean isCollcet;
    /**
     * Kept across view re-creation so the list and its loaded rows survive.
     */
    View mView;
    int mPos;
    private CommonConvenientAdapter mNewsAdapter;
    private List<ConvenientBean.DataBean> mData;
    /**
     * Next page to request; starts at 0 and rises by one after each successful response.
     */
    private int mCurrentPage;
    /**
     * Page value before the latest refresh or load-more, put back on error so a failed request
     * neither skips a page nor leaves paging reset to 0.
     */
    private int lastPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and bind only on the first call; later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_convient, null);
            unbinder = ButterKnife.bind(this, mView);
            initView();
        }
        // A reused view may still be attached to its previous container, and returning it with a
        // parent would make the new container throw IllegalStateException when adding it.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initData() {
        // The country id falls back to "1" when none is stored; page is sent as a decimal string,
        // e.g. "2" after two successful loads.
        Map<String, String> map = new HashMap();
        map.put("page", mCurrentPage + "");
        map.put("user_id", CommonUtils.getUerID());
        map.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getConvenients(map, new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean response) {
                // Both indicators are cleared, whichever action started the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

                // Page 0 is a refresh, so the list and adapter are replaced and stale rows are
                // dropped; appending to later pages needs the mData and mNewsAdapter created by an
                // earlier page-0 success.
                if (mCurrentPage == 0) {
                    mData = response.getData();
                    mNewsAdapter = new CommonConvenientAdapter(getActivity(), mData);
                    myListView.setAdapter(mNewsAdapter);
                } else {
                    mData.addAll(response.getData());
                    mNewsAdapter.notifyDataSetChanged();
                }
                // Example: a refresh sets the page to 0, the response fills the list and the page
                // becomes 1, so the next load-more asks for page 1.
                mCurrentPage++;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Example: a refresh made while on page 3 resets the page to 0; if it fails, the
                // page returns to 3, so paging continues as before.
                mCurrentPage = lastPage;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                ToastManager.getInstance().show(getActivity(), "获取数据失败", Toast.LENGTH_SHORT);
            }
        });
    }

    private void initView() {

        myListView.setDivider(getResources()

                .getDrawable(R.drawable.list_item_divider));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches onItemClick; the row at mPos is updated only when the returned
        // collect flag differs from the one captured at tap time.
        if (requestCode == 100) {
            if (data.getBooleanExtra("collect", false) != isCollcet) {
                mData.get(mPos).setCollectd(data.getBooleanExtra("collect", false));
                mNewsAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as an index into mData and saved in mPos for
        // onActivityResult.
        ConvenientBean.DataBean infoBean = mData.get(position);
        mPos = position;
        isCollcet = infoBean.isCollectd();
        Intent intent = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        intent.putExtra("info", infoBean);
        intent.putExtra("collect_type", "7");
        startActivityForResult(intent, 100);
    }


    @Override
    public void onLoadMore() {
        // Load-more requests the current page without resetting it.
        lastPage = mCurrentPage;
        initData();
    }

    @Override
    public void onRefresh() {
        lastPage = mCurrentPage;
        // Resetting to 0 makes the response replace the data instead of appending.
        mCurrentPage = 0;
        initData();
    }
}
