package com.telvidor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.TribalDynamicAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.TribalDynamicInfo;
import com.telvidor.customview.MyListView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城部落——最新. The newest posts of the tribe, in a full-height list inside FragmentTribe's pager.
 * FragmentTribe drives the paging (pull-down and load-more) through initData and keeps the page
 * numbers this page reports through OnPageChange.
 */
public class FragmentTribeLatest extends Fragment {

    MyListView lvResult;
    TribalDynamicAdapter mAdapter;
    private List<TribalDynamicInfo.DataBean> mList = new ArrayList<>();
    /**
     * Next page to load.
     */
    int mCurrentPage;
    /**
     * Set by the first initData, so a page the host has already loaded does not load again when its
     * view is made.
     */
    boolean loaded;

    OnDelClickListener mOnDelClickListener;
    OnPageChange mOnPageChange;

    /**
     * The "type" the dynamics list is asked for.
     */
    protected String getType() {
        return "new";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (lvResult == null) {
            lvResult = new MyListView(getActivity());
            lvResult.setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider_nopadding));
            lvResult.setDividerHeight(Tool.dp2px(getActivity(), 10));
            lvResult.setVerticalScrollBarEnabled(false);
            mAdapter = new TribalDynamicAdapter(mList, getActivity());
            mAdapter.setmOnDelClickListener(new TribalDynamicAdapter.OnDelClickListener() {
                @Override
                public void onDeleteClick(String id, String userId) {
                    if (mOnDelClickListener != null) {
                        mOnDelClickListener.onDelClick(id, userId);
                    }
                }

                @Override
                public void lookUser(String dynamic_id, String user_id, int pos) {
                }
            });
            lvResult.setAdapter(mAdapter);
        }
        ViewGroup parent = (ViewGroup) lvResult.getParent();
        if (parent != null) {
            parent.removeView(lvResult);
        }
        if (!loaded) {
            initData(0, 0);
        }
        return lvResult;
    }

    /**
     * Loads one page: page 0 replaces the list, later pages are appended. The page numbers after
     * the reply (the next page, and the page just asked for) go to OnPageChange; after a failure
     * the next page stays as it was and lastPage is handed back.
     */
    public void initData(final int page, final int lastPage) {
        loaded = true;
        String url = Constants.url + Constants.TRIBAL_DYNAMICS + "?page=" + page + "&type=" + getType()
                + "&uid=" + CommonUtils.getUerID();
        EvveNiaApplication.get().getEvveNiaApi().getTribalDynamics(url, new Response.Listener<TribalDynamicInfo>() {
            @Override
            public void onResponse(TribalDynamicInfo response) {
                List<TribalDynamicInfo.DataBean> data = response.getData();
                if (page == 0) {
                    if (response.isResult()) {
                        mList.clear();
                        if (data != null) {
                            mList.addAll(data);
                        }
                    }
                } else if (data != null) {
                    mList.addAll(data);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // An empty page leaves the next page where it was.
                mCurrentPage = data != null && data.size() > 0 ? page + 1 : page;
                if (mOnPageChange != null) {
                    mOnPageChange.getPage(mCurrentPage, page);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mOnPageChange != null) {
                    mOnPageChange.getPage(mCurrentPage, lastPage);
                }
            }
        });
    }

    public void setmOnDelClickListener(OnDelClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    public void setmOnPageChange(OnPageChange mOnPageChange) {
        this.mOnPageChange = mOnPageChange;
    }

    /**
     * A tapped post: its id and its author's id.
     */
    public interface OnDelClickListener {
        void onDelClick(String topicId, String contentId);
    }

    /**
     * Page numbers after each load: the next page to ask for and the page last asked for.
     */
    public interface OnPageChange {
        void getPage(int currentPage, int lastPage);
    }
}
