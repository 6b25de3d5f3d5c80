/*
 * Binds restaurant comments to RecyclerView rows that each show the author's name, comment text,
 * avatar and a five-star rating with half-star support. Each row also hosts a nested,
 * non-scrolling RecyclerView that lists that comment's replies through a fresh ReplyAdapter
 * created on every bind, starting collapsed. Taps on the row's reply button and on any nested
 * reply go to one OnReplyClickListener, which must be set before the user interacts. Both
 * callbacks carry this comment's id together with the target user id.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.RestaurantDetailBean;
import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class RestaurantCommentAdapter extends RecyclerView.Adapter<RestaurantCommentAdapter.MyViewHolder> {

    private Context mContext;

    List<RestaurantDetailBean.DataBean.CommentsBean> commentsBeanList;


    public RestaurantCommentAdapter(List<RestaurantDetailBean.DataBean.CommentsBean> commentsBeenList, Context context) {
        commentsBeanList = commentsBeenList;
        mContext = context;
    }

    /**
     * onReplyClick targets the comment's author and onRepleyItemClick targets the author of a
     * tapped reply; both receive the id of the enclosing comment.
     */
    public interface OnReplyClickListener {
        void onReplyClick(String toUserId, int commentId);

        void onRepleyItemClick(String toUserId, int commentId);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.restaurant_comment_item, null);
        return new MyViewHolder(view);
    }

    OnReplyClickListener mOnReplyClickListener;

    public void setmOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        mOnReplyClickListener = onReplyClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RestaurantDetailBean.DataBean.CommentsBean bean = commentsBeanList.get(position);
        // A new ReplyAdapter is built on each bind, so a recycled or rebound row always starts
        // with its replies collapsed.
        holder.mAdapter = new ReplyAdapter(bean.getReply_list(), false, mContext);
        holder.rcReply.setAdapter(holder.mAdapter);
        // Adds this comment's id to the reply author id that the nested adapter reports, then
        // forwards both to the outer listener.
        holder.mAdapter.setmOnReplyItemClickListener(new ReplyAdapter.OnReplyItemClickListener() {
            @Override
            public void replyItemClick(String reply_form_user_id) {
                mOnReplyClickListener.onRepleyItemClick(reply_form_user_id, bean.getId());
            }
        });
        holder.tvName.setText(bean.getUsername());
        holder.tvContent.setText(bean.getComment_content());
        // The avatar loads asynchronously through the shared ImageLoader with the app-wide display
        // options.
        ImageLoader.getInstance().displayImage(bean.getUser_head_photo(), holder.ivPhoto, CommonUtils.getOptions());
        double star = bean.getStar();
        // Truncating gives the count of full stars. For example, 3.5 gives 3 full stars at indexes
        // 0–2, a half star at index 3, and an empty star at index 4.
        int realNumb = (int) star;
        // Recycled holders keep the previous row's stars, so every star is first reset to the
        // empty drawable captured when the holder was created.
        for (int index = 0; index < holder.imageViews.length; index++) {
            holder.imageViews[index].setImageDrawable(holder.emptyStars[index]);
        }
        for (int index = 0; index < realNumb; index++) {
            holder.imageViews[index].setImageResource(R.drawable.fullstar);
        }
        //有小数部分时显示半颗星
        if ((star - realNumb) > 0 && realNumb < 5) {
            holder.imageViews[realNumb].setImageResource(R.drawable.halfstar);
        }
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the comment author's user id, unlike the nested reply callback, which
                // passes a reply author's id.
                mOnReplyClickListener.onReplyClick(bean.getUser_id(), bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentsBeanList.size();
    }

    /**
     * Caches the row views and the five star ImageViews, plus each star's initial drawable, so
     * binding can restore the empty state.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        RecyclerView rcReply;
        CircleImageView ivPhoto;
        ReplyAdapter mAdapter;
        TextView tvReply;
        List<RestaurantDetailBean.DataBean.CommentsBean.ReplyListBean> replyList;
        /**
         * Star view ids in display order, matched by index to imageViews and emptyStars.
         */
        int[]mIds = new int[]{R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_4,R.id.iv_5};
        ImageView[]imageViews = new ImageView[5];
        /**
         * Snapshot of each star's layout-defined drawable, taken before any binding changes it.
         */
        Drawable[]emptyStars = new Drawable[5];

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            rcReply = (RecyclerView) view.findViewById(R.id.rcReply);
            ivPhoto = (CircleImageView) view.findViewById(R.id.ivPhoto);
            tvReply = (TextView) view.findViewById(R.id.tvReply);
            for (int index = 0; index < imageViews.length; index++) {
                imageViews[index] = (ImageView) view.findViewById(mIds[index]);
                emptyStars[index] = imageViews[index].getDrawable();
            }
            // Disabling vertical scrolling means the nested reply list never scrolls on its own
            // inside the comment row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    //不可滚动
                    return false;
                }
            };
            rcReply.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        /**
         * Hides the row by setting it GONE with zero size, or shows it with wrap-content height
         * and full width; this expects RecyclerView.LayoutParams on itemView.
         */
        public void setVisibility(boolean isVisibility) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);

                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }
}
