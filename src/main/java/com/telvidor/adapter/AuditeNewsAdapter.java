/*
 * Turns a list of news items into list rows, choosing one of five row kinds from each item's type
 * text. getItemViewType maps that text to a type index, and getView uses the same index twice:
 * first to inflate a layout or reuse a recycled row and its holder, then to fill that holder.
 * Between the two steps it builds a view-count label and a relative time label that every row kind
 * shows. The longer constructor adds an id list and an id-to-count map whose counts replace an
 * item's own read count; images load through the Universal Image Loader singleton with one shared
 * options object.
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
import com.telvidor.bean.AuditNewsBenn;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class AuditeNewsAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list itself is held, not a copy, so changes to it show only after the caller
     * notifies the adapter; a null list yields zero rows.
     */
    private final List<AuditNewsBenn.DataBean> mData;
    /**
     * Built once per adapter and passed to every displayImage call.
     */
    private final DisplayImageOptions mOptions;

    /**
     * TYPE_1 单小图
     * TYPE_2 三图
     * TYPE_3 单大图
     * TYPE_4 视频
     * TYPE_5 音频
     */
    private static final int TYPE_1 = 0;
    /**
     * The indices run without gaps from 0 to 4 because getViewTypeCount reports 5 and the list
     * keeps a separate pool of recycled rows for each index.
     */
    private static final int TYPE_2 = 1;
    private static final int TYPE_3 = 2;
    private static final int TYPE_4 = 3;
    private static final int TYPE_5 = 4;

    /**
     * Set only by the longer constructor; getView reads only whether it is null and its size, and
     * a non-empty list switches on the count override.
     */
    private List<String> mHaveNewID;
    /**
     * Maps an item id to its count as text; every id found in mKeyList needs an integer entry
     * here, or Integer.parseInt in getView throws NumberFormatException.
     */
    private Map<String, String> mSzz;

    /**
     * Ids whose count comes from mSzz instead of the item's read count; it must be non-null
     * whenever mHaveNewID is non-empty, since its size is read right after that check.
     */
    private List<String> mKeyList;

    /**
     * Leaves the id list, count map and key list null, so rows always show the item's own read
     * count.
     */
    public AuditeNewsAdapter(Context context, List<AuditNewsBenn.DataBean> data){
        this.mContext = context;
        this.mData = data;
        mOptions = CommonUtils.getOptions();
    }

    /**
     * All three extra collections are kept by reference and read again on every getView call.
     */
    public AuditeNewsAdapter(Context context, List<AuditNewsBenn.DataBean> data, List<String> HvaeNewsId, Map<String, String> szz, List<String> keyList) {
        this.mContext = context;
        this.mData = data;
        mOptions = CommonUtils.getOptions();
        this.mHaveNewID = HvaeNewsId;
        this.mSzz = szz;
        mKeyList = keyList;
    }


    @Override
    public int getCount() {
        // Returning 0 for a null list means the list never calls getItemViewType or getView, which
        // index mData without their own null check.
        if (mData != null){
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mData != null){
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        if (mData != null){
            return position;
        }
        return 0;
    }

    /***
     * 返回当前条目的类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The type text is compared exactly; for example an item typed 三图 gets TYPE_2 and the
        // three-image layout.
        if ("单小图".equals(mData.get(position).getType())){
            return TYPE_1;
        }else if ("三图".equals(mData.get(position).getType())){
            return TYPE_2;
        }else if ("单大图".equals(mData.get(position).getType())){
            return TYPE_3;
        }else if ("视频".equals(mData.get(position).getType())){
            return TYPE_4;
        }else if ("音频".equals(mData.get(position).getType())){
            return TYPE_5;
        }
        // Any other text, including null, gets -1, which equals the framework's ignore value for
        // view types, so such rows are not pooled for reuse by type.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching viewType is assigned; the second switch uses the same viewType,
        // so it never touches the holders left null.
        NewsHolder_1 holder_1 = null;
        NewsHolder_2 holder_2 = null;
        NewsHolder_3 holder_3 = null;
        View view;

        final AuditNewsBenn.DataBean item = (AuditNewsBenn.DataBean) getItem(position);
        //获取当前条目的视图类型
        int viewType = getItemViewType(position);
        // For each known type, a missing convertView means inflating that type's layout and
        // caching its child views in a new holder.
        switch (viewType) {
            case TYPE_1://单小图

                if (convertView == null){
                    holder_1 = new NewsHolder_1();
                    convertView = View.inflate(mContext, R.layout.new_1_item_layout, null);
                    holder_1.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);//新闻标题
                    holder_1.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);//新闻标签
                    holder_1.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);//信息
                    holder_1.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);//tag
                    holder_1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);//是否播放按钮
                    // The holder rides on the row's tag so a recycled row skips the findViewById
                    // calls.
                    convertView.setTag(holder_1);
                }else {
                    // The cast holds because the list hands back only rows recycled under the same
                    // view type.
                    holder_1 = (NewsHolder_1) convertView.getTag();
                }
                view = convertView;
                break;

            case TYPE_2: //有3张小图
                if (convertView == null){
                    holder_2 = new NewsHolder_2();
                    //传递一个布局文件
                    convertView = View.inflate(mContext, R.layout.new_2_item_layout, null);
                    holder_2.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);//新闻标题
                    holder_2.mNewsLogoView_1 = (ImageView) convertView.findViewById(R.id.iv_news_logo1);//新闻标签
                    holder_2.mNewsLogoView_2 = (ImageView) convertView.findViewById(R.id.iv_news_logo2);//新闻标签
                    holder_2.mNewsLogoView_3 = (ImageView) convertView.findViewById(R.id.iv_news_logo3);//新闻标签
                    holder_2.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);//信息
                    holder_2.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);//tag
                    holder_2.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);//打赏
                    holder_2.ll_images = convertView.findViewById(R.id.ll_images);// 图片集合
                    holder_2.tv_time = convertView.findViewById(R.id.tv_time);// 时间
                    convertView.setTag(holder_2);
                }else {
                    holder_2 = (NewsHolder_2) convertView.getTag();
                }

                view = convertView;
                break;

            case TYPE_3://单大图
                if (convertView == null){
                    holder_3 = new NewsHolder_3();
                    convertView = View.inflate(mContext, R.layout.new_3_item_layout, null);
                    holder_3.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);//新闻标题
                    holder_3.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);//信息
                    holder_3.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);//tag
                    holder_3.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);//打赏
                    holder_3.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);//新闻标签
                    holder_3.tv_time = convertView.findViewById(R.id.tv_time);// 时间
                    convertView.setTag(holder_3);
                }else {
                    holder_3 = (NewsHolder_3) convertView.getTag();
                }
                view = convertView;
                break;
            // Video rows share the small-image layout and holder with TYPE_1 but keep their own
            // type index and so their own recycling pool.
            case TYPE_4://只有视频
                if (convertView == null){
                    holder_1 = new NewsHolder_1();
                    convertView = View.inflate(mContext, R.layout.new_1_item_layout, null);
                    holder_1.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);//新闻标题
                    holder_1.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);//新闻标签
                    holder_1.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);//信息
                    holder_1.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);//tag
                    holder_1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);//是否播放按钮
                    convertView.setTag(holder_1);
                }else {
                    holder_1 = (NewsHolder_1) convertView.getTag();
                }
                view = convertView;
                break;
            case TYPE_5://只有音频
                if (convertView == null){
                    holder_1 = new NewsHolder_1();
                    convertView = View.inflate(mContext, R.layout.new_1_item_layout, null);
                    holder_1.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);//新闻标题
                    holder_1.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);//新闻标签
                    holder_1.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);//信息
                    holder_1.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);//tag
                    holder_1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);//是否播放按钮
                    convertView.setTag(holder_1);
                }else {
                    holder_1 = (NewsHolder_1) convertView.getTag();
                }
                view = convertView;
                break;
            // An unmatched type binds nothing and hands back an empty view when none is given.
            default:
                view = convertView != null ? convertView : new View(mContext);
                break;
        }

        // Count ends up as either an mSzz entry or the item's read count, shortened with 万 when
        // above 10000.
        String Count = "";
        // The override applies only when the longer constructor supplied a non-empty id list and
        // key list and this item's id is in the key list; other items fall back to their read
        // count.
        if (mHaveNewID != null && mHaveNewID.size() > 0 && mKeyList.size() > 0){
            if (mKeyList.contains(mData.get(position).getId())) {
                // The map value is parsed as an int first, so it must be plain digits that fit in
                // an int, even though the shown text goes through BigDecimal.
                if (Integer.parseInt(mSzz.get(mData.get(position).getId())) > 10000){
                     // Counts over 10000 are shown in units of ten thousand with one decimal
                     // rounded away from zero: 12345 becomes 1.2345, rounded up to 1.3, then 1.3万;
                     // exactly 10000 is not over the limit and stays 10000.
                     Count = new BigDecimal(mSzz.get(mData.get(position).getId())).divide(new BigDecimal("10000"), 1,BigDecimal.ROUND_UP).toString();
                    Count = Count + "万";
                }else {
                    // Counts up to 10000 are shown as is, normalised by BigDecimal, so text like
                    // 00123 prints as 123.
                    Count = new BigDecimal(mSzz.get(mData.get(position).getId())).toString();
                }
            }
            else Count = item.getRead_count() > 10000 ? new BigDecimal(item.getRead_count()).divide(new BigDecimal("10000"), 1,BigDecimal.ROUND_UP).toString() + "万" : new BigDecimal(item.getRead_count()).toString();
        } else {
            // Same rule applied to the read count: 25000 gives 2.5 and so 2.5万, while 9999 prints
            // 9999.
            if (item.getRead_count() > 10000) {
                Count = new BigDecimal(item.getRead_count()).divide(new BigDecimal("10000"), 1,BigDecimal.ROUND_UP).toString() +"万";
            } else {
                Count = new BigDecimal(item.getRead_count()).toString();
            }
        }
        // The text from Tool.getTime2 is treated as whole seconds and scaled to milliseconds to
        // compare with the clock; non-numeric text throws NumberFormatException.
        Long time = Long.parseLong(Tool.getTime2(item.getTime())) * 1000;
        Long currentTime = System.currentTimeMillis();
        // Approximates the start of today in local time: the current time plus the zone's raw
        // offset, floored to a day, minus the raw offset again. At UTC+8 (offset 28,800,000 ms)
        // and 10:00 local, this gives 00:00 local. The raw offset ignores daylight
        // saving.
        Long mShijian = (currentTime + TimeZone.getDefault().getRawOffset()) / 86400000 * 86400000 -
                TimeZone.getDefault().getRawOffset();
        // Each case fills the holder prepared above; visibility, text and images are set on every
        // call because a recycled row still shows the previous item's values.
        switch (viewType) {
            case TYPE_1:
                // The play icon is hidden for plain image rows; the same holder shows it for video
                // and audio rows.
                holder_1.mPlayView.setVisibility(View.GONE);
                holder_1.mNewsTitleView.setText(item.getTitle());
                // Requires at least one preview image, or get(0) throws.
                ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder_1.mNewsLogoView, mOptions);
                // The 普通 tag hides the tag label and clears its text; any other tag, including
                // null, is shown as is.
                if (("普通").equals(item.getTag())){
                    holder_1.mNewTagView.setVisibility(View.GONE);
                    holder_1.mNewTagView.setText(null);
                }else {
                    holder_1.mNewTagView.setVisibility(View.VISIBLE);
                    holder_1.mNewTagView.setText(item.getTag());
                }
                String time_1 = "";
                // Items from today get a relative label: under one minute 刚刚, under an hour the
                // whole minutes (150000 ms ago gives 2分钟前), up to and including two hours 1小时前,
                // otherwise the clock time; a future time also reaches the clock time because the
                // differences are negative.
                if (time >= (mShijian)) {
                    if (currentTime - time >= 0 && currentTime - time < 1000 * 60 * 1) {
                        time_1 = "刚刚";
                    } else if (currentTime - time >= 1000 * 60 * 1 && currentTime -
                            time < 1000 * 60 * 60) {
                        time_1 = (currentTime - time) / 1000 / 60 + "分钟前";
                    } else if (currentTime - time >= 1000 * 60 * 60 && currentTime -
                            time <= 1000 * 3600 * 2) {
                        time_1 = "1小时前";
                    } else {
                        // Only the first five characters of Tool.getHourAndMinute's text are kept,
                        // so that text must be at least five characters long.
                        time_1 = Tool.getHourAndMinute(time).substring(0, 5);
                    }
                } else {
                    // Older items count back from the start of today: up to one day gives 昨天, over
                    // one and up to two days 前天, beyond that Tool.getDate; a time exactly one day
                    // back matches 昨天 first.
                    if ((mShijian) - time > 0 && (mShijian) - time <= 86400000) {
                        time_1 = "昨天";
                    } else if ((mShijian) - time >= 86400000 && (mShijian) - time <=
                            86400000 * 2) {
                        time_1 = "前天";
                    } else if ((mShijian) - time > 86400000 * 2) {
                        time_1 = Tool.getDate(time);
                    }
                }
                // Source, count and time share one line, separated by full-width spaces.
                holder_1.mNewsCompanyView.setText(item.getSource() +"　" + Count + "次浏览　"+
                        time_1);

                break;
            case TYPE_2:
                holder_2.mNewsTitleView.setText(item.getTitle());
                // With three or more preview images the strip shows the first three and the reward
                // text wraps its content; with fewer the strip is hidden and the reward text gets
                // a fixed height of 70 dp instead.
                if (item.getPreviewImages().size() >=3) {
                    holder_2.ll_images.setVisibility(View.VISIBLE);
                    // Layout params are set in both branches since a recycled row may still carry
                    // the other branch's params.
                    holder_2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder_2.mNewsLogoView_1, mOptions);
                    ImageLoader.getInstance().displayImage(item.getPreviewImages().get(1), holder_2.mNewsLogoView_2, mOptions);
                    ImageLoader.getInstance().displayImage(item.getPreviewImages().get(2), holder_2.mNewsLogoView_3, mOptions);
                }else {
                    holder_2.ll_images.setVisibility(View.GONE);
                    holder_2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Tool.dp2px(mContext,70)));
                }
                if (("普通").equals(item.getTag())){
                    holder_2.mNewTagView.setVisibility(View.GONE);
                    holder_2.mNewTagView.setText(null);
                }else {
                    holder_2.mNewTagView.setVisibility(View.VISIBLE);
                    holder_2.mNewTagView.setText(item.getTag());
                }
                // Unlike the small-image row, this layout shows source, view count and time in
                // separate views.
                holder_2.mNewsCompanyView.setText(item.getSource());
                holder_2.mRewardView.setText(Count+"次浏览");
                // Same time labels as TYPE_1, written straight into tv_time.
                if (time >= (mShijian)) {
                    if (currentTime - time >= 0 && currentTime - time < 1000 * 60 * 1) {
                        holder_2.tv_time.setText("刚刚");
                    } else if (currentTime - time >= 1000 * 60 * 1 && currentTime -
                            time < 1000 * 60 * 60) {
                        holder_2.tv_time.setText(( currentTime - time) / 1000 / 60 + "分钟前");
                    } else if (currentTime - time >= 1000 * 60 * 60 && currentTime -
                            time <= 1000 * 3600 * 2) {
                        holder_2.tv_time.setText("1小时前");
                    } else {
                        holder_2.tv_time.setText(Tool.getHourAndMinute(time).substring(0, 5));
                    }
                } else {
                    if ((mShijian) - time > 0 && (mShijian) - time <= 86400000) {
                        holder_2.tv_time.setText("昨天");
                    } else if ((mShijian) - time >= 86400000 && (mShijian) - time <=
                            86400000 * 2) {
                        holder_2.tv_time.setText("前天");
                    } else if ((mShijian) - time > 86400000 * 2) {
                        holder_2.tv_time.setText(Tool.getDate(time));
                    }
                }
                break;
            case TYPE_3:
                holder_3.mNewsTitleView.setText(item.getTitle());
                // Also needs at least one preview image.
                ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder_3.mNewsLogoView, mOptions);
                if (("普通").equals(item.getTag())){
                    holder_3.mNewTagView.setVisibility(View.GONE);
                    holder_3.mNewTagView.setText(null);
                }else {
                    holder_3.mNewTagView.setVisibility(View.VISIBLE);
                    holder_3.mNewTagView.setText(item.getTag());
                }
                holder_3.mNewsCompanyView.setText(item.getSource());
                holder_3.mRewardView.setText(Count+"次浏览");
                if (time >= (mShijian)) {
                    if (currentTime - time >= 0 && currentTime - time < 1000 * 60 * 1) {
                        holder_3.tv_time.setText("刚刚");
                    } else if (currentTime - time >= 1000 * 60 * 1 && currentTime -
                            time < 1000 * 60 * 60) {
                        holder_3.tv_time.setText((currentTime - time) / 1000 / 60 + "分钟前");
                    } else if (currentTime - time >= 1000 * 60 * 60 && currentTime -
                            time <= 1000 * 3600 * 2) {
                        holder_3.tv_time.setText("1小时前");
                    } else {
                        holder_3.tv_time.setText(Tool.getHourAndMinute(time).substring(0, 5));
                    }
                } else {
                    if ((mShijian) - time > 0 && (mShijian) - time <= 86400000) {
                        holder_3.tv_time.setText("昨天");
                    } else if ((mShijian) - time >= 86400000 && (mShijian) - time <=
                            86400000 * 2) {
                        holder_3.tv_time.setText("前天");
                    } else if ((mShijian) - time > 86400000 * 2) {
                        holder_3.tv_time.setText(Tool.getDate(time));
                    }
                }
                break;
            case TYPE_4:
                // Video rows show the video icon over the frame drawn below.
                holder_1.mPlayView.setVisibility(View.VISIBLE);
                holder_1.mPlayView.setImageResource(R.drawable.icon_video);
                holder_1.mNewsTitleView.setText(item.getTitle());
                // For video rows the first preview entry is the video URL; a frame of it becomes the cover.
                CommonUtils.showVideoFrame(holder_1.mNewsLogoView, item, item.getPreviewImages());
                if (("普通").equals(item.getTag())){
                    holder_1.mNewTagView.setVisibility(View.GONE);
                    holder_1.mNewTagView.setText(null);
                }else {
                    holder_1.mNewTagView.setVisibility(View.VISIBLE);
                    holder_1.mNewTagView.setText(item.getTag());
                }
                String time_2 = "";
                if (time >= (mShijian)) {
                    if (currentTime - time >= 0 && currentTime - time < 1000 * 60 * 1) {
                        time_2 = "刚刚";
                    } else if (currentTime - time >= 1000 * 60 * 1 && currentTime -
                            time < 1000 * 60 * 60) {
                        time_2 = (currentTime - time) / 1000 / 60 + "分钟前";
                    } else if (currentTime - time >= 1000 * 60 * 60 && currentTime -
                            time <= 1000 * 3600 * 2) {
                        time_2 = "1小时前";
                    } else {
                        time_2 = Tool.getHourAndMinute(time).substring(0, 5);
                    }
                } else {
                    if ((mShijian) - time > 0 && (mShijian) - time <= 86400000) {
                        time_2 = "昨天";
                    } else if ((mShijian) - time >= 86400000 && (mShijian) - time <=
                            86400000 * 2) {
                        time_2 = "前天";
                    } else if ((mShijian) - time > 86400000 * 2) {
                        time_2 = Tool.getDate(time);
                    }
                }
                holder_1.mNewsCompanyView.setText(item.getSource() +"　" + Count + "次浏览　"+
                        time_2);

                break;
            case TYPE_5:
                holder_1.mPlayView.setVisibility(View.VISIBLE);
                // Audio rows use the audio icon and load their first preview entry as an ordinary
                // image.
                holder_1.mPlayView.setImageResource(R.drawable.icon_new_audio);
                holder_1.mNewsTitleView.setText(item.getTitle());
                ImageLoader.getInstance().displayImage(item.getPreviewImages().get(0), holder_1.mNewsLogoView, mOptions);
                if (("普通").equals(item.getTag())){
                    holder_1.mNewTagView.setVisibility(View.GONE);
                    holder_1.mNewTagView.setText(null);
                }else {
                    holder_1.mNewTagView.setVisibility(View.VISIBLE);
                    holder_1.mNewTagView.setText(item.getTag());
                }
                String time_3 = "";
                if (time >= (mShijian)) {
                    if (currentTime - time >= 0 && currentTime - time < 1000 * 60 * 1) {
                        time_3 = "刚刚";
                    } else if (currentTime - time >= 1000 * 60 * 1 && currentTime -
                            time < 1000 * 60 * 60) {
                        time_3 = (currentTime - time) / 1000 / 60 + "分钟前";
                    } else if (currentTime - time >= 1000 * 60 * 60 && currentTime -
                            time <= 1000 * 3600 * 2) {
                        time_3 = "1小时前";
                    } else {
                        time_3 = Tool.getHourAndMinute(time).substring(0, 5);
                    }
                } else {
                    if ((mShijian) - time > 0 && (mShijian) - time <= 86400000) {
                        time_3 = "昨天";
                    } else if ((mShijian) - time >= 86400000 && (mShijian) - time <=
                            86400000 * 2) {
                        time_3 = "前天";
                    } else if ((mShijian) - time > 86400000 * 2) {
                        time_3 = Tool.getDate(time);
                    }
                }
                holder_1.mNewsCompanyView.setText(item.getSource() +"　" + Count + "次浏览　"+
                        time_3);

                break;
        }
        // For a known type this is the inflated or recycled row just filled; otherwise it is
        // whatever the default case chose.
        return view;
    }

    /***
     * item view type: 类型的数量
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // Must cover every index getItemViewType returns apart from -1, which is 0 to 4 here.
        return 5;
    }

    /**
     * Holder for TYPE_1, TYPE_4 and TYPE_5 rows, all built from new_1_item_layout.
     */
    private class NewsHolder_1 {
        TextView mNewsTitleView;/*新闻标题*/
        ImageView mNewsLogoView;/*新闻png标签*/
        TextView mNewsCompanyView;/*发文机构*/
        TextView mNewTagView;
        ImageView mPlayView;
    }

    /**
     * Holder for three-image rows; ll_images is hidden as a whole when the item has fewer than
     * three images.
     */
    private class NewsHolder_2 {
        TextView mNewsTitleView;/*新闻标题*/
        ImageView mNewsLogoView_1;/*新闻png标签1*/
        ImageView mNewsLogoView_2;/*新闻png标签2*/
        ImageView mNewsLogoView_3;/*新闻png标签3*/
        TextView mNewsCompanyView;/*发文机构*/
        /*标签*/
        TextView mNewTagView;
        /*打赏*/
        TextView mRewardView;
        LinearLayout ll_images;
        TextView tv_time;
    }

    /**
     * Holder for single large-image rows.
     */
    private class NewsHolder_3 {
        TextView mNewsTitleView;/*新闻标题*/
        ImageView mNewsLogoView;/*新闻png标签*/
        TextView mNewsCompanyView;/*发文机构*/
        TextView mNewTagView;/*标签*/
        TextView mRewardView;/*打赏*/
        TextView tv_time;/*时间*/
    }


}
