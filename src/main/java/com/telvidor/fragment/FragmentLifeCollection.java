/*
 * Shows the user's collected items as a paged list with pull-down refresh and pull-up loading.
 * Each pull sets the page to request and calls initData. Its response replaces the list for page 0
 * or appends later pages, then advances mCurrentPage if data came back; on error the page saved in
 * lastPage is restored. Tapping an item opens a travel or restaurant detail screen for a result.
 * On return, the item's collected flag is updated if it changed there.
 */
package com.telvidor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.YoulikesAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RestaurantlDetailActivity;
import com.telvidor.opencard.TravelDetailActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentLifeCollection extends ViewPagerFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * The next page to request, starting at 0; it advances only after a response that carries
     * data.
     */
    int mCurrentPage;
    /**
     * Collected flag of the item tapped last, compared with the flag the detail screen returns.
     */
    boolean isCollcet;
    /**
     * Page value from before the current request, put back if that request fails.
     */
    int lastPage;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    YoulikesAdapter mAdapter;
    private List<TravelInfo.DataBean> mList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Adapter position of the item tapped last, used to update that entry on return.
     */
    int mPos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class keeps rootView across view recreations, so setup runs once. Binding is
        // still redone every time because onDestroyView unbinds, which sets lvResult to null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initView() {
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        mAdapter = new YoulikesAdapter(getActivity(), mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        lvResult.setOnRefreshListener(this);
        // initData is only reached through the refresh callbacks, so this programmatic pull-down
        // refresh is what starts the first load.
        lvResult.doPullRefreshing(true, 500);
    }


    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", CommonUtils.getUerID());
        params.put("page", mCurrentPage + "");

        // Coordinates default to "0" when none have been stored.
        params.put("lat", SharedPreferencesUtils.getNoClearStringData(getActivity(), "latitude", "0"));
        params.put("lon", SharedPreferencesUtils.getNoClearStringData(getActivity(), "longitude", "0"));
        EvveNiaApplication.get().getEvveNiaApi().getGroupCollection(params, new Response.Listener<TravelInfo>() {
            @Override
            public void onResponse(TravelInfo response) {
                // Page 0 replaces the list only when result is true. Later pages are appended
                // only when result is true and data is present.
                if (mCurrentPage == 0) {
                    if (response.isResult()) {
                        mList.clear();
                        mList.addAll(response.getData());
                        if (mAdapter == null) {
                            mAdapter = new YoulikesAdapter(getActivity(), mList);
                            lvResult.getRefreshableView().setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (response.isResult() && response.getData() != null) {
                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
                if (lvResult != null) {
                    lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                }
                // Example: page 0 returns 10 items, so mCurrentPage becomes 1 and the next pull-up
                // asks for page 1. An empty page leaves the counter unchanged, so another pull-up
                // asks for the same page again.
                if (response.getData() != null && response.getData().size() > 0) {
                    mCurrentPage++;
                }

                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // For a pull-down this undoes the reset to 0, so the next pull-up continues from
                // where paging stood before the failed refresh.
                mCurrentPage = lastPage;
                setComplete();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TravelInfo.DataBean dataBean = (TravelInfo.DataBean) parent.getAdapter().getItem(position);
        isCollcet = dataBean.isCollectd();

        mPos = position;
        String type = dataBean.getItem_cotegory();
        // A missing category is treated as "2" and opens the restaurant screen; any value other
        // than "1" or "2" opens nothing.
        if (type == null) type = "2";
        switch (type) {
            case "1":
                Intent intent = new Intent(getActivity(), TravelDetailActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("collect_type", dataBean.getItem_cotegory());
                bundle.putSerializable("detail", dataBean);
                intent.putExtras(bundle);
                // Both branches use request code 100, which onActivityResult matches to apply the
                // returned collected state.
                startActivityForResult(intent, 100);
                break;

            case "2":
                Intent intentRestaurantl = new Intent(getActivity(), RestaurantlDetailActivity.class);
                Bundle bundleTravel = new Bundle();
                intentRestaurantl.putExtra("collect_type", dataBean.getItem_cotegory());
                bundleTravel.putSerializable("detail", dataBean);
                intentRestaurantl.putExtras(bundleTravel);
                startActivityForResult(intentRestaurantl, 100);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // The detail screen's "collect" extra, false by default, is compared with the state
            // recorded at tap time; the list entry is rewritten and redrawn only when they differ.
            boolean isList = data.getBooleanExtra("collect", false);
            if (isList != isCollcet) {
                mList.get(mPos).setCollectd(data.getBooleanExtra("collect", false));
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Ends both the pull-up and the pull-down indicator, since either gesture may have started the
     * request. lvResult is null once the view is unbound, so a late response does nothing here.
     */
    private void setComplete() {
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The current page is saved before the reset to 0, so a failed refresh can restore it.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests mCurrentPage as it stands, which is the page after the last one that returned
        // data.
        lastPage = mCurrentPage;
        initData();
    }

}
