/*
 * Binds a list of news entries to rows in one of five view types chosen from each entry's type
 * string, and recycles each row only with rows of the same type. getView runs two switches on that
 * type: the first inflates or reuses a row and its holder, the second fills the holder from the
 * NewsInfo. The single small picture, video and audio kinds share one layout and holder class but
 * remain separate view types, differing only in the play icon. Between the two switches a
 * formatted read count is built for every row, including rows of unrecognised type.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.NewsInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

import java.math.BigDecimal;
import java.util.List;

public class OnLineNewSAdapter extends BaseAdapter {
    /**
     * View type ids must lie from 0 to getViewTypeCount() - 1, so the list can keep a separate
     * recycle pool for each one.
     */
    private static final int TYPE_1 = 0;    //单小图
    private static final int TYPE_2 = 1;    //3图
    private static final int TYPE_3 = 2;    //单大图
    private static final int TYPE_4 = 3;    //视频
    private static final int TYPE_5 = 4;    //音频
    private final List<NewsInfo> mData;
    private final Context mContext;
    /**
     * Display options are fetched once and shared by every image load in getView.
     */
    private final DisplayImageOptions mOptions;

    public OnLineNewSAdapter(Context context, List<NewsInfo> data) {
        mContext = context;
        mData = data;
        mOptions = CommonUtils.getOptions();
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
        if (mData != null) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * The position serves as the id; 0 is returned only when there is no list.
     */
    @Override
    public long getItemId(int position) {
        if (mData != null) {
            return position;
        }
        return 0;
    }

    /**
     * Must match the five ids that getItemViewType returns. A recycled convertView then always
     * comes from a row of the same type, so casting its tag to that type's holder class stays
     * consistent.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Maps the entry's type string to a view type. An unmatched string gives -1, which equals
     * AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows are kept out of the recycle pools.
     */
    @Override
    public int getItemViewType(int position) {
        if ("单小图".equals(mData.get(position).getType())) {
            return TYPE_1;
        } else if ("三图".equals(mData.get(position).getType())) {
            return TYPE_2;
        } else if ("单大图".equals(mData.get(position).getType())) {
            return TYPE_3;
        } else if ("视频".equals(mData.get(position).getType())) {
            return TYPE_4;
        } else if ("音频".equals(mData.get(position).getType())) {
            return TYPE_5;
        } else
            return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for the current type is assigned; the other two stay null, and the
        // second switch never touches them for that type.
        View view = null;
        NewsHolder_1 holder_1 = null;
        NewsHolder_2 holder_2 = null;
        NewsHolder_3 holder_3 = null;

        NewsInfo info = (NewsInfo) getItem(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_1:
                if (convertView == null) {
                    holder_1 = new NewsHolder_1();
                    view = View.inflate(mContext, R.layout.new_1_item_layout, null);
                    holder_1.mNewsTitleView = (TextView) view.findViewById(R.id.tv_news_title);
                    holder_1.mNewsLogoView = (ImageView) view.findViewById(R.id.iv_news_logo);
                    holder_1.mNewsCompanyView = (TextView) view.findViewById(R.id.tv_news_company);
                    holder_1.mNewTagView = (TextView) view.findViewById(R.id.tv_tag);
                    holder_1.mRewardView = (TextView) view.findViewById(R.id.tv_reward);
                    holder_1.mPlayView = (ImageView) view.findViewById(R.id.iv_play);
                    view.setTag(holder_1);
                } else {
                    view = convertView;
                    holder_1 = (NewsHolder_1) view.getTag();
                }
                break;
            case TYPE_2:
                if (convertView == null) {
                    holder_2 = new NewsHolder_2();
                    view = View.inflate(mContext, R.layout.new_2_item_layout, null);
                    holder_2.mNewsTitleView = (TextView) view.findViewById(R.id.tv_news_title);
                    holder_2.mNewsLogoView_1 = (ImageView) view.findViewById(R.id.iv_news_logo1);
                    holder_2.mNewsLogoView_2 = (ImageView) view.findViewById(R.id.iv_news_logo2);
                    holder_2.mNewsLogoView_3 = (ImageView) view.findViewById(R.id.iv_news_logo3);
                    holder_2.mNewsCompanyView = (TextView) view.findViewById(R.id.tv_news_company);
                    holder_2.mNewTagView = (TextView) view.findViewById(R.id.tv_tag);
                    holder_2.mRewardView = (TextView) view.findViewById(R.id.tv_reward);
                    holder_2.ll_images = (LinearLayout) view.findViewById(R.id.ll_images);
                    view.setTag(holder_2);
                } else {
                    view = convertView;
                    holder_2 = (NewsHolder_2) view.getTag();
                }
                break;
            case TYPE_3:
                if (convertView == null) {
                    holder_3 = new NewsHolder_3();
                    view = View.inflate(mContext, R.layout.new_3_item_layout, null);
                    holder_3.mNewsTitleView = (TextView) view.findViewById(R.id.tv_news_title);
                    holder_3.mNewsCompanyView = (TextView) view.findViewById(R.id.tv_news_company);
                    holder_3.mNewTagView = (TextView) view.findViewById(R.id.tv_tag);
                    holder_3.mRewardView = (TextView) view.findViewById(R.id.tv_reward);
                    holder_3.mNewsLogoView = (ImageView) view.findViewById(R.id.iv_news_logo);
                    view.setTag(holder_3);
                } else {
                    view = convertView;
                    holder_3 = (NewsHolder_3) view.getTag();
                }
                break;
            // Video rows reuse the single small picture layout and holder, but their own view type
            // keeps them in a separate recycle pool.
            case TYPE_4:
                if (convertView == null) {
                    holder_1 = new NewsHolder_1();
                    view = View.inflate(mContext, R.layout.new_1_item_layout, null);
                    holder_1.mNewsTitleView = (TextView) view.findViewById(R.id.tv_news_title);
                    holder_1.mNewsLogoView = (ImageView) view.findViewById(R.id.iv_news_logo);
                    holder_1.mNewsCompanyView = (TextView) view.findViewById(R.id.tv_news_company);
                    holder_1.mNewTagView = (TextView) view.findViewById(R.id.tv_tag);
                    holder_1.mRewardView = (TextView) view.findViewById(R.id.tv_reward);
                    holder_1.mPlayView = (ImageView) view.findViewById(R.id.iv_play);
                    view.setTag(holder_1);
                } else {
                    view = convertView;
                    holder_1 = (NewsHolder_1) view.getTag();
                }
                break;
            // Audio rows are built exactly like video rows; only the icon set in the second switch
            // differs.
            case TYPE_5:
                if (convertView == null) {
                    holder_1 = new NewsHolder_1();
                    view = View.inflate(mContext, R.layout.new_1_item_layout, null);
                    holder_1.mNewsTitleView = (TextView) view.findViewById(R.id.tv_news_title);
                    holder_1.mNewsLogoView = (ImageView) view.findViewById(R.id.iv_news_logo);
                    holder_1.mNewsCompanyView = (TextView) view.findViewById(R.id.tv_news_company);
                    holder_1.mNewTagView = (TextView) view.findViewById(R.id.tv_tag);
                    holder_1.mRewardView = (TextView) view.findViewById(R.id.tv_reward);
                    holder_1.mPlayView = (ImageView) view.findViewById(R.id.iv_play);
                    view.setTag(holder_1);
                } else {
                    view = convertView;
                    holder_1 = (NewsHolder_1) view.getTag();
                }
                break;
            // Unrecognised kinds keep convertView, or get an empty view when there is none, and the
            // second switch binds nothing to them.
            default:
                view = convertView != null ? convertView : new View(mContext);
                break;
        }

        String read_count = "";
        // The read count must parse as an int, or parseInt throws NumberFormatException, and this
        // runs for every row, unrecognised types included. Counts above 10000 are divided by
        // 10000, rounded up to one decimal and suffixed with 万: "12345" gives 1.2345 and then
        // "1.3万". Exactly "10000" is not above the limit, so it stays "10000".
        if (Integer.parseInt(info.getRead_count()) > 10000) {
            read_count = new BigDecimal(info.getRead_count()).divide(new BigDecimal("10000"), 1, BigDecimal.ROUND_UP).toString() + "万";
        } else {
            read_count = new BigDecimal(info.getRead_count()).toString();
        }

        switch (type) {
            case TYPE_1:
                // Hidden explicitly because the same layout also serves video and audio rows,
                // which show it.
                holder_1.mPlayView.setVisibility(View.GONE);
                holder_1.mNewsTitleView.setText(info.getTitle());
                // Single-picture kinds read the first preview image, so an empty preview list
                // throws IndexOutOfBoundsException.
                ImageLoader.getInstance().displayImage(info.getPreviewImages().get(0), holder_1.mNewsLogoView, mOptions);
                // For the "普通" tag the tag view is hidden and its text cleared; any other value is
                // shown as text, and both branches reset the state a recycled row may carry.
                if ("普通".equals(info.getTag())) {
                    holder_1.mNewTagView.setVisibility(View.GONE);
                    holder_1.mNewTagView.setText(null);
                } else {
                    holder_1.mNewTagView.setVisibility(View.VISIBLE);
                    holder_1.mNewTagView.setText(info.getTag());
                }
                holder_1.mNewsCompanyView.setText(info.getSource());
                holder_1.mRewardView.setText(read_count + "次浏览");
                break;
            case TYPE_2:
                holder_2.mNewsTitleView.setText(info.getTitle());
                // With three or more previews, the first three fill the image strip and the reward
                // text wraps its content. With fewer, the strip is hidden and the reward text gets
                // a fixed height of Tool.dp2px(mContext, 70). Both branches set the layout params,
                // so a recycled row never keeps the other case's height.
                if (info.getPreviewImages().size() >= 3) {
                    holder_2.ll_images.setVisibility(View.VISIBLE);
                    holder_2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ImageLoader.getInstance().displayImage(info.getPreviewImages().get(0), holder_2.mNewsLogoView_1, mOptions);
                    ImageLoader.getInstance().displayImage(info.getPreviewImages().get(1), holder_2.mNewsLogoView_2, mOptions);
                    ImageLoader.getInstance().displayImage(info.getPreviewImages().get(2), holder_2.mNewsLogoView_3, mOptions);
                } else {
                    holder_2.ll_images.setVisibility(View.GONE);
                    holder_2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tool.dp2px(mContext,70)));
                }


                if ("普通".equals(info.getTag())) {
                    holder_2.mNewTagView.setVisibility(View.GONE);
                    holder_2.mNewTagView.setText(null);
                } else {
                    holder_2.mNewTagView.setVisibility(View.VISIBLE);
                    holder_2.mNewTagView.setText(info.getTag());
                }
                holder_2.mNewsCompanyView.setText(info.getSource());
                holder_2.mRewardView.setText(read_count + "次浏览");
                break;
            case TYPE_3:
                holder_3.mNewsTitleView.setText(info.getTitle());
                ImageLoader.getInstance().displayImage(info.getPreviewImages().get(0), holder_3.mNewsLogoView, mOptions);

                if ("普通".equals(info.getTag())) {
                    holder_3.mNewTagView.setVisibility(View.GONE);
                    holder_3.mNewTagView.setText(null);
                } else {
                    holder_3.mNewTagView.setVisibility(View.VISIBLE);
                    holder_3.mNewTagView.setText(info.getTag());
                }
                holder_3.mNewsCompanyView.setText(info.getSource());
                holder_3.mRewardView.setText(read_count + "次浏览");
                break;
            case TYPE_4:

                // Video rows show the play view with the video icon, and audio rows below use the
                // audio icon; otherwise both bind exactly like single small picture rows.
                holder_1.mPlayView.setVisibility(View.VISIBLE);
                holder_1.mPlayView.setImageResource(R.drawable.icon_video);

                holder_1.mNewsTitleView.setText(info.getTitle());
                ImageLoader.getInstance().displayImage(info.getPreviewImages().get(0), holder_1.mNewsLogoView, mOptions);
                if ("普通".equals(info.getTag())) {
                    holder_1.mNewTagView.setVisibility(View.GONE);
                    holder_1.mNewTagView.setText(null);
                } else {
                    holder_1.mNewTagView.setVisibility(View.VISIBLE);
                    holder_1.mNewTagView.setText(info.getTag());
                }
                holder_1.mNewsCompanyView.setText(info.getSource());
                holder_1.mRewardView.setText(read_count + "次浏览");
                break;
            case TYPE_5:

                holder_1.mPlayView.setVisibility(View.VISIBLE);
                holder_1.mPlayView.setImageResource(R.drawable.icon_new_audio);

                holder_1.mNewsTitleView.setText(info.getTitle());
                ImageLoader.getInstance().displayImage(info.getPreviewImages().get(0), holder_1.mNewsLogoView, mOptions);
                if ("普通".equals(info.getTag())) {
                    holder_1.mNewTagView.setVisibility(View.GONE);
                    holder_1.mNewTagView.setText(null);
                } else {
                    holder_1.mNewTagView.setVisibility(View.VISIBLE);
                    holder_1.mNewTagView.setText(info.getTag());
                }
                holder_1.mNewsCompanyView.setText(info.getSource());
                holder_1.mRewardView.setText(read_count + "次浏览");
                break;
        }
        return view;
    }


    /**
     * Holder for the single small picture layout, shared by image, video and audio rows; mPlayView
     * shows the media icon.
     */
    private class NewsHolder_1 {
        ImageView mPlayView;
        TextView mNewsTitleView;
        TextView mNewTagView;
        ImageView mNewsLogoView;
        TextView mNewsCompanyView;
        TextView mRewardView;
    }

    /**
     * Holder for the three-picture layout; ll_images is the strip hidden when fewer than three
     * previews exist.
     */
    private class NewsHolder_2 {
        TextView mNewsTitleView;
        TextView mNewTagView;
        ImageView mNewsLogoView_1;
        ImageView mNewsLogoView_2;
        ImageView mNewsLogoView_3;
        TextView mNewsCompanyView;
        TextView mRewardView;
        LinearLayout ll_images;
    }

    /**
     * Holder for the single large picture layout.
     */
    private class NewsHolder_3 {
        TextView mNewsTitleView;
        TextView mNewTagView;
        ImageView mNewsLogoView;
        TextView mNewsCompanyView;
        TextView mRewardView;
    }

}
