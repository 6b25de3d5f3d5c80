/*
 * Shows a user's comments in a RecyclerView, one row per HotmailCommentInfo.DataBean. The adapter
 * inflates each row, and the nested holder binds its views through ButterKnife and groups the five
 * star images into a list. onBindViewHolder then fills the avatar, name, text, star rating,
 * ordered item and like count from the bean at that position. The list is held by reference, so a
 * caller that changes it must notify the adapter.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.HotmailCommentInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.DensityUtil;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class MyCommentAdapter  extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Shared with the caller; getItemCount and every bind read it directly, so its size alone sets
     * the row count.
     */
    List<HotmailCommentInfo.DataBean> mList;

    public MyCommentAdapter( Context mContext, List<HotmailCommentInfo.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Screen width in pixels, read once at construction.
        width = DensityUtil.getWidthInPx(mContext);
    }
    private float width;
    @Override
    public MyCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotmail_my_comment_item ,parent ,false);
        return new MyCommentAdapter.ViewHolder(v );
    }

    @Override
    public void onBindViewHolder(MyCommentAdapter.ViewHolder holder, final int position) {

        //图片墙
        LinearLayout.LayoutParams layoutParamsWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsWW.leftMargin = Tool.dp2px(mContext, 5);
        layoutParamsWW.width = (int) ((width - Tool.dp2px(mContext, 50)) / 5);
        layoutParamsWW.height = (int) ((width - Tool.dp2px(mContext, 50)) * 0.75 / 5);
        // Clears the photo row so that a recycled holder carries no child views from the item it
        // showed before.
        holder.llPhoto.removeAllViews();

        //个人信息
        ImageLoader.getInstance().displayImage(mList.get(position).getUser_photo(), holder.ivUserHead, CommonUtils.getOptions());
        holder.tvUserName.setText(mList.get(position).getUsername());
        holder.tvContent.setText(mList.get(position).getContent());

        //评分

        for (int i = 0; i < holder.starList.size(); i++) {

            // Star is a numeric string: with "3", indices 0 to 2 (iv1 to iv3) are selected and iv4
            // and iv5 are cleared. Values above 5 select all five stars, 0 or less selects none,
            // and a non-numeric value makes parseInt throw NumberFormatException. Each star is set
            // one way or the other, so a recycled row never keeps an earlier item's selection.
            if (i < Integer.parseInt(mList.get(position).getStar())) {
                holder.starList.get(i).setSelected(true);
            } else {
                holder.starList.get(i).setSelected(false);
            }
        }
        // Shows the raw star string followed by the 分 suffix, e.g. "3" becomes "3分".
        holder.tvScore.setText(mList.get(position).getStar() + "分");


        //商品信息
        ImageLoader.getInstance().displayImage(mList.get(position).getOrder().getImage(),holder.ivImage,CommonUtils.getOptions());
        holder.tvTitle.setText(mList.get(position).getOrder().getTitle());

        //点赞数
        holder.zanNum.setText(mList.get(position).getUp_count());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder   {
        @BindView( R.id.iv_userHead )
        CircleImageView ivUserHead;
        @BindView( R.id.tvUserName )
        TextView tvUserName;
        @BindView( R.id.tvContent )
        TextView tvContent;
        @BindView( R.id.ll_photo )
        LinearLayout llPhoto;
        @BindView( R.id.iv_1)
        ImageView iv1;
        @BindView( R.id.iv_2)
        ImageView iv2;
        @BindView( R.id.iv_3)
        ImageView iv3;
        @BindView( R.id.iv_4)
        ImageView iv4;
        @BindView( R.id.iv_5)
        ImageView iv5;
        List<ImageView> starList;
        @BindView( R.id.tv_score )
        TextView tvScore;
        @BindView( R.id.iv_zan )
        ImageView ivZan;
        @BindView( R.id.ivImage )
        ImageView ivImage;
        @BindView( R.id.tvTitle )
        TextView tvTitle;
        @BindView( R.id.zanNum )
        TextView zanNum;

        private List<ImageView> photoList;

        /**
         * bind must run before the list is built, since iv1 to iv5 stay null until ButterKnife
         * assigns them. The add order matches star index, so starList.get(0) is the first star.
         */
        public ViewHolder(View v ){
            super(v);
            ButterKnife.bind( this ,v);
            photoList = new ArrayList<>();
            starList = new ArrayList<>();
            starList.add(iv1);
            starList.add(iv2);
            starList.add(iv3);
            starList.add(iv4);
            starList.add(iv5);
        }
    }
}
