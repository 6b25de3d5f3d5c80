/*
 * Binds a list of NewsInfo rows into list items whose layout is chosen by each item's type string:
 * small single image, three images, large single image, video or audio. getView first asks
 * getItemViewType for the row type, then inflates or reuses a view with the matching holder.
 * Before filling the holder it builds one read-count text and one relative publish-time text, and
 * every type uses both. Read counts come from the item itself or, when the full constructor
 * supplied non-empty id lists, from mSzz keyed by article id. Both texts are computed from the
 * clock at bind time, so labels such as minutes ago only change when the row is bound again.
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
import java.util.TimeZone;

/**
 * @类说明：头条新闻适配器
 */
public class NewSAdapter1 extends BaseAdapter {
    // 显示数据
    private final List<NewsInfo> mData;
    private final Context mContext;
    /**
     * Display options fetched once per adapter and passed to every image load below.
     */
    private final DisplayImageOptions mOptions;
    /**
     * Only its size is checked: a non-empty list, together with a non-empty mKeyList, switches
     * read counts to the mSzz lookup; it stays null when the short constructor is used.
     */
    private List<String> mHaveNewID;
    /**
     * Read counts as decimal strings keyed by article id; entries go through Integer.parseInt, so
     * any listed id must map to a whole number that fits in an int.
     */
    private Map<String, String> mSzz;
    /**
     * An id found here takes its count from mSzz instead of the item's own read_count.
     */
    private List<String> mKeyList;//文章浏览数后台控制返回的id

    /**
     * Short form: the three lookup fields stay null, so getView always uses each item's own
     * read_count.
     */
    public NewSAdapter1(Context context, List<NewsInfo> data) {
        this.mContext = context;
        this.mData = data;
        this.mOptions = CommonUtils.getOptions();
    }

    /**
     * Full form: the three collections are stored by reference, so changes the caller makes to
     * them show up on the next bind.
     */
    public NewSAdapter1(Context context, List<NewsInfo> data, List<String> haveNewID, Map<String, String> szz, List<String> keyList) {
        this.mContext = context;
        this.mData = data;
        this.mOptions = CommonUtils.getOptions();
        this.mHaveNewID = haveNewID;
        this.mSzz = szz;
        this.mKeyList = keyList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter rather than throwing.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null list there is no item, so null is returned.
        if (mData != null) {
            return mData.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        if (mData != null) {
            return position;
        }
        return 0;
    }

    /**
     * Codes must stay within 0 to getViewTypeCount() - 1 because ListView uses them to index its
     * pools of recycled views.
     */
    private static final int TYPE_1 = 0; // 单小图
    private static final int TYPE_2 = 1; // 三图
    private static final int TYPE_3 = 2; // 单大图
    private static final int TYPE_4 = 3; // 视频
    private static final int TYPE_5 = 4; // 音频

    @Override
    public int getItemViewType(int position) {
        // Compares the item's type string exactly; any other value, null included, yields -1,
        // which getView answers with a bare placeholder View.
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
    public int getViewTypeCount() {
        // Five types, one per code. TYPE_1, TYPE_4 and TYPE_5 inflate the same layout but stay
        // separate types, so a recycled view always carries the holder class its type expects.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is decided before inflation because a reused convertView comes from the pool
        // for this type, which is what makes the getTag casts below valid.
        NewsInfo newsInfo = (NewsInfo) getItem(position);
        int type = getItemViewType(position);
        // Only the holder for this row's type gets set; the other two stay null and the binding
        // switch never touches them.
        NewsHolder_1 holder1 = null;
        NewsHolder_2 holder2 = null;
        NewsHolder_3 holder3 = null;

        switch (type) {
            case TYPE_1:
                // A null convertView means nothing was recycled: inflate the layout and cache its
                // child lookups in a holder stored as the view's tag.
                if (convertView == null) {
                    holder1 = new NewsHolder_1();
                    convertView = View.inflate(mContext,
                            R.layout.new_1_item_layout, null);
                    holder1.mNewsTitleView = (TextView) convertView
                            .findViewById(R.id.tv_news_title);
                    holder1.mNewsLogoView = (ImageView) convertView
                            .findViewById(R.id.iv_news_logo);
                    holder1.mNewsCompanyView = (TextView) convertView
                            .findViewById(R.id.tv_news_company);
                    holder1.mNewTagView = (TextView) convertView
                            .findViewById(R.id.tv_tag);
                    // Play icon slot; each type that uses this layout sets its visibility during
                    // binding.
                    holder1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (NewsHolder_1) convertView.getTag();
                }
                break;
            case TYPE_2:
                if (convertView == null) {
                    holder2 = new NewsHolder_2();
                    convertView = View.inflate(mContext,
                            R.layout.new_2_item_layout, null);
                    holder2.mNewsTitleView = (TextView) convertView
                            .findViewById(R.id.tv_news_title);
                    holder2.mNewsLogoView_1 = (ImageView) convertView
                            .findViewById(R.id.iv_news_logo1);
                    holder2.mNewsLogoView_2 = (ImageView) convertView
                            .findViewById(R.id.iv_news_logo2);
                    holder2.mNewsLogoView_3 = (ImageView) convertView
                            .findViewById(R.id.iv_news_logo3);
                    holder2.mNewsCompanyView = (TextView) convertView
                            .findViewById(R.id.tv_news_company);
                    holder2.mNewTagView = (TextView) convertView
                            .findViewById(R.id.tv_tag);
                    holder2.mRewardView = (TextView) convertView
                            .findViewById(R.id.tv_reward);
                    // Row holding the three thumbnails, hidden when fewer than three preview
                    // images exist.
                    holder2.ll_images = (LinearLayout) convertView
                            .findViewById(R.id.ll_images);
                    holder2.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (NewsHolder_2) convertView.getTag();
                }
                break;
            case TYPE_3:
                if (convertView == null) {
                    holder3 = new NewsHolder_3();
                    convertView = View.inflate(mContext,
                            R.layout.new_3_item_layout, null);
                    holder3.mNewsTitleView = (TextView) convertView
                            .findViewById(R.id.tv_news_title);
                    holder3.mNewsCompanyView = (TextView) convertView
                            .findViewById(R.id.tv_news_company);
                    holder3.mNewTagView = (TextView) convertView
                            .findViewById(R.id.tv_tag);
                    holder3.mRewardView = (TextView) convertView
                            .findViewById(R.id.tv_reward);
                    holder3.mNewsLogoView = (ImageView) convertView
                            .findViewById(R.id.iv_news_logo);
                    holder3.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(holder3);
                } else {
                    holder3 = (NewsHolder_3) convertView.getTag();
                }
                break;
            // Video rows build the same views as TYPE_1; the play icon is switched on during
            // binding.
            case TYPE_4:
                if (convertView == null) {
                    holder1 = new NewsHolder_1();
                    convertView = View.inflate(mContext,
                            R.layout.new_1_item_layout, null);
                    holder1.mNewsTitleView = (TextView) convertView
                            .findViewById(R.id.tv_news_title);
                    holder1.mNewsLogoView = (ImageView) convertView
                            .findViewById(R.id.iv_news_logo);
                    holder1.mNewsCompanyView = (TextView) convertView
                            .findViewById(R.id.tv_news_company);
                    holder1.mNewTagView = (TextView) convertView
                            .findViewById(R.id.tv_tag);
                    holder1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (NewsHolder_1) convertView.getTag();
                }
                break;
            // Audio rows use the same layout again; only the icon differs.
            case TYPE_5:
                if (convertView == null) {
                    holder1 = new NewsHolder_1();
                    convertView = View.inflate(mContext,
                            R.layout.new_1_item_layout, null);
                    holder1.mNewsTitleView = (TextView) convertView
                            .findViewById(R.id.tv_news_title);
                    holder1.mNewsLogoView = (ImageView) convertView
                            .findViewById(R.id.iv_news_logo);
                    holder1.mNewsCompanyView = (TextView) convertView
                            .findViewById(R.id.tv_news_company);
                    holder1.mNewTagView = (TextView) convertView
                            .findViewById(R.id.tv_tag);
                    holder1.mPlayView = (ImageView) convertView.findViewById(R.id.iv_play);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (NewsHolder_1) convertView.getTag();
                }
                break;
            default:
                // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so ListView does not recycle this
                // untagged view.
                return new View(mContext);
        }
        // Read-count text shared by all types. Values above 10000 are shown in units of ten
        // thousand with one decimal, rounded away from zero: 12345 / 10000 = 1.2345, rounded up to
        // 1.3, shown as 1.3万. Exactly 10000 is shown as 10000.
        String blis = null;
        // The server-controlled path runs only when both mHaveNewID and mKeyList are non-empty;
        // mHaveNewID itself is never searched.
        if (mHaveNewID != null && mHaveNewID.size() > 0 && mKeyList.size() > 0) {
            // A listed id reads its count from mSzz, so the map must hold an entry for it or
            // Integer.parseInt throws NumberFormatException.
            if (mKeyList.contains(mData.get(position).getId())) {
                if (Integer.parseInt(mSzz.get(mData.get(position).getId())) > 10000) {
                    BigDecimal b1 = new BigDecimal(mSzz.get(mData.get(position).getId()));
                    BigDecimal b2 = new BigDecimal("10000");
                    blis = b1.divide(b2, 1, BigDecimal.ROUND_UP).toString() + "万";
                } else {
                    blis = new BigDecimal(mSzz.get(mData.get(position).getId())).toString();
                }
            } else {
                // Ids not in mKeyList show the item's own read_count in full digits, without the 万
                // scaling.
                blis = new BigDecimal(newsInfo.getRead_count()).toString();
            }
        } else {
            // Default path: the same scaling applied to the item's read_count, which must be a
            // decimal integer string.
            if (Integer.parseInt(newsInfo.getRead_count()) > 10000) {
                BigDecimal b1 = new BigDecimal(newsInfo.getRead_count());
                BigDecimal b2 = new BigDecimal("10000");
                blis = b1.divide(b2, 1, BigDecimal.ROUND_UP).toString() + "万";
            } else {
                blis = new BigDecimal(newsInfo.getRead_count()).toString();
            }
        }
        // Publish time in epoch milliseconds: the string from Tool.getTime2 is parsed as whole
        // seconds and multiplied by 1000.
        Long mLong = Long.parseLong(Tool.getTime2(newsInfo.getTime())) * 1000;
        // Read once so every comparison below uses the same moment.
        Long mCurrentTime = System.currentTimeMillis();
        // Start of the current day. Now is shifted by the zone's raw offset, floored to a multiple
        // of 24 h since the epoch, then moved back by the raw offset. Example at UTC+8 and 10:00
        // UTC: adding 28,800,000 ms gives 18:00 UTC, the floor gives 00:00 UTC, and subtracting
        // 28,800,000 ms gives 16:00 UTC the day before, which is 00:00 local. The raw offset
        // leaves out daylight saving.
        Long b = ((mCurrentTime + TimeZone.getDefault().getRawOffset()) / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset();
        // Binding switch; each branch fills only the holder that the first switch created for its
        // type.
        switch (type) {
            case TYPE_1:
                // TYPE_1 hides the play icon, while video and audio rows show it.
                holder1.mPlayView.setVisibility(View.GONE);
                holder1.mNewsTitleView.setText(newsInfo.getTitle());
                // Requires at least one preview image, since get(0) on an empty list throws.
                ImageLoader.getInstance().displayImage(newsInfo.getPreviewImages().get(0), holder1.mNewsLogoView, mOptions);
                // The tag 普通 hides the label and clears its text; any other tag, null included, is
                // shown.
                if ("普通".equals(newsInfo.getTag())) {
                    holder1.mNewTagView.setVisibility(View.GONE);
                    holder1.mNewTagView.setText(null);
                } else {
                    holder1.mNewTagView.setVisibility(View.VISIBLE);
                    holder1.mNewTagView.setText(newsInfo.getTag());
                }
                // Relative time label. For today (mLong >= b): under one minute is 刚刚; from one
                // minute to under one hour shows whole minutes, e.g. 125,000 ms / 1000 / 60 = 2
                // gives 2分钟前; one to two hours inclusive is 1小时前; anything else shows the clock
                // time. A time ahead of now gives a negative difference and also lands on the
                // clock time. For earlier days, up to 24 h before midnight is 昨天, up to 48 h is
                // 前天, and anything older shows a date.
                String data = "";
                if (mLong >= b) {
                    if (mCurrentTime - mLong >= 0 && mCurrentTime - mLong < 60 * 1000) {
                        data = "刚刚";
                    } else if (mCurrentTime - mLong >= 60 * 1000 && mCurrentTime - mLong < 60 * 60 * 1000) {
                        data = ((mCurrentTime - mLong) / 1000) / 60 + "分钟前";
                    } else if (mCurrentTime - mLong >= 60 * 60 * 1000 && mCurrentTime - mLong <= 2 * 60 * 60 * 1000) {
                        data = "1小时前";
                    } else {
                        // Keeps the first five characters, so the string from
                        // Tool.getHourAndMinute must be at least that long or substring throws.
                        data = Tool.getHourAndMinute(mLong).substring(0, 5);
                    }
                } else if (b - mLong > 0 && b - mLong <= 24 * 60 * 60 * 1000) {
                    data = "昨天";
                } else if (b - mLong >= 24 * 60 * 60 * 1000 && b - mLong <= 2 * 24 * 60 * 60 * 1000) {
                    data = "前天";
                } else if (b - mLong > 2 * 24 * 60 * 60 * 1000) {
                    data = Tool.getDate(mLong);
                }

                // Source, count and time share one text view, separated by full-width spaces.
                holder1.mNewsCompanyView.setText(newsInfo.getSource() + "　" + blis
                        + "次浏览　" + data);
                break;
            case TYPE_2:
                holder2.mNewsTitleView.setText(newsInfo.getTitle());

                // Three or more images fill the thumbnail row; any beyond the third are not shown.
                if (newsInfo.getPreviewImages().size() >= 3) {
                    holder2.ll_images.setVisibility(View.VISIBLE);
                    // Fresh wrap-content params are set on every bind, which undoes the fixed
                    // height the other branch may have left on a recycled view.
                    holder2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    ImageLoader.getInstance().displayImage(
                            newsInfo.getPreviewImages().get(0),
                            holder2.mNewsLogoView_1, mOptions);
                    ImageLoader.getInstance().displayImage(
                            newsInfo.getPreviewImages().get(1),
                            holder2.mNewsLogoView_2, mOptions);
                    ImageLoader.getInstance().displayImage(
                            newsInfo.getPreviewImages().get(2),
                            holder2.mNewsLogoView_3, mOptions);
                } else {
                    holder2.ll_images.setVisibility(View.GONE);
                    // Without thumbnails the count text gets a 70 dp height, converted to pixels
                    // for this context.
                    holder2.mRewardView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, Tool.dp2px(mContext, 70)));
                }

                if ("普通".equals(newsInfo.getTag())) {
                    holder2.mNewTagView.setVisibility(View.GONE);
                    holder2.mNewTagView.setText(null);
                } else {
                    holder2.mNewTagView.setVisibility(View.VISIBLE);
                    holder2.mNewTagView.setText(newsInfo.getTag());
                }
                // In this layout the source, count and time go to separate views instead of one
                // combined line.
                holder2.mNewsCompanyView.setText(newsInfo.getSource());
                holder2.mRewardView.setText(blis + "次浏览");

                if (mLong >= b) {
                    if (mCurrentTime - mLong >= 0 && mCurrentTime - mLong < 60 * 1000) {
                        holder2.tv_time.setText("刚刚");
                    } else if (mCurrentTime - mLong >= 60 * 1000 && mCurrentTime - mLong < 60 * 60 * 1000) {
                        holder2.tv_time.setText(((mCurrentTime - mLong) / 1000) / 60 + "分钟前");
                    } else if (mCurrentTime - mLong >= 60 * 60 * 1000 && mCurrentTime - mLong <= 2 * 60 * 60 * 1000) {
                        holder2.tv_time.setText("1小时前");
                    } else {
                        holder2.tv_time.setText(Tool.getHourAndMinute(mLong).substring(0, 5));
                    }
                } else if (b - mLong > 0 && b - mLong <= 24 * 60 * 60 * 1000) {
                    holder2.tv_time.setText("昨天");
                } else if (b - mLong >= 24 * 60 * 60 * 1000 && b - mLong <= 2 * 24 * 60 * 60 * 1000) {
                    holder2.tv_time.setText("前天");
                } else if (b - mLong > 2 * 24 * 60 * 60 * 1000) {
                    holder2.tv_time.setText(Tool.getDate(mLong));
                }
                break;
            case TYPE_3:
                holder3.mNewsTitleView.setText(newsInfo.getTitle());
                // Requires at least one preview image.
                ImageLoader.getInstance().displayImage(
                        newsInfo.getPreviewImages().get(0),
                        holder3.mNewsLogoView, mOptions);
                if ("普通".equals(newsInfo.getTag())) {
                    holder3.mNewTagView.setVisibility(View.GONE);
                    holder3.mNewTagView.setText(null);
                } else {
                    holder3.mNewTagView.setVisibility(View.VISIBLE);
                    holder3.mNewTagView.setText(newsInfo.getTag());
                }
                holder3.mNewsCompanyView.setText(newsInfo.getSource());
                holder3.mRewardView.setText(blis + "次浏览");


                if (mLong >= b) {
                    if (mCurrentTime - mLong >= 0 && mCurrentTime - mLong < 60 * 1000) {
                        holder3.tv_time.setText("刚刚");
                    } else if (mCurrentTime - mLong >= 60 * 1000 && mCurrentTime - mLong < 60 * 60 * 1000) {
                        holder3.tv_time.setText(((mCurrentTime - mLong) / 1000) / 60
                                + "分钟前");
                    } else if (mCurrentTime - mLong >= 60 * 60 * 1000 && mCurrentTime - mLong <= 2 * 60 * 60 * 1000) {
                        holder3.tv_time.setText("1小时前");
                    } else {
                        holder3.tv_time.setText(Tool.getHourAndMinute(mLong).substring(0, 5));
                    }
                } else if (b - mLong > 0 && b - mLong <= 24 * 60 * 60 * 1000) {
                    holder3.tv_time.setText("昨天");
                } else if (b - mLong >= 24 * 60 * 60 * 1000 && b - mLong <= 2 * 24 * 60 * 60 * 1000) {
                    holder3.tv_time.setText("前天");
                } else if (b - mLong > 2 * 24 * 60 * 60 * 1000) {
                    holder3.tv_time.setText(Tool.getDate(mLong));
                }
                break;
            case TYPE_4:
                // Video rows show the video icon over the cover.
                holder1.mPlayView.setVisibility(View.VISIBLE);
                holder1.mPlayView.setImageResource(R.drawable.icon_video);
                holder1.mNewsTitleView.setText(newsInfo.getTitle());
                // For video rows the first preview entry is the video URL; a frame of it becomes the cover.
                CommonUtils.showVideoFrame(holder1.mNewsLogoView, newsInfo, newsInfo.getPreviewImages());
                if ("普通".equals(newsInfo.getTag())) {
                    holder1.mNewTagView.setVisibility(View.GONE);
                    holder1.mNewTagView.setText(null);
                } else {
                    holder1.mNewTagView.setVisibility(View.VISIBLE);
                    holder1.mNewTagView.setText(newsInfo.getTag());
                }
                String data1 = "";
                if (mLong >= b) {
                    if (mCurrentTime - mLong >= 0 && mCurrentTime - mLong < 60 * 1000) {
                        data1 = "刚刚";
                    } else if (mCurrentTime - mLong >= 60 * 1000 && mCurrentTime - mLong < 60 * 60 * 1000) {
                        data1 = ((mCurrentTime - mLong) / 1000) / 60 + "分钟前";
                    } else if (mCurrentTime - mLong >= 60 * 60 * 1000 && mCurrentTime - mLong <= 2 * 60 * 60 * 1000) {
                        data1 = "1小时前";
                    } else {
                        data1 = Tool.getHourAndMinute(mLong).substring(0, 5);
                    }
                } else if (b - mLong > 0 && b - mLong <= 24 * 60 * 60 * 1000) {
                    data1 = "昨天";
                } else if (b - mLong >= 24 * 60 * 60 * 1000 && b - mLong <= 2 * 24 * 60 * 60 * 1000) {
                    data1 = "前天";
                } else if (b - mLong > 2 * 24 * 60 * 60 * 1000) {
                    data1 = Tool.getDate(mLong);
                }
                holder1.mNewsCompanyView.setText(newsInfo.getSource() + "　" + blis
                        + "次浏览　" + data1);
                break;
            case TYPE_5:
                // Audio rows use the audio icon and load the first preview entry as an ordinary
                // image.
                holder1.mPlayView.setVisibility(View.VISIBLE);
                holder1.mPlayView.setImageResource(R.drawable.icon_new_audio);
                holder1.mNewsTitleView.setText(newsInfo.getTitle());
                ImageLoader.getInstance().displayImage(newsInfo.getPreviewImages().get(0), holder1.mNewsLogoView, mOptions);
                if ("普通".equals(newsInfo.getTag())) {
                    holder1.mNewTagView.setVisibility(View.GONE);
                    holder1.mNewTagView.setText(null);
                } else {
                    holder1.mNewTagView.setVisibility(View.VISIBLE);
                    holder1.mNewTagView.setText(newsInfo.getTag());
                }
                String sjc = "";
                if (mLong >= b) {
                    if (mCurrentTime - mLong >= 0 && mCurrentTime - mLong < 60 * 1000) {
                        sjc = "刚刚";
                    } else if (mCurrentTime - mLong >= 60 * 1000 && mCurrentTime - mLong < 60 * 60 * 1000) {
                        sjc = ((mCurrentTime - mLong) / 1000) / 60 + "分钟前";
                    } else if (mCurrentTime - mLong >= 60 * 60 * 1000 && mCurrentTime - mLong <= 2 * 60 * 60 * 1000) {
                        sjc = "1小时前";
                    } else {
                        sjc = Tool.getHourAndMinute(mLong).substring(0, 5);
                    }
                } else if (b - mLong > 0 && b - mLong <= 24 * 60 * 60 * 1000) {
                    sjc = "昨天";
                } else if (b - mLong >= 24 * 60 * 60 * 1000 && b - mLong <= 2 * 24 * 60 * 60 * 1000) {
                    sjc = "前天";
                } else if (b - mLong > 2 * 24 * 60 * 60 * 1000) {
                    sjc = Tool.getDate(mLong);
                }
                holder1.mNewsCompanyView.setText(newsInfo.getSource() + "　" + blis
                        + "次浏览　" + sjc);
                break;
        }
        return convertView;
    }

    /**
     * Views for the single-image layout shared by TYPE_1, TYPE_4 and TYPE_5.
     */
    private class NewsHolder_1 {
        TextView mNewsTitleView;
        ImageView mNewsLogoView;
        TextView mNewsCompanyView;
        TextView mNewTagView;
        ImageView mPlayView;
    }

    /**
     * Views for the three-image layout, where tv_time holds the relative time apart from the
     * count.
     */
    private class NewsHolder_2 {
        TextView mNewsTitleView;
        ImageView mNewsLogoView_1;
        ImageView mNewsLogoView_2;
        ImageView mNewsLogoView_3;
        TextView mNewsCompanyView;
        TextView mNewTagView;
        TextView mRewardView;
        LinearLayout ll_images;
        TextView tv_time;
    }

    /**
     * Views for the large single-image layout.
     */
    private class NewsHolder_3 {
        TextView mNewsTitleView;
        ImageView mNewsLogoView;
        TextView mNewsCompanyView;
        TextView mNewTagView;
        TextView mRewardView;
        TextView tv_time;
    }
}
