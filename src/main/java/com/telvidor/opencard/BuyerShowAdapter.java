/*
 * Adapter that draws each buyer comment as a row with avatar, name, date, text, a photo strip,
 * five stars, a score and a like button. It shares its list with BuyerShowActivity, which appends
 * pages and calls notifyDataSetChanged. onBindViewHolder rebuilds the photo strip on every bind,
 * sized from the screen width. Tapping a photo opens TradeShoeActivity with all of that comment's
 * images. Tapping like POSTs the comment id, and a "true" result marks the item liked and redraws.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.HotmailCommentInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DensityUtil;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 买家秀列表adapter
 */

class BuyerShowAdapter extends RecyclerView.Adapter<BuyerShowAdapter.ViewHolder> {
    /**
     * The list the activity created, not a copy, so the activity's additions reach getItemCount().
     */
    List<HotmailCommentInfo.DataBean> mList;
    private Context mContext;
    /**
     * Screen width in pixels, read once at construction.
     */
    private float width;

    public BuyerShowAdapter(Context context, List<HotmailCommentInfo.DataBean> list) {
        mContext = context;
        mList = list;
        width = DensityUtil.getWidthInPx(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buyer_show_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Marks this holder as not to be reused for other positions once it goes off screen.
        holder.setIsRecyclable(false);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Tool.dp2px(mContext, 6);
        // Five thumbnails share the width left after 54dp. At 1080 px and 3x density, 54dp is 162
        // px, so width = (1080 − 162) / 5 = 183 and height = 918 × 0.75 / 5 = 137 after
        // truncation.
        params.width = (int) ((width - Tool.dp2px(mContext, 54)) / 5f);
        params.height = (int) ((width - Tool.dp2px(mContext, 54)) * 0.75 / 5);

        // Clears thumbnails from any earlier bind before new ones are added.
        holder.llPhoto.removeAllViews();
        holder.photoList = new ArrayList<>();
        // A null image list gives an upper bound of −1 and an empty list gives 0, so no thumbnails
        // are added in either case.
        for (int i = 0; i < (mList.get(position).getImages() == null ? -1 : mList.get(position).getImages().size()); i++) {
            ImageView mImageView = new ImageView(mContext);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TradeShoeActivity.class);
                    // Every thumbnail in a row passes the whole image list under "lists", not just
                    // its own image.
                    intent.putStringArrayListExtra("lists", (ArrayList<String>) mList.get(position).getImages());
                    mContext.startActivity(intent);
                }
            });
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.photoList.add(mImageView);
            ImageLoader.getInstance().displayImage(mList.get(position).getImages().get(i),
                    mImageView, CommonUtils.getOptions());
            // All thumbnails share one params object, so each gets the same size and 6dp left
            // margin.
            holder.llPhoto.addView(holder.photoList.get(i), params);
        }

        ImageLoader.getInstance().displayImage(mList.get(position).getUser_photo(),
                holder.ivUserHead, CommonUtils.getOptions());
        holder.tvUserName.setText(mList.get(position).getUsername());
        holder.tvDate.setText(mList.get(position).getTime());
        holder.tvContent.setText(mList.get(position).getContent());
        // The star count is parsed from the item's star string. Example: "3" selects the first
        // three of five stars. A non-numeric value makes parseInt throw.
        for (int i = 0; i < holder.starList.size(); i++) {
            if (i < Integer.parseInt(mList.get(position).getStar())) {
                holder.starList.get(i).setSelected(true);
            } else {
                holder.starList.get(i).setSelected(false);
            }
        }
        holder.tvScore.setText(mList.get(position).getStar() + "分");
        if (mList.get(position).isZan()) {
            holder.ivZan.setImageResource(R.drawable.zan2);
        } else {
            holder.ivZan.setImageResource(R.drawable.zan1);
        }
        // The request is sent whatever the current like state. The loading indicator is shown
        // first and dismissed in both the success and error listeners.
        holder.ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressBarMannager.getInstance().showLoading(mContext);
                HashMap<String, String> map = new HashMap<>();
                map.put("comment_id", mList.get(position).getId());

                GsonRequest<BaseBean> request = new GsonRequest<BaseBean>
                        (Request.Method.POST, map, Constants.haitao_up_comment,
                                BaseBean.class, new Response.Listener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean baseBean) {
                                // Only the exact string "true" counts as success. Setting zan on
                                // the model keeps the liked icon when rows are rebound.
                                if (baseBean.result.equals("true")) {
                                    holder.ivZan.setImageResource(R.drawable.zan2);
                                    mList.get(position).setZan(true);
                                    // Rebinds every row, which also rebuilds each row's photo
                                    // strip.
                                    notifyDataSetChanged();
                                }
                                ProgressBarMannager.getInstance().dismissLoading();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressBarMannager.getInstance().dismissLoading();
                            }
                        });
                EvveNiaApplication.get().getRequestQueue().add(request);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_userHead)
        CircleImageView ivUserHead;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ll_photo)
        LinearLayout llPhoto;
        @BindView(R.id.iv_1)
        ImageView iv1;
        @BindView(R.id.iv_2)
        ImageView iv2;
        @BindView(R.id.iv_3)
        ImageView iv3;
        @BindView(R.id.iv_4)
        ImageView iv4;
        @BindView(R.id.iv_5)
        ImageView iv5;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.tv_score)
        TextView tvScore;
        List<ImageView> starList;

        private List<ImageView> photoList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replaced with a new list on each bind in onBindViewHolder.
            photoList = new ArrayList<>();
            starList = new ArrayList<>();
            // Adding iv1 to iv5 in this order makes index i the (i+1)th star, matching the
            // comparison in onBindViewHolder.
            starList.add(iv1);
            starList.add(iv2);
            starList.add(iv3);
            starList.add(iv4);
            starList.add(iv5);
        }
    }
}
