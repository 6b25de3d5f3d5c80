/*
 * Shows the goods returned by a keyword search and opens a detail screen for a tapped item. Each
 * time the fragment becomes visible, initData reads the keyword from the host activity's search
 * box, stores it in the local search history, hides the keyboard, calls the search API and
 * installs a new MallGoodsAdapter on success. ButterKnife binds lvResult on every view creation
 * and unbinds it in onDestroyView, so callbacks arriving later check it for null.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.telvidor.adapter.MallGoodsAdapter;
import com.telvidor.aitao.BargainDetailsActivity;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.ReviewCommodityInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class FragmentGoodsSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener{

    /**
     * Filled by the generated binding class when ButterKnife.bind runs and set back to null by
     * unbind.
     */
    @BindView(R.id.lv_result)
     PullToRefreshListView lvResult;
    MallGoodsAdapter mAdapter;
    /**
     * Lives in the host activity's layout, not in this fragment's view, so it is looked up through
     * getActivity().
     */
    EditText etSearch;
    Unbinder unbinder;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public FragmentGoodsSearchResult(){

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView, kept by the base class, is inflated and configured only once; binding is
        // redone on every call because onDestroyView unbinds and clears lvResult.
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
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        // Both pull gestures are off; results load only through initData.
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
    }

    public void initData() {
        // Puts the list into its refreshing state until setComplete ends it.
        lvResult.doPullRefreshing(true, 0);
        String key = etSearch.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("key_word", key);

        // The keyword goes into search history before the request, whatever its content and
        // whether or not the search succeeds.
        DataBaseManager.getInstance().insertSearchContent(key);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        EvveNiaApplication.get().getEvveNiaApi().getReviewCommoditySearch(map,
                new Response.Listener<ReviewCommodityInfo>() {
                    @Override
                    public void onResponse(final ReviewCommodityInfo info) {
                        // The response may arrive after the view was destroyed (lvResult null
                        // after unbind) or the fragment detached, in which case nothing is
                        // touched.
                        if (lvResult == null || getActivity() == null) {
                            return;
                        }
                        // A failed result keeps the previous adapter; either way the refreshing
                        // state is ended.
                        if (info.isResult()) {
                            lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                            mAdapter = new MallGoodsAdapter(info.getData(), getActivity());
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

    /**
     * Ends both pull states; the null check covers a response that arrives after unbind.
     */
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
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the AdapterView's own adapter, so the position matches even if the
        // list wraps its adapter, e.g. to add headers.
        ReviewCommodityInfo.DataBean info = (ReviewCommodityInfo.DataBean) adapterView.getAdapter().getItem(position);
        Intent intent;
        // Category "18" opens BargainDetailsActivity and any other category
        // CustormersDetailActivity; both receive the same extras.
        if (info.getItem_category().equals("18")) {
            intent = new Intent(getActivity(), BargainDetailsActivity.class);
        } else {
            intent = new Intent(getActivity(), CustormersDetailActivity.class);
        }
        // The id and star values are sent as strings, and flag is always "review".
        intent.putExtra("id", "" + info.getId());
        intent.putExtra("low_price", info.getOrigin_price());
        intent.putExtra("status", info.getStatus());
        intent.putExtra("star", info.getStar() + "");
        intent.putExtra("tag", info.getTag());
        intent.putExtra("category", info.getItem_category());
        intent.putExtra("start_time", info.getStart_time());
        intent.putExtra("end_time", info.getFinish_time());
        intent.putExtra("flag", "review");
        startActivity(intent);
    }

    /**
     * Every time the fragment becomes visible a fresh search runs with the current keyword.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initData();
        }
    }

}
