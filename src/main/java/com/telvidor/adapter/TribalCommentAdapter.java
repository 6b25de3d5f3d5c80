/*
 * Shows a list of comments in a RecyclerView, each row carrying the author's name, text, time,
 * avatar and a nested, non-scrolling list of replies built by TribalReplyAdapter. Clicks are
 * routed outward. The reply button and any reply row both report to the single
 * OnReplyClickListener together with the comment id, while tapping the avatar opens
 * TribalInfoActivity for that user. The listener must be registered with setmOnReplyClickListener
 * before any reply click, since both handlers call it directly.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.DynamicDetailInfo;
import com.telvidor.bean.RestaurantDetailBean;
import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TribalInfoActivity;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class TribalCommentAdapter extends RecyclerView.Adapter<TribalCommentAdapter.MyViewHolder> {
    List<DynamicDetailInfo.DataBean.CommentsBean> commentsBeanList;
    private Context mContext;
    OnReplyClickListener mOnReplyClickListener;
    public TribalCommentAdapter(List<DynamicDetailInfo.DataBean.CommentsBean> commentsBeanList,Context context) {
        this.commentsBeanList=commentsBeanList;
        this.mContext = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's layout_ attributes, so RecyclerView
        // assigns its own default LayoutParams when the row is attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tribal_comment_item,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DynamicDetailInfo.DataBean.CommentsBean bean = commentsBeanList.get(position);
        // A recycled holder gets a new reply adapter on every bind, so the nested list shows this
        // comment's replies and not those of the row's previous comment.
        holder.mAdapter = new TribalReplyAdapter(bean.getReply_list(),false,mContext);
        holder.rcReply.setAdapter(holder.mAdapter);
        holder.mAdapter.setmOnReplyItemClickListener(new TribalReplyAdapter.OnReplyItemClickListener() {
            @Override
            public void replyItemClick(String userId) {
                // The tapped reply reports its own user, paired with the enclosing comment's id
                // taken from the captured bean.
                mOnReplyClickListener.onRepleyItemClick(userId,bean.getId());
            }
        });
        holder.tvName.setText(bean.getUsername());
        holder.tvContent.setText(bean.getComment_content());
        holder.tvTime.setText(bean.getTime());
        ImageLoader.getInstance().displayImage(bean.getUser_head_photo(),holder.ivPhoto, CommonUtils.getOptions());
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply button targets the comment's author, not a reply's user.
                mOnReplyClickListener.onReplyClick(bean.getUser_id(),bean.getId());
            }
        });
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the profile screen from the adapter's context, passing the comment
                // author's id under the "userId" extra.
                Intent intent = new Intent(mContext, TribalInfoActivity.class);
                intent.putExtra("userId",bean.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    public void setmOnReplyClickListener(OnReplyClickListener mOnReplyClickListener) {
        this.mOnReplyClickListener = mOnReplyClickListener;
    }

    @Override
    public int getItemCount() {
        return commentsBeanList.size();
    }

    /**
     * Caches the row's views and owns the nested reply list's layout manager, which is set once
     * here rather than on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTime;
        TextView tvName;
        TextView tvContent;
        RecyclerView rcReply;
        List<RestaurantDetailBean.DataBean.CommentsBean.ReplyListBean> replyList;
        TribalReplyAdapter mAdapter;
        CircleImageView ivPhoto;
        TextView tvReply;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            rcReply = (RecyclerView) itemView.findViewById(R.id.rcReply);
            ivPhoto = (CircleImageView) itemView.findViewById(R.id.ivPhoto);
            tvReply = (TextView) itemView.findViewById(R.id.tvReply);
            // Turning off vertical scrolling keeps the reply list from scrolling inside the outer
            // list; its rows are laid out within the comment row and move with the outer list.
            LinearLayoutManager manager = new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rcReply.setLayoutManager(manager);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        /**
         * 设置此ViewHolder可见还是不可见
         * @param visible
         */
        public void setVisibility(boolean visible) {
            // The params exist only once the row is attached, since it was inflated without a
            // parent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            if (visible) {
                layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Setting GONE and zeroing the size together keeps a hidden row from leaving a
                // gap; the visible branch restores wrap height and full width.
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Implemented by the host screen, which receives the target user and comment id for either the
     * reply button or a tapped reply row.
     */
    public interface OnReplyClickListener{
        /**
         * 在评论列表里面点击了回复
         * @param userId 被回复人id
         * @param commentId
         */
        void onReplyClick(String userId,int commentId);
        /**
         * 点击了回复列表中的某一项
         * @param userId
         * @param commentId
         */
        void onRepleyItemClick(String userId,int commentId);
    }
}
