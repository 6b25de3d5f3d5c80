/*
 * Binds a list of vote entries to rows of R.layout.item_vote_list and recycles rows through a
 * NewVotesHolder stored as each row's tag. The constructor measures the screen once and derives
 * two widths, which initViewAndListener applies to every newly inflated row. getView then fills
 * the row from the VotesInfo at that position. Which voting controls show depends on the status of
 * the shared NewVoteInfo event. The up and down buttons combine a VoteHolder tag on tv_voting with
 * a per-user record in SharedPreferences. The context passed in must be an Activity, because the
 * constructor casts it to read the display.
 */
package com.telvidor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.NewVoteInfo;
import com.telvidor.bean.VoteHolder;
import com.telvidor.bean.VotesInfo;
import com.telvidor.opencard.MyPicDitalActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.List;

public class NewVotesAdapter extends BaseAdapter {
    private final List<VotesInfo> mData;
    private final Context mContext;
    private final NewVoteInfo mVoteData;
    /**
     * getView compares these values with the per-user SharedPreferences record: "0" marks an up
     * vote and "1" a down vote.
     */
    private final String UPED = "0";
    private final String DOWNED = "1";
    /**
     * Row width shared by the ll_contain of every inflated row; pxWidth is the side of the square
     * large image. Both are fixed at construction.
     */
    private LinearLayout.LayoutParams lp;
    private int pxWidth;
    /**
     * Media type codes compared with VotesInfo.getType(); a type matching none of them leaves
     * iv_play as the recycled row had it.
     */
    private String Media_Img = "1";
    private String Media_Video = "2";
    private String Media_Audio = "3";

    public NewVotesAdapter(Context context, List<VotesInfo> data, NewVoteInfo mVoteData) {
        mContext = context;
        mData = data;
        this.mVoteData = mVoteData;

        // The cast throws ClassCastException unless the context is an Activity.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Converts the screen width with Tool.px2dp, subtracts 27 for the row and 12 for the
        // image, then converts back with Tool.dp2px. If px2dp yields 360, the row gets dp2px(333)
        // and the image dp2px(348).
        int dip = Tool.px2dp(mContext, dm.widthPixels) - 27;
        int px = Tool.dp2px(mContext, dip);
        lp = new LinearLayout.LayoutParams(px, LinearLayout.LayoutParams.WRAP_CONTENT);
        dip = Tool.px2dp(mContext, dm.widthPixels) - 12;
        pxWidth = Tool.dp2px(mContext, dip);
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, so a null list (count 0) never reaches this
        // get.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VotesInfo info = (VotesInfo) getItem(position);

        NewVotesHolder holder = null;
        final View view;
        // A fresh row is inflated and its views are looked up once; a recycled row reuses the
        // holder that initViewAndListener stored as its tag.
        if (convertView == null) {
            holder = new NewVotesHolder();
            view = View.inflate(mContext, R.layout.item_vote_list, null);
            initViewAndListener(holder, view);
        } else {
            view = convertView;
            holder = (NewVotesHolder) view.getTag();
        }

        // Tags are reset on every bind, so a recycled row's comment, share and play views carry
        // this row's data rather than the previous row's.
        holder.iv_comment.setTag(info.getId());
        holder.iv_share.setTag(info);


        if (info.getType().equals(Media_Img)) {
            holder.iv_play.setVisibility(View.GONE);
        } else if (info.getType().equals(Media_Audio)) {
            holder.iv_play.setVisibility(View.VISIBLE);
            holder.iv_play.setTag(info);
        } else if (info.getType().equals(Media_Video)) {
            holder.iv_play.setVisibility(View.VISIBLE);
            holder.iv_play.setTag(info);
        }

        // Status 3 keeps the layout's own voting area and only restyles tv_poll. Status 4 replaces
        // the children of ll_voteing with a single bold count text. Any other status leaves the
        // voting area as it was inflated or recycled.
        if (mVoteData.getVote_event().getStatus() == 3) {
            if (info.getCan_not_vote()) {
                holder.iv_voted_tag.setVisibility(View.VISIBLE);
                holder.tv_voting.setVisibility(View.GONE);
                holder.ll_voteing.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

                holder.tv_poll.getPaint().setFakeBoldText(true);
                holder.tv_poll.setTextSize(20);
                holder.tv_poll.setTextColor(mContext.getResources().getColor(R.color.orange));

                holder.tv_poll.setText(info.getVoted_count() + "票");
            } else {
                holder.tv_poll.getPaint().setFakeBoldText(false);
                holder.tv_poll.setTextSize(16);
                holder.tv_poll.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.black));

                holder.tv_voting.setVisibility(View.VISIBLE);
                holder.iv_voted_tag.setVisibility(View.GONE);

                holder.tv_poll.setText(info.getVoted_count() + "票");
            }

        } else if (mVoteData.getVote_event().getStatus() == 4) {
            // Clearing first keeps exactly one count text in ll_voteing, however many times the
            // row is rebound.
            holder.ll_voteing.removeAllViews();
            holder.ll_voteing.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            TextView tv_voted = new TextView(mContext);
            tv_voted.setTextSize(20);
            tv_voted.getPaint().setFakeBoldText(true);
            tv_voted.setTextColor(mContext.getResources().getColor(R.color.orange));
            tv_voted.setText(info.getVoted_count() + "票");
            holder.ll_voteing.addView(tv_voted);

            if (info.getCan_not_vote()) {
                holder.iv_voted_tag.setVisibility(View.VISIBLE);
                holder.tv_voting.setVisibility(View.GONE);
            } else {
                holder.tv_voting.setVisibility(View.VISIBLE);
                holder.iv_voted_tag.setVisibility(View.GONE);
            }
        }

        holder.tv_subject_title.setText(info.getDescription());
        ImageLoader.getInstance().displayImage(Constants.url + info.getPhoto(), holder.iv_vote_large_image, CommonUtils.getOptions());
        holder.iv_vote_large_image.setTag(Constants.url + info.getPhoto());

        // Only image entries open the detail screen; other types clear the listener so a recycled
        // row does not keep the previous entry's click action.
        if (info.getType().equals(Media_Img)) {
            holder.iv_vote_large_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyPicDitalActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("photo", info.getPhoto());
                    intent.putExtra("title", info.getDescription());
                    intent.putExtra("note", info.getNote());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.iv_vote_large_image.setOnClickListener(null);
        }

        holder.tv_comment_count.setText(info.getComments().size() + "");
        // Integer.valueOf throws NumberFormatException if the player number is not a plain
        // integer.
        holder.tv_player.setText(CommonUtils.getFormatNum(Integer.valueOf(info.getPlayer_number())) + " | " + info.getPlayer_username());

        // The tag of tv_voting, when set, must be a VoteHolder; a missing tag counts as no vote.
        VoteHolder voteHolder = (VoteHolder) holder.tv_voting.getTag();
        boolean isDing = voteHolder != null && voteHolder.isDing;
        boolean isCai = voteHolder != null && voteHolder.isCai;
        holder.tv_ding.setText(info.getUp_count() + "");
        holder.tv_cai.setText(info.getDown_count() + "");

        // The local vote record is keyed by user id and entry id, so uid "u1" and entry "7" give
        // "u1#7". An absent record reads as "" and matches neither UPED nor DOWNED.
        String userid = SharedPreferencesUtils.getStringData(mContext, "uid", "");
        String key = userid + "#" + info.getId();
        String tag = SharedPreferencesUtils.getStringData(mContext, key, "");

        // A vote marked by the tag or by the stored record disables the button and shows the
        // fetched count plus one, so up_count 5 displays 6. Each branch resets the image and
        // enabled state, so recycled rows never keep a previous entry's state.
        if (isDing || tag.equals(UPED)) {
            holder.iv_ding.setImageResource(R.drawable.vote_11);
            holder.iv_ding.setEnabled(false);
            holder.tv_ding.setText((info.getUp_count() + 1) + "");
        } else {
            holder.iv_ding.setImageResource(R.drawable.vote_9);
            holder.iv_ding.setEnabled(true);
        }

        if (isCai || tag.equals(DOWNED)) {
            holder.iv_cai.setImageResource(R.drawable.vote_12);
            holder.iv_cai.setEnabled(false);
            holder.tv_cai.setText((info.getDown_count() + 1) + "");
        } else {
            holder.iv_cai.setImageResource(R.drawable.vote_10);
            holder.iv_cai.setEnabled(true);
        }
        return view;
    }

    /**
     * Runs only for newly inflated rows: it looks up every child view, applies the widths computed
     * in the constructor and stores the holder as the row's tag. The large image gets FrameLayout
     * params of pxWidth by pxWidth, which makes it square. The same lp instance is set on every
     * row's ll_contain.
     */
    private void initViewAndListener(NewVotesHolder holder, View view) {
        holder.ll_voteing = (LinearLayout) view.findViewById(R.id.ll_voteing);
        holder.ll_contain = (LinearLayout) view.findViewById(R.id.ll_contain);
        holder.ll_contain.setLayoutParams(lp);

        holder.iv_voted_tag = (ImageView) view.findViewById(R.id.iv_voted_tag);
        holder.tv_subject_title = (TextView) view.findViewById(R.id.tv_subject_title);
        holder.iv_vote_large_image = (ImageView) view.findViewById(R.id.iv_vote_large_image);
        holder.iv_play = (ImageView) view.findViewById(R.id.iv_play);
        FrameLayout.LayoutParams fl_lp = new FrameLayout.LayoutParams(pxWidth, pxWidth);
        holder.iv_vote_large_image.setLayoutParams(fl_lp);
        holder.tv_ding = (TextView) view.findViewById(R.id.tv_ding);
        holder.tv_cai = (TextView) view.findViewById(R.id.tv_cai);
        holder.tv_poll = (TextView) view.findViewById(R.id.tv_poll);
        holder.tv_player = (TextView) view.findViewById(R.id.tv_player);
        holder.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        holder.tv_voting = (TextView) view.findViewById(R.id.tv_voting);
        holder.iv_ding = (ImageView) view.findViewById(R.id.iv_ding);
        holder.iv_cai = (ImageView) view.findViewById(R.id.iv_cai);
        holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
        holder.iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
        view.setTag(holder);
    }


    /**
     * Caches a row's child views so that rebinding a recycled row needs no findViewById calls.
     */
    class NewVotesHolder {
        public ImageView iv_play;
        public ImageView iv_vote_large_image;
        public LinearLayout ll_contain;
        public ImageView iv_voted_tag;
        public TextView tv_subject_title;
        public TextView tv_ding;
        public TextView tv_cai;
        public TextView tv_poll;
        public TextView tv_player;
        public TextView tv_voting;
        public ImageView iv_ding;
        public ImageView iv_cai;
        public ImageView iv_share;
        public TextView tv_comment_count;
        public ImageView iv_comment;
        public LinearLayout ll_voteing;
    }
}
