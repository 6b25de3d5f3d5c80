/*
 * Shows search results for the text in the host activity's search field, and reruns the search
 * each time the fragment becomes visible. initData sends the keyword, a timestamp with a key
 * derived from it, and the stored location and country. When the response reports success, it
 * replaces the whole list. There is no paging, and both pull gestures are disabled. Tapping a
 * result copies its fields into a TravelInfo.DataBean and opens the travel or restaurant detail
 * screen for its category.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.LifeSearchAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.LifeSearchInfo;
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

/**
 * Keeps its root view across view recreations through the base class's rootView, and rebinds
 * lvResult on each creation because onDestroyView unbinds it.
 */
@SuppressLint("ValidFragment")
public class FragmentLifeSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    /**
     * Belongs to the host activity's layout, not to this fragment's, and is looked up once in
     * initView.
     */
    EditText etSearch;
    private List<LifeSearchInfo.DataBean> mList = new ArrayList<>();
    LifeSearchAdapter mAdapter;
    Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // The search field is found through the activity, so the host layout must contain
        // et_search before initView runs.
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);
        mAdapter = new LifeSearchAdapter(mList, getActivity());
        lvResult.getRefreshableView().setAdapter(mAdapter);
    }


    public void initData() {
        // Shows the refresh indicator during loading even though pulling is disabled; setComplete
        // hides it when either callback runs.
        lvResult.doPullRefreshing(true, 0);
        String searchKey = etSearch.getText().toString();

        // The same timestamp is sent as time and passed to CommonUtils.getKey, so both values
        // describe one moment.
        long time = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("key_word", searchKey);
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        params.put("latitude", SharedPreferencesUtils.getNoClearStringData(getActivity(), "latitude", "0"));
        params.put("longitude", SharedPreferencesUtils.getNoClearStringData(getActivity(), "longitude", "0"));
        // A fixed large distance is sent. Coordinates default to "0" and the country to "1" when
        // nothing has been stored.
        params.put("distance", "100000000");
        params.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getLifeSearchResult(params, new Response.Listener<LifeSearchInfo>() {
            @Override
            public void onResponse(LifeSearchInfo response) {
                // A response that arrives after the view is unbound finds lvResult null and is
                // ignored, including the indicator reset.
                if (lvResult == null) {
                    return;
                }
                // Success replaces the list as a whole; a failed result leaves the previous
                // results on screen.
                if (response.isResult()) {
                    mList.clear();
                    mList.addAll(response.getData());

                    if (mAdapter == null) {
                        mAdapter = new LifeSearchAdapter(mList, getActivity());
                        lvResult.getRefreshableView().setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }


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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible, the search runs again with the field's current text.
        if (isVisible){
            initData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LifeSearchInfo.DataBean dataBean = (LifeSearchInfo.DataBean) parent.getAdapter().getItem(position);
        // The detail screens read a TravelInfo.DataBean under "detail", so six fields are copied
        // across, with star going into score and item_category into item_cotegory. Other fields of
        // the new bean keep their defaults.
        TravelInfo.DataBean data = new TravelInfo.DataBean();
        data.setId(dataBean.getId());
        data.setDistance(dataBean.getDistance());
        data.setItem_cotegory(dataBean.getItem_category());
        data.setPrice(dataBean.getPrice());
        data.setTitle(dataBean.getTitle());
        data.setScore(dataBean.getStar());

        // Without a category no screen opens; values other than "1" and "2" also open nothing.
        if (data.getItem_cotegory() == null) return;
        switch (data.getItem_cotegory()) {
            case "1":
                Intent intent = new Intent(getActivity(), TravelDetailActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("collect_type", data.getItem_cotegory());
                bundle.putSerializable("detail", data);
                intent.putExtras(bundle);
                // Request code 100 is used for both detail screens.
                startActivityForResult(intent, 100);
                break;

            case "2":
                Intent intentRestaurantl = new Intent(getActivity(), RestaurantlDetailActivity.class);
                Bundle bundleTravel = new Bundle();
                intentRestaurantl.putExtra("collect_type", data.getItem_cotegory());
                bundleTravel.putSerializable("detail", data);
                intentRestaurantl.putExtras(bundleTravel);
                startActivityForResult(intentRestaurantl, 100);
                break;
        }
    }

}
