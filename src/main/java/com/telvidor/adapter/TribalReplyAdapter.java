/*
 * Shows a comment's replies in a RecyclerView, each as two colored user names followed by the
 * reply text. getItemViewType picks one of two row layouts per position, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it and sets its visibility from the
 * shared isExpand flag. With three or more replies the last row also carries an expand toggle;
 * tapping it flips isExpand and calls notifyDataSetChanged, so every row is bound again under the
 * new state. Tapping a reply passes its sender's user id to the registered
 * OnReplyItemClickListener.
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

import com.telvidor.bean.DynamicDetailInfo;
import com.telvidor.opencard.R;

import java.util.List;

class TribalReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<DynamicDetailInfo.DataBean.CommentsBean.ReplyListBean> replyList;
    private Context mContext;
    List<DynamicDetailInfo.DataBean.CommentsBean.ReplyListBean> localList;
    /**
     * Shared collapse state read by every bind. When it is false, only positions 0 and 1 show
     * their content.
     */
    boolean isExpand;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding.
     * ONE_ITEM is a plain reply row and TWO_ITEM is the last row with the toggle.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    /**
     * Every row's click handler calls this directly, so it has to be set through
     * setmOnReplyItemClickListener before any reply is tapped.
     */
    public OnReplyItemClickListener mOnReplyItemClickListener;

    public TribalReplyAdapter(List<DynamicDetailInfo.DataBean.CommentsBean.ReplyListBean> data, boolean isExpand, Context context) {
        this.replyList = data;
        this.mContext = context;
        localList = data;
        this.isExpand = isExpand;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case ONE_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.restaurant_reply_item, null);
                holder = new MyViewHolder(view);
                break;
            case TWO_ITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.all_reply, null);
                holder = new MyViewHolder1(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DynamicDetailInfo.DataBean.CommentsBean.ReplyListBean bean = replyList.get(position);
        switch (getItemViewType(position)) {
            case ONE_ITEM:
                MyViewHolder holder1 = (MyViewHolder) holder;
                // Html.fromHtml turns the font tags into colored spans, so both user names stand
                // out around the plain connecting word.
                String textName = "<font color=\"#659CF0\">" + bean.getFrom_username() + " </font> 回复 <font color=\"#659CF0\">" + bean.getTo_username() + "</font> :";
                holder1.tvName.setText(Html.fromHtml(textName));
                holder1.replyContent.setText(bean.getReply_content());
                holder1.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnReplyItemClickListener.replyItemClick(bean.getReply_form_user_id());
                    }
                });
                // While collapsed, plain rows after position 1 hide their content. For example,
                // with 5 replies rows 2 and 3 hide and row 4 is the toggle row. Both branches set
                // visibility because a recycled holder keeps its previous state.
                if (!isExpand) {
                    if (position > 1) {
                        holder1.llContent.setVisibility(View.GONE);
                    } else {
                        holder1.llContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder1.llContent.setVisibility(View.VISIBLE);
                }
                break;
            case TWO_ITEM:
                MyViewHolder1 holder2 = (MyViewHolder1) holder;
                holder2.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnReplyItemClickListener.replyItemClick(bean.getReply_form_user_id());
                    }
                });
                String textName1 = "<font color=\"#659CF0\">" + bean.getFrom_username() + " </font> 回复 <font color=\"#659CF0\">" + bean.getTo_username() + "</font> :";
                holder2.tvName.setText(Html.fromHtml(textName1));
                holder2.replyContent.setText(bean.getReply_content());
                // While collapsed, the toggle row hides its own reply, but its label stays visible
                // in both states so the list can always be expanded again.
                if (!isExpand) {
                    holder2.llContent.setVisibility(View.GONE);
                } else {
                    holder2.llContent.setVisibility(View.VISIBLE);
                }
                holder2.tvExpend.setVisibility(View.VISIBLE);
                holder2.tvExpend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the shared flag and updates this holder's label. The rebind that
                        // follows reapplies the visibility rules to every row.
                        if (isExpand) {
                            ((MyViewHolder1) holder).tvExpend.setText("展开所有回复");
                            isExpand = false;

                        } else {
                            ((MyViewHolder1) holder).tvExpend.setText("收起回复");
                            isExpand = true;
                        }
                        TribalReplyAdapter.this.notifyDataSetChanged();
                    }
                });
                break;
        }

    }

    public void setmOnReplyItemClickListener(OnReplyItemClickListener mOnReplyItemClickListener) {
        this.mOnReplyItemClickListener = mOnReplyItemClickListener;
    }

    @Override
    public int getItemCount() {
        return replyList.size();
    }

    /**
     * Only the last position of a list with three or more replies gets TWO_ITEM. Three replies
     * give ONE_ITEM, ONE_ITEM, TWO_ITEM. Two replies give ONE_ITEM twice, and both stay visible
     * because neither position is above 1.
     */
    @Override
    public int getItemViewType(int position) {
        int index;
        if (position == replyList.size() - 1) {
            if (replyList.size() < 3) {
                index = ONE_ITEM;
            } else {
                index = TWO_ITEM;
            }
        } else {
            index = ONE_ITEM;
        }
        return index;
    }

    /**
     * Holder for a plain reply row. llContent is both the click target and the part hidden while
     * collapsed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, replyContent;
        LinearLayout llContent;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            replyContent = (TextView) view.findViewById(R.id.replyContent);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }

        /**
         * Shrinks the whole item to zero size and marks it GONE, or restores match-parent width
         * and wrap-content height. Setting the params back makes RecyclerView lay the row out
         * again.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {
        TextView tvName, replyContent, tvExpend;
        boolean isExpand;
        LinearLayout llContent;

        public MyViewHolder1(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            replyContent = (TextView) view.findViewById(R.id.replyContent);
            tvExpend = (TextView) view.findViewById(R.id.tv_expand);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }

        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Receives the getReply_form_user_id value of the tapped reply.
     */
    interface OnReplyItemClickListener {
        public void replyItemClick(String userId);
    }

}
