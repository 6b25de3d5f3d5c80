/*
 * Shows the comment list of a travel detail screen, taking the list from the hosting
 * TravelDetailActivity instead of loading it. onCreateView inflates and binds the layout, and
 * initData sets up a vertical RecyclerView and shows either the list or an empty-state label,
 * depending on whether the list has entries. A tap on the label is passed on to an
 * OnNoCommentClickListener. The ButterKnife binding made in onCreateView is released in
 * onDestroyView, so the two calls must alternate.
 */
package com.telvidor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvidor.adapter.RestaurantCommentAdapter;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.RestaurantDetailBean;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TravelDetailActivity;

import java.util.List;

public class FragmentTravelComment extends ViewPagerFragment implements View.OnClickListener{
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.rcComment)
    RecyclerView rcComment;
    @BindView(R.id.tvNoComment)
    TextView tvNoComment;

    /**
     * Created only when the host returns a non-null list; otherwise it stays null.
     */
    public RestaurantCommentAdapter mAdapter;
    List<RestaurantDetailBean.DataBean.CommentsBean> commentsBeanList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and filled only on the first call, and bound on every call. Later
        // calls return the same cached root, so initData runs once per instance.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_restaurant_comment,null);
            unbinder = ButterKnife.bind(this,rootView);
            initData();
        } else {
            // Rebinding fills rcComment and tvNoComment again, because the unbind in onDestroyView
            // set them to null.
            unbinder = ButterKnife.bind(this,rootView);
        }
        return rootView;
    }

    public void initData(){
        // A detached fragment returns here with nothing set up, and onCreateView calls initData
        // only once per instance.
        if (getActivity() == null){
            return;
        }
        tvNoComment.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcComment.setLayoutManager(manager);
        rcComment.setNestedScrollingEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The cast requires the host to be a TravelDetailActivity; any other activity throws
        // ClassCastException.
        commentsBeanList = ((TravelDetailActivity)getActivity()).getCommentsBeanList();
        // A null list leaves both views at their layout visibility and sets no adapter; an empty
        // list shows only the label.
        if (commentsBeanList != null){
            if (commentsBeanList.size() > 0){
                tvNoComment.setVisibility(View.GONE);
                rcComment.setVisibility(View.VISIBLE);
            }else {
                tvNoComment.setVisibility(View.VISIBLE);
                rcComment.setVisibility(View.GONE);
            }

            mAdapter = new RestaurantCommentAdapter(commentsBeanList,getActivity());
            rcComment.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind without a rebind throws, which is why
        // onCreateView binds again on every call.
        unbinder.unbind();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvNoComment){
            // The listener must first be set through setmOnNoCommentClickListener; if it is still
            // null, this call throws NullPointerException.
            mOnNoCommentClickListener.onNoComment();
        }

    }

    OnNoCommentClickListener mOnNoCommentClickListener;

    public void setmOnNoCommentClickListener(OnNoCommentClickListener mOnNoCommentClickListener) {
        this.mOnNoCommentClickListener = mOnNoCommentClickListener;
    }

    /**
     * Callback for a tap on the empty-state label.
     */
    public interface OnNoCommentClickListener{
        void onNoComment();
    }

}
