/*
 * Runs a keyword search through getReviewLifeSearch whenever this pager fragment becomes visible,
 * and lists the TravelInfo rows in a pull-to-refresh list with pulling turned off. onCreateView
 * inflates the layout and initView wires the list; onFragmentVisibleChange(true) then calls
 * initData, which reads the activity's et_search box, records the keyword, hides the keyboard and
 * sends the request. Each successful response builds a new ContentAdapter over the returned data.
 * A row click reads its item back from that adapter to choose a detail screen. Callbacks check
 * lvResult for null because unbinding clears it when the view is destroyed.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.ContentAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RestaurantlDetailActivity;
import com.telvidor.opencard.TravelDetailActivity;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class FragmentAuditeLifeSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    /**
     * Replaced by a fresh binding on every onCreateView and unbound in onDestroyView.
     */
    Unbinder unbinder;

    ContentAdapter mAdapter;
    EditText etSearch;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and set up only once; later calls bind again and return the
        // same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            // onDestroyView unbinds each time, so the kept rootView must be bound again to restore
            // lvResult.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    private void initView() {
        // Looked up in the hosting activity, not in rootView, so the activity's layout must
        // provide et_search.
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        lvResult.getRefreshableView().setDivider(this.getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

    }

    public void initData() {
        // Shows the refreshing state at once; setComplete ends it on success, on error and when
        // the result flag is false.
        lvResult.doPullRefreshing(true, 0);
        String keyword = etSearch.getText().toString();
        HashMap map = new HashMap();
        map.put("key_word", keyword);
        // The keyword is recorded before the request, so it is kept even when the request fails.
        DataBaseManager.getInstance().insertSearchContent(keyword);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);


        EvveNiaApplication.get().getEvveNiaApi().getReviewLifeSearch(map, new Response.Listener<TravelInfo>() {
            @Override
            public void onResponse(TravelInfo response) {
                // A response that arrives after onDestroyView finds lvResult null and is dropped.
                if (lvResult == null) {
                    return;
                }
                if (response.isResult()) {
                    lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                    // No list is kept in the fragment; each response's data goes into a new
                    // adapter that replaces the old one.
                    mAdapter = new ContentAdapter(getActivity(), response.getData());
                    lvResult.getRefreshableView().setAdapter(mAdapter);
                }
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setComplete();
            }
        });

    }

    private void setComplete() {
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing lvResult here makes pending callbacks stop at their null checks.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is taken from the adapter in use, so it matches the rows currently shown.
        TravelInfo.DataBean item = (TravelInfo.DataBean) adapterView.getAdapter().getItem(i);
        // A category of "1" opens TravelDetailActivity with collect_type "1"; any other value,
        // including null, opens RestaurantlDetailActivity with collect_type "2".
        if ("1".equals(item.getItem_cotegory())) {
            Intent intent = new Intent(getActivity(), TravelDetailActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("collect_type", "1");
            intent.putExtra("flag", "audite");
            bundle.putSerializable("detail", item);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), RestaurantlDetailActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("collect_type", "2");
            intent.putExtra("flag", "audite");
            bundle.putSerializable("detail", item);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initData();
        }

    }
}
