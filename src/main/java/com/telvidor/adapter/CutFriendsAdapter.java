/*
 * RecyclerView adapter listing the friends who cut a bargain's price, with avatar, name, amount
 * cut and count per friend. Each ViewHolder fills its view fields through ButterKnife when it is
 * constructed, so onBindViewHolder only sets content. The list is held by reference.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.BargainSubmitInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class CutFriendsAdapter extends RecyclerView.Adapter<CutFriendsAdapter.ViewHolder> {
    private List<BargainSubmitInfo.DataBean.MyCutFriendsBean> mList;
    private Context mContext;

    public CutFriendsAdapter(Context context,List<BargainSubmitInfo.DataBean.MyCutFriendsBean> lists) {
        mContext = context;
        mList = lists;
    }

    @Override
    public CutFriendsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cut_friends, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CutFriendsAdapter.ViewHolder holder, int i) {
        BargainSubmitInfo.DataBean.MyCutFriendsBean friendsBean = mList.get(i);
        ImageLoader.getInstance().displayImage(friendsBean.getUser_head_photo(), holder.ivUserHead, CommonUtils.getOptions());
        holder.tvName.setText(friendsBean.getUser_name());
        // The amount follows the 已砍: prefix. tvState is bound but not set here, so it keeps its
        // layout text.
        holder.tvCut.setText("已砍:"+friendsBean.getAmount());
        holder.tvNumber.setText(friendsBean.getCount());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_userHead)
        CircleImageView ivUserHead;//用户头像
        @BindView(R.id.tvName)
        TextView tvName;//用户名称
        @BindView(R.id.tvCut)
        TextView tvCut;//已砍金额
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields from itemView through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
