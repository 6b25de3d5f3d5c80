/*
 * Shows the comments of the restaurant open in the host RestaurantlDetailActivity. When the view
 * is first created, initData takes the comment list from the activity and gives it to a vertical
 * RecyclerView. It then shows either that list or the tvNoComment text, depending on whether the
 * list has entries. Tapping that text calls the OnNoCommentClickListener set through
 * setmOnNoCommentClickListener.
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
import com.telvidor.opencard.RestaurantlDetailActivity;

import java.util.List;

public class FragmentRestaurantComment  extends ViewPagerFragment implements View.OnClickListener{
    Unbinder unbinder;

    @BindView(R.id.rcComment)
    RecyclerView rcComment;
    @BindView(R.id.tvNoComment)
    TextView tvNoComment;
    public RestaurantCommentAdapter mAdapter;
    List<RestaurantDetailBean.DataBean.CommentsBean> commentsBeanList;
    OnNoCommentClickListener mOnNoCommentClickListener;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and bound once and reused until onDestroyView releases it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_restaurant_comment, null);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
        }
        return rootView;
    }

    public  void initData() {
        // Does nothing while detached; the host must be a RestaurantlDetailActivity, or the cast
        // below throws.
        if (getActivity() != null) {
            tvNoComment.setOnClickListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rcComment.setLayoutManager(linearLayoutManager);
            // Nested scrolling is off, so this list does not take part in a parent's nested
            // scrolling.
            rcComment.setNestedScrollingEnabled(false);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentsBeanList = ((RestaurantlDetailActivity) getActivity()).getCommentsBeanList();
            // With a null list, no adapter is set and both views keep the visibility from the
            // layout.
            if (commentsBeanList != null) {
                if (commentsBeanList.size() > 0) {
                    tvNoComment.setVisibility(View.GONE);
                    rcComment.setVisibility(View.VISIBLE);
                } else {
                    tvNoComment.setVisibility(View.VISIBLE);
                    rcComment.setVisibility(View.GONE);
                }
                mAdapter = new RestaurantCommentAdapter(commentsBeanList, getActivity());
                rcComment.setAdapter(mAdapter);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing rootView makes the next onCreateView inflate and bind afresh, so each unbinder
        // is unbound only once.
        rootView = null;
    }

    @Override
    public void onClick(View v) {
        if (getActivity() != null) {
            // Requires setmOnNoCommentClickListener to have been called before the empty text is
            // tapped.
            mOnNoCommentClickListener.onNoComment();
        }
    }

    public void setmOnNoCommentClickListener(OnNoCommentClickListener mOnNoCommentClickListener) {
        this.mOnNoCommentClickListener = mOnNoCommentClickListener;
    }

    public interface OnNoCommentClickListener {
        void onNoComment();
    }
}
