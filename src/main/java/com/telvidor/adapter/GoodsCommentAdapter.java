package com.telvidor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.HotmailCommentInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.DensityUtil;
import com.telvidor.tool.Tool;

import java.util.List;

/**
 * 商品详情的评价. The item's comments in the buyer-show row layout: author, date, text, stars and up
 * to five photos.
 */
public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.ViewHolder> {

    private final Context mContext;
    private final List<HotmailCommentInfo.DataBean> mList;
    private final float width;

    public GoodsCommentAdapter(Context context, List<HotmailCommentInfo.DataBean> list) {
        mContext = context;
        mList = list;
        width = DensityUtil.getWidthInPx(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.buyer_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotmailCommentInfo.DataBean bean = mList.get(position);
        ImageLoader.getInstance().displayImage(bean.getUser_photo(), holder.ivUserHead, CommonUtils.getOptions());
        holder.tvUserName.setText(bean.getUsername());
        holder.tvDate.setText(bean.getTime());
        holder.tvContent.setText(bean.getContent());
        int star = 0;
        try {
            star = Integer.parseInt(bean.getStar());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < holder.stars.length; i++) {
            holder.stars[i].setSelected(i < star);
        }
        holder.tvScore.setText(bean.getStar() + "分");
        holder.ivZan.setImageResource(bean.isZan() ? R.drawable.zan2 : R.drawable.zan1);
        // Photos: five 4:3 cells across the width less 54dp.
        holder.llPhoto.removeAllViews();
        List<String> images = bean.getImages();
        if (images != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) ((width - Tool.dp2px(mContext, 54)) / 5f), (int) ((width - Tool.dp2px(mContext, 54)) * 0.75 / 5));
            params.leftMargin = Tool.dp2px(mContext, 6);
            for (int i = 0; i < images.size() && i < 5; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().displayImage(images.get(i), imageView, CommonUtils.getOptions());
                holder.llPhoto.addView(imageView, params);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserHead;
        TextView tvUserName;
        TextView tvDate;
        TextView tvContent;
        LinearLayout llPhoto;
        ImageView[] stars;
        TextView tvScore;
        ImageView ivZan;

        ViewHolder(View v) {
            super(v);
            ivUserHead = (ImageView) v.findViewById(R.id.iv_userHead);
            tvUserName = (TextView) v.findViewById(R.id.tvUserName);
            tvDate = (TextView) v.findViewById(R.id.tvDate);
            tvContent = (TextView) v.findViewById(R.id.tvContent);
            llPhoto = (LinearLayout) v.findViewById(R.id.ll_photo);
            stars = new ImageView[]{(ImageView) v.findViewById(R.id.iv_1), (ImageView) v.findViewById(R.id.iv_2),
                    (ImageView) v.findViewById(R.id.iv_3), (ImageView) v.findViewById(R.id.iv_4), (ImageView) v.findViewById(R.id.iv_5)};
            tvScore = (TextView) v.findViewById(R.id.tv_score);
            ivZan = (ImageView) v.findViewById(R.id.iv_zan);
        }
    }
}
