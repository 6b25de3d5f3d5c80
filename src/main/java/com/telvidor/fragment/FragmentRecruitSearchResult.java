/*
 * Shows recruit search results for the keyword typed into the host activity's et_search field.
 * Each time the fragment becomes visible, initData shows the refreshing state, stores the keyword
 * with DataBaseManager and hides the keyboard. It then requests results for the user id, keyword
 * and country id. A successful response replaces mList, which is the list the adapter reads. Pull
 * gestures are off, so searches run only on visibility changes or direct calls to initData. A
 * tapped result is copied into a ConvenientBean.DataBean and opened in the detail screen.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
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
import com.telvidor.adapter.RecruitSearchAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.bean.RecruitSearch;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.ConvenientDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentRecruitSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    Unbinder unbinder;
    RecruitSearchAdapter mAdapter;
    private EditText etSearch;
    private List<RecruitSearch.DataBean> mList = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is inflated once; on later calls the same root is bound again, and unbinder is
        // replaced.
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
        // Looked up in the activity, not in this fragment's layout, so the host layout must
        // contain et_search; initData reads it directly.
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        // One-pixel dividers, given in raw pixels rather than dp.
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);

        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // Both pull gestures are off and no refresh listener is set, so the list never requests
        // data by itself.
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);
        mAdapter = new RecruitSearchAdapter(getActivity(), mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);


    }

    public void initData() {
        if (lvResult != null) {
            // Only switches on the refreshing indicator, because no refresh listener leads back
            // here; setComplete switches it off.
            lvResult.doPullRefreshing(true, 0);
        }
        final String key = etSearch.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", CommonUtils.getUerID());
        map.put("key_word", key);

        map.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        // The keyword is saved before the request is sent, so it is recorded even when the search
        // fails.
        DataBaseManager.getInstance().insertSearchContent(key);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        EvveNiaApplication.get().getEvveNiaApi().getRecruitSearchResult(map, new Response.Listener<RecruitSearch>() {

                    @Override
                    public void onResponse(RecruitSearch result) {
                        // An unsuccessful response leaves the previous results in place; each
                        // success replaces them completely, because results are not paged.
                        if (result.isResult()) {
                            mList.clear();
                            mList.addAll(result.getData());
                            if (mAdapter == null) {
                                mAdapter = new RecruitSearchAdapter(getActivity(), mList);
                                lvResult.getRefreshableView().setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Called on both success and error, so the indicator is cleared after
                        // every search.
                        setComplete();

                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        setComplete();
                    }

                }

        );
    }

    private void setComplete() {
        if (lvResult != null) {
            lvResult.onPullUpRefreshComplete();
            lvResult.onPullDownRefreshComplete();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        RecruitSearch.DataBean dataBean = (RecruitSearch.DataBean) mAdapter.getItem(i);
        // The detail screen takes a ConvenientBean.DataBean, so the needed fields are copied over;
        // the click count becomes a string and the recruit type is left empty.
        ConvenientBean.DataBean info = new ConvenientBean.DataBean();
        info.setClick_count(dataBean.getClick_count() + "");
        info.setContent(dataBean.getContent());
        info.setId(dataBean.getId());
        info.setPhone(dataBean.getPhone());
        info.setCollectd(dataBean.isCollectd());
        info.setPreviewImage(dataBean.getPreviewImage());
        info.setRecruit_type("");
        Intent intent = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("collect_type", "4");//招聘搜索
        // Started without a result, so collect changes made on the detail screen are not reflected
        // in this list.
        startActivity(intent);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible, the search runs again with the current text of
        // et_search.
        if (isVisible) {
            initData();
        }

    }
}
