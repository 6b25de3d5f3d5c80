/*
 * Binds NewsInfo items for the favourites news list into one of five row styles chosen by each
 * item's type string. getItemViewType maps that string to a TYPE_ constant. getView then builds or
 * reuses the holder for that layout, computes a read-count label, and fills the holder's views in
 * a second switch on the same type. The read count comes from the item itself, unless the
 * five-argument constructor supplied newer counts keyed by news ID, which take precedence for IDs
 * in the key list. Small-image, video and audio rows share one layout and one holder class.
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
import java.util.Map;

/**
 * 我的收藏——新闻的适配器
 */
public class CollectionNewSAdapter extends BaseAdapter {

    /**
     * Values run from 0 to 4, so each one indexes one of the view-type slots reported by
     * getViewTypeCount.
     */
    private static final int TYPE_1 = 0;// 单小图
    private static final int TYPE_2 = 1;// 三图
    private static final int TYPE_3 = 2;// 单大图
    private static final int TYPE_4 = 3;// 视频
    private static final int TYPE_5 = 4;// 音频
    private final Context mContext;
    private final List<NewsInfo> mData;

    /**
     * Options from CommonUtils, passed to every ImageLoader call in getView.
     */
    private final DisplayImageOptions mOptions;// 图片加载的设置
    
    /**
     * Only its size is checked in getView; when it is null or empty, each item's own read count is
     * used.
     */
    private List<String> mHaveNewID;// 存储用户新读过的新闻ID
    
    /**
     * Maps a news ID to a read count held as a decimal string; values go through Integer.parseInt,
     * so a non-numeric entry throws NumberFormatException.
     */
    private Map<String, String> mSzz;// 存阅读量
    
    /**
     * Must be non-null whenever mHaveNewID is non-empty, because its size is read without a null
     * check.
     */
    private List<String> mKeyList;// mSzz 中已有阅读量的新闻ID
    
    
    /**
     * Leaves the read-count fields null, so getView always shows each item's own read_count.
     */
    public CollectionNewSAdapter(Context context, List<NewsInfo> data) {
        mContext = context;
        mData = data;
        mOptions = CommonUtils.getOptions();
    }
    
    /**
     * The three extra collections are stored by reference, so changes the caller makes to them
     * show on the next getView.
     */
    public CollectionNewSAdapter(Context context, List<NewsInfo> data, List<String> haveNewsID, Map<String, String> szz, List<String> keyList) {// 阅读过的文章和最新阅读的文章数量
        mContext = context;
        mData = data;
        mOptions = CommonUtils.getOptions();
        mHaveNewID = haveNewsID;
        mSzz = szz;
        mKeyList = keyList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItemViewType and getView, which index mData without
        // a null check, are never called for it.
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

    @Override
    public long getItemId(int position) {
        if (mData != null) {
            // The row position doubles as the ID, so an item's ID changes when items before it are
            // added or removed.
            return position;
        }
        return 0;
    }

    /**
     * 有哪些样式类型
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants, so that ListView keeps a separate recycle pool
        // for each layout.
        return 5;
    }

    /**
     * 指定位置item的样式类型
     */
    @Override
    public int getItemViewType(int position) {
        // Only these exact type strings are matched. Any other value returns -1 and gets an empty
        // row in getView.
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
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsInfo item = (NewsInfo) getItem(position);

        // Only the holder for this row's type is assigned; the others stay null and are not
        // touched in the second switch.
        NewsHolder1 holder1 = null;
        NewsHolder2 holder2 = null;
        NewsHolder3 holder3 = null;
        int itemType = getItemViewType(position);
        switch (itemType) {
        case TYPE_1:
            // A non-null convertView comes from the pool for this view type, so its tag is the
            // matching holder class, which the cast in the else branch relies on.
            if (convertView == null) {
                holder1 = new NewsHolder1();
                convertView = View.inflate(mContext, R.layout.new_1_item_layout, null);
                holder1.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);
                holder1.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);
                holder1.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);
                holder1.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);
                holder1.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);
                holder1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);// 视频播放按钮，资源图片
                convertView.setTag(holder1);
            } else {
                holder1 = (NewsHolder1) convertView.getTag();
            }

            break;
        case TYPE_2:
            if (convertView == null) {
                holder2 = new NewsHolder2();
                convertView = View.inflate(mContext, R.layout.new_2_item_layout, null);
                holder2.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);
                holder2.mNewsLogoView_1 = (ImageView) convertView.findViewById(R.id.iv_news_logo1);
                holder2.mNewsLogoView_2 = (ImageView) convertView.findViewById(R.id.iv_news_logo2);
                holder2.mNewsLogoView_3 = (ImageView) convertView.findViewById(R.id.iv_news_logo3);
                holder2.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);
                holder2.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);
                holder2.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);
                // Container of the three images, hidden for items with fewer than three previews.
                holder2.ll_images = (LinearLayout)convertView.findViewById(R.id.ll_images);
                convertView.setTag(holder2);
            } else {
                holder2 = (NewsHolder2) convertView.getTag();
            }
            break;

        case TYPE_3:
            if (convertView == null) {
                holder3 = new NewsHolder3();
                convertView = View.inflate(mContext, R.layout.new_3_item_layout, null);
                holder3.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);
                holder3.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);
                holder3.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);
                holder3.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);
                holder3.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);
                convertView.setTag(holder3);
            } else {
                holder3 = (NewsHolder3) convertView.getTag();
            }

            break;

        // Video rows reuse the single-small-image layout and NewsHolder1; they differ only in the
        // play icon set at bind time.
        case TYPE_4:
            if (convertView == null) {
                holder1 = new NewsHolder1();
                convertView = View.inflate(mContext, R.layout.new_1_item_layout, null);
                holder1.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);
                holder1.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);
                holder1.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);
                holder1.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);
                holder1.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);
                holder1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);// 视频播放按钮，资源图片
                convertView.setTag(holder1);
            } else {
                holder1 = (NewsHolder1) convertView.getTag();
            }

            break;

        case TYPE_5:
            if (convertView == null) {
                holder1 = new NewsHolder1();
                convertView = View.inflate(mContext, R.layout.new_1_item_layout, null);
                holder1.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);
                holder1.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);
                holder1.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);
                holder1.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);
                holder1.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);
                holder1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);// 视频播放按钮，资源图片
                convertView.setTag(holder1);
            } else {
                holder1 = (NewsHolder1) convertView.getTag();
            }
            break;
        default:
            if (convertView == null) {
                convertView = new View(mContext);
            }
            break;
        }
        
        // 阅读量文本，超过一万时以“万”为单位
        String readCountText = null;
        // A count from mSzz is used only when mHaveNewID and mKeyList are both non-empty and
        // mKeyList contains the item's ID; every other case falls back to item.getRead_count().
        // With the first constructor mHaveNewID is null, and the check stops before mKeyList is
        // touched.
        if (mHaveNewID != null && mHaveNewID.size() > 0 && mKeyList.size() > 0) {
            if (mKeyList.contains(mData.get(position).getId())) {
                if (Integer.parseInt(mSzz.get(mData.get(position).getId())) > 10000) {
                    // Counts above 10000 are divided by 10000 to one decimal place, rounding away
                    // from zero: 12345 gives 1.2345, which becomes 1.3 and shows as 1.3万; 20000
                    // shows as 2.0万. Exactly 10000 is not above the threshold and shows as 10000.
                    readCountText = (new BigDecimal(mSzz.get(mData.get(position).getId())).divide(new BigDecimal("10000"), 1, BigDecimal.ROUND_UP)).toString() + "万";
                } else {
                    // At or below the threshold the string is parsed by BigDecimal and printed
                    // unchanged, so 9999 stays 9999.
                    readCountText = new BigDecimal(mSzz.get(mData.get(position).getId())).toString();
                }
            } else if (Integer.parseInt(item.getRead_count()) > 10000) {
                readCountText = (new BigDecimal(item.getRead_count()).divide(new BigDecimal("10000"), 1, BigDecimal.ROUND_UP)).toString() + "万";
            } else {
                readCountText = new BigDecimal(item.getRead_count()).toString();
            }
        } else {
            if (Integer.parseInt(item.getRead_count()) > 10000) {
                readCountText = (new BigDecimal(item.getRead_count()).divide(new BigDecimal("10000"), 1, BigDecimal.ROUND_UP)).toString() + "万";
            } else {
                readCountText = new BigDecimal(item.getRead_count()).toString();
            }
        }

        // Fills the holder chosen above; the default type has no case here, so an unrecognised row
        // is returned without binding.
        switch (itemType) {
        case TYPE_1:
            // Hidden explicitly because this layout shows the play icon for video and audio rows.
            holder1.mPlayView.setVisibility(View.GONE);
            holder1.mNewsTitleView.setText(item.getTitle());
            // Assumes at least one preview image; an empty list throws IndexOutOfBoundsException.
            ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder1.mNewsLogoView, mOptions);
            // The tag "普通" hides the tag view and clears its text; any other tag, including null,
            // is shown as given.
            if ("普通".equals(item.getTag())) {
                holder1.mNewTagView.setVisibility(View.GONE);
                holder1.mNewTagView.setText(null);
            } else {
                holder1.mNewTagView.setVisibility(View.VISIBLE);
                holder1.mNewTagView.setText(item.getTag());
            }
            holder1.mNewsCompanyView.setText(item.getSource());
            // Each branch above assigns readCountText, so it is not null here; the "次浏览" suffix is
            // appended after it.
            holder1.mRewardView.setText(readCountText + "次浏览");
            break;
        case TYPE_2:
            holder2.mNewsTitleView.setText(item.getTitle());
            
            // Three or more previews fill the three image slots with the first three; any extra
            // previews are ignored.
            if(item.getPreviewImages().size()>=3){
            	holder2.ll_images.setVisibility(View.VISIBLE);
            	// Layout params are reset on every bind because a recycled row may still carry the
            	// fixed height set in the else branch for an earlier item.
            	holder2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            	ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder2.mNewsLogoView_1, mOptions);
            	ImageLoader.getInstance().displayImage(item.getPreviewImages().get(1), holder2.mNewsLogoView_2, mOptions);
            	ImageLoader.getInstance().displayImage(item.getPreviewImages().get(2), holder2.mNewsLogoView_3, mOptions);
            }else{
            	holder2.ll_images.setVisibility(View.GONE);
            	// With the images hidden, the reward view gets a fixed height from
            	// Tool.dp2px(mContext, 70) instead of wrapping its text.
            	holder2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Tool.dp2px(mContext, 70)));
            }
            
            
            if ("普通".equals(item.getTag())) {
                holder2.mNewTagView.setVisibility(View.GONE);
                holder2.mNewTagView.setText(null);
            } else {
                holder2.mNewTagView.setVisibility(View.VISIBLE);
                holder2.mNewTagView.setText(item.getTag());
            }
            holder2.mNewsCompanyView.setText(item.getSource());
            holder2.mRewardView.setText(readCountText + "次浏览");
            break;

        case TYPE_3:
            holder3.mNewsTitleView.setText(item.getTitle());
            // Large-image rows also require at least one preview image.
            ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder3.mNewsLogoView, mOptions);
            if ("普通".equals(item.getTag())) {
                holder3.mNewTagView.setVisibility(View.GONE);
                holder3.mNewTagView.setText(null);
            } else {
                holder3.mNewTagView.setVisibility(View.VISIBLE);
                holder3.mNewTagView.setText(item.getTag());
            }
            holder3.mNewsCompanyView.setText(item.getSource());
            holder3.mRewardView.setText(readCountText + "次浏览");
            break;

        case TYPE_4:
            // Visibility and icon are set on every bind because TYPE_1 and TYPE_5 rows use the
            // same layout and set them differently.
            holder1.mPlayView.setVisibility(View.VISIBLE);
            holder1.mPlayView.setImageResource(R.drawable.icon_video);
            holder1.mNewsTitleView.setText(item.getTitle());
            // For video rows the first preview entry is the video URL; a frame of it becomes the cover.
            CommonUtils.showVideoFrame(holder1.mNewsLogoView, item, item.getPreviewImages());
            if ("普通".equals(item.getTag())) {
                holder1.mNewTagView.setVisibility(View.GONE);
                holder1.mNewTagView.setText(null);
            } else {
                holder1.mNewTagView.setVisibility(View.VISIBLE);
                holder1.mNewTagView.setText(item.getTag());
            }
            holder1.mNewsCompanyView.setText(item.getSource());
            holder1.mRewardView.setText(readCountText + "次浏览");
            break;
        case TYPE_5:
            holder1.mPlayView.setVisibility(View.VISIBLE);
            // Audio rows show the audio icon, with the cover loaded like a TYPE_1 image.
            holder1.mPlayView.setImageResource(R.drawable.icon_new_audio);
            holder1.mNewsTitleView.setText(item.getTitle());
            ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder1.mNewsLogoView, mOptions);
            if ("普通".equals(item.getTag())) {
                holder1.mNewTagView.setVisibility(View.GONE);
                holder1.mNewTagView.setText(null);
            } else {
                holder1.mNewTagView.setVisibility(View.VISIBLE);
                holder1.mNewTagView.setText(item.getTag());
            }
            holder1.mNewsCompanyView.setText(item.getSource());
            holder1.mRewardView.setText(readCountText + "次浏览");
            break;
        }

        return convertView;
    }

    /**
     * Holder for new_1_item_layout, shared by single-small-image, video and audio rows.
     */
    private class NewsHolder1 {
        TextView mNewsTitleView;
        ImageView mNewsLogoView;
        TextView mNewsCompanyView;
        TextView mNewTagView;
        TextView mRewardView;
        ImageView mPlayView;
    }

    /**
     * Holder for new_2_item_layout, the three-image row.
     */
    private class NewsHolder2 {
        TextView mNewsTitleView;
        ImageView mNewsLogoView_1;
        ImageView mNewsLogoView_2;
        ImageView mNewsLogoView_3;
        TextView mNewsCompanyView;
        TextView mNewTagView;
        TextView mRewardView;
        LinearLayout ll_images;
    }

    /**
     * Holder for new_3_item_layout, the single-large-image row; it has no play icon.
     */
    private class NewsHolder3 {
        TextView mNewsTitleView;
        ImageView mNewsLogoView;
        TextView mNewsCompanyView;
        TextView mNewTagView;
        TextView mRewardView;
    }
}
