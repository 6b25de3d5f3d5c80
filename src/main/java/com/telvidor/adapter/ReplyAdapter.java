/*
 * Renders the replies under one restaurant comment as rows in a RecyclerView, each row showing a
 * styled "sender reply recipient" header and the reply text. When there are at least three
 * replies, the last row uses a second layout that adds an expand/collapse label. The adapter-wide
 * isExpand flag is shared by every row: collapsed, only the first two replies are shown, and the
 * footer row shows just its label. Tapping the label flips the flag and rebinds the whole list so
 * every row reapplies the rule. Taps on a reply's content pass that reply author's user id to an
 * OnReplyItemClickListener, which must be set before any tap.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.bean.RestaurantDetailBean;
import com.telvidor.opencard.R;

import java.util.List;

/**
 * Holds only a reference to the caller's reply list, so the caller must notify the adapter after
 * changing that list.
 */
class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int ONE_ITEM = 1;

    public final static int TWO_ITEM = 2;

    private Context mContext;

    /**
     * Source of every row; both the item count and the view type are taken from its size.
     */
    List<RestaurantDetailBean.DataBean.CommentsBean.ReplyListBean> replyList;

    /**
     * Refers to the same list object as replyList, assigned in the constructor.
     */
    List<RestaurantDetailBean.DataBean.CommentsBean.ReplyListBean> localList;

    /**
     * One flag for the whole adapter, not one per row; the footer label's click handler rewrites
     * it.
     */
    boolean isExpand;


    public ReplyAdapter(List<RestaurantDetailBean.DataBean.CommentsBean.ReplyListBean> replyList, boolean isExpand, Context context) {
        this.replyList = replyList;
        mContext = context;
        localList = replyList;
        this.isExpand = isExpand;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns ONE_ITEM or TWO_ITEM, so one of the two cases always
        // sets holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ONE_ITEM:
                View view = LayoutInflater.from(mContext).inflate(R.layout.restaurant_reply_item, null);
                holder = new MyViewHolder(view);
                break;

            case TWO_ITEM:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.all_reply, null);
                holder = new MyViewHolder1(view1);
                break;

        }
        return holder;
    }

    /**
     * Receives the user id of the author of the tapped reply.
     */
    interface OnReplyItemClickListener{
        void replyItemClick(String userId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured by the click listeners below, so each tap reports the reply bound at the time
        // of the last bind.
        RestaurantDetailBean.DataBean.CommentsBean.ReplyListBean bean = replyList.get(position);
        switch (getItemViewType(position)) {
            case ONE_ITEM:
                // Html.fromHtml turns this into styled text: both user names are colored, with the
                // reply word and a trailing colon between and after them.
                String str = "<font color=\"#659CF0\">" + bean.getFrom_username() + " </font>" +
                        " 回复 <font color=\"#659CF0\">" + bean.getTo_username()+"</font> :";

                ((MyViewHolder) holder).tvName.setText(Html.fromHtml(str));
                ((MyViewHolder) holder).replyContent.setText(bean.getReply_content());

                ((MyViewHolder) holder).llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls the listener with no null check, so setmOnReplyItemClickListener
                        // must run before the user can tap a row.
                        mOnReplyItemClickListener.replyItemClick(bean.getReply_form_user_id());
                    }
                });


                // While collapsed, positions 0 and 1 stay visible and every later normal row is
                // hidden. With 5 replies, rows 0–1 show, rows 2–3 are hidden, and row 4 (the
                // footer) shows only its label.
                if (!isExpand) {
                    //当前显示的回复大于2个，那么我们限制显示，对其他的View的进行隐藏
                    if (position > 1) {
                        ((MyViewHolder) holder).llContent.setVisibility(View.GONE);
                    } else {
                        ((MyViewHolder) holder).llContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MyViewHolder) holder).llContent.setVisibility(View.VISIBLE);
                }
                break;

            case TWO_ITEM:
                ((MyViewHolder1) holder).llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnReplyItemClickListener.replyItemClick(bean.getReply_form_user_id());
                    }
                });

                String str1 = "<font color=\"#659CF0\">" + bean.getFrom_username() + " </font>" +
                        " 回复 <font color=\"#659CF0\">" + bean.getTo_username()+"</font> :";

                ((MyViewHolder1) holder).tvName.setText(Html.fromHtml(str1));
                ((MyViewHolder1) holder).replyContent.setText(bean.getReply_content());
                // The footer's own reply content follows the same rule, so it shows only when the
                // list is expanded.
                if (!isExpand) {
                    //隐藏评论
                    ((MyViewHolder1) holder).llContent.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder1) holder).llContent.setVisibility(View.VISIBLE);
                }
                //让评论文案显示
                ((MyViewHolder1) holder).tvExpend.setVisibility(View.VISIBLE);
                ((MyViewHolder1) holder).tvExpend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label is set to describe what the next tap will do: collapsed, it
                        // offers "expand all"; expanded, it offers "collapse".
                        if (isExpand) {
                            ((MyViewHolder1) holder).tvExpend.setText("展开所有回复");
                            isExpand = false;
                        } else {
                            ((MyViewHolder1) holder).tvExpend.setText("收起回复");
                            isExpand = true;
                        }
                        // Rebinding every row is what makes the new isExpand value take effect on
                        // rows other than this footer.
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    public OnReplyItemClickListener mOnReplyItemClickListener;

    public void setmOnReplyItemClickListener(OnReplyItemClickListener onReplyItemClickListener){
        mOnReplyItemClickListener =onReplyItemClickListener;
    }


    @Override
    public int getItemCount() {
        // Counts hidden replies too, because collapsing hides rows through their visibility rather
        // than by shrinking the count.
        return replyList.size();
    }

    /**
     * Example: with 4 replies, positions 0–2 are ONE_ITEM and position 3 is TWO_ITEM. With 2
     * replies, the last position is 1, below 2, so both rows are ONE_ITEM and no label appears.
     */
    @Override
    public int getItemViewType(int position) {
        //至少三条回复时，最后一条带展开/收起按钮
        return (position == replyList.size() - 1 && position >= 2) ? TWO_ITEM : ONE_ITEM;
    }

    /**
     * Caches the header, text and clickable container of a normal reply row so binding skips
     * repeated view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView replyContent;
        LinearLayout llContent;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            replyContent = (TextView) view.findViewById(R.id.replyContent);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }

        /**
         * Hiding sets GONE and also zeroes the size so the row takes no space; showing restores
         * wrap-content height and full width. This expects itemView to already carry
         * RecyclerView.LayoutParams, because the cast fails otherwise.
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

    /**
     * Holder for the footer row, which adds the tv_expand label to the fields of a normal reply
     * row.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView replyContent;//回复内容
        TextView tvExpend;
        boolean isExpand;
        LinearLayout llContent;


        public MyViewHolder1(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            replyContent = (TextView) view.findViewById(R.id.replyContent);
            tvExpend = (TextView) view.findViewById(R.id.tv_expand);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }


        /**
         * Same collapse-to-zero-size and restore logic as MyViewHolder.setVisibility.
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
