/*
 * Supplies list rows for news items, choosing one of five row layouts from each item's type string
 * and filling it with title, tag, source and a view count. getItemViewType maps the type to a
 * constant. getView uses that constant twice: first to inflate or reuse a view with a holder
 * cached in its tag, then, after the count text is worked out, to bind the item. The five-argument
 * constructor adds override counts, so an item whose id is in mKeyList shows the count stored for
 * it in mSzz instead of its own read count. Video and audio rows reuse the single-small-image
 * layout and holder and add a play icon.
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

public class NewSAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<NewsInfo> mData;
	private final DisplayImageOptions mOptions;
	/**
	 * Only checked for being non-empty; it gates whether mSzz is used at all.
	 */
	private List<String> mHaveNewID;
	/**
	 * Maps item id to a count string that must parse as an int when mKeyList holds that id.
	 */
	private Map<String, String> mSzz;
	/**
	 * Ids whose counts are taken from mSzz rather than from the item.
	 */
	private List<String> mKeyList;

	/**
	 * Leaves the three override fields null, so getView falls back to each item's own read count.
	 */
	public NewSAdapter(Context context, List<NewsInfo> data) {
		this.mContext = context;
		this.mData = data;
		mOptions = CommonUtils.getOptions();
	}

	public NewSAdapter(Context context, List<NewsInfo> data,
			List<String> haveNewID, Map<String, String> szz, List<String> list) {

		this.mContext = context;
		this.mData = data;
		mOptions = CommonUtils.getOptions();
		this.mHaveNewID = haveNewID;
		this.mSzz = szz;
		this.mKeyList = list;

	}

	@Override
	public int getCount() {
		// A null data list gives zero rows.
		if (this.mData != null) {
			return this.mData.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (this.mData != null) {
			return this.mData.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		if (this.mData != null) {
			return position;
		}
		return 0;
	}

	/**
	 * These values are also the view type ids used for recycling, so they must stay in the range 0
	 * to 4 below getViewTypeCount's 5.
	 */
	private static final int TYPE_1 = 0, TYPE_2 = 1, TYPE_3 = 2, TYPE_4 = 3,
			TYPE_5 = 4;

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	/**
	 * The type string must match one of the five labels exactly.
	 */
	@Override
	public int getItemViewType(int position) {
		// 单小图，三张图，单大图，视频，音频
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
		// An unknown type gives -1, the value of Adapter.IGNORE_ITEM_VIEW_TYPE, and gets an empty
		// row in getView.
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type chosen here drives both the layout switch and the binding switch below, so the
		// two must stay in step.
		NewsInfo itemVal = (NewsInfo) getItem(position);
		int n = getItemViewType(position);
		NewsHolder_1 holder_1 = null;
		NewsHolder_2 holder_2 = null;
		NewsHolder_3 holder_3 = null;
		// A recycled convertView is cast to this type's holder; the list hands back only views of
		// the same view type, so TYPE_4 and TYPE_5 may share NewsHolder_1 while still being
		// separate types.
		switch (n) {
		case TYPE_1:
			if (convertView == null) {
				holder_1 = new NewsHolder_1();
				convertView = View.inflate(mContext, R.layout.new_1_item_layout,
						null);
				holder_1.mNewsTitleView = (TextView) convertView
						.findViewById(R.id.tv_news_title);
				holder_1.mNewsLogoView = (ImageView) convertView
						.findViewById(R.id.iv_news_logo);
				holder_1.mNewsCompanyView = (TextView) convertView
						.findViewById(R.id.tv_news_company);
				holder_1.mNewTagView = (TextView) convertView
						.findViewById(R.id.tv_tag);
				holder_1.mPlayView = (ImageView) convertView
						.findViewById(R.id.iv_play);
				convertView.setTag(holder_1);
			} else {
				holder_1 = (NewsHolder_1) convertView.getTag();
			}
			break;
		case TYPE_2:
			if (convertView == null) {
				holder_2 = new NewsHolder_2();
				convertView = View.inflate(mContext, R.layout.new_2_item_layout,
						null);
				holder_2.mNewsTitleView = (TextView) convertView
						.findViewById(R.id.tv_news_title);
				holder_2.mNewsLogoView_1 = (ImageView) convertView
						.findViewById(R.id.iv_news_logo1);
				holder_2.mNewsLogoView_2 = (ImageView) convertView
						.findViewById(R.id.iv_news_logo2);
				holder_2.mNewsLogoView_3 = (ImageView) convertView
						.findViewById(R.id.iv_news_logo3);
				holder_2.mNewsCompanyView = (TextView) convertView
						.findViewById(R.id.tv_news_company);
				holder_2.mNewTagView = (TextView) convertView
						.findViewById(R.id.tv_tag);
				holder_2.mRewardView = (TextView) convertView
						.findViewById(R.id.tv_reward);
				holder_2.ll_images = (LinearLayout) convertView
						.findViewById(R.id.ll_images);
				convertView.setTag(holder_2);
			} else {
				holder_2 = (NewsHolder_2) convertView.getTag();
			}
			break;
		// The large-image layout has one image and a separate view for the count.
		case TYPE_3:
			if (convertView == null) {
				holder_3 = new NewsHolder_3();
				convertView = View.inflate(mContext, R.layout.new_3_item_layout,
						null);
				holder_3.mNewsTitleView = (TextView) convertView
						.findViewById(R.id.tv_news_title);
				holder_3.mNewsCompanyView = (TextView) convertView
						.findViewById(R.id.tv_news_company);
				holder_3.mNewTagView = (TextView) convertView
						.findViewById(R.id.tv_tag);
				holder_3.mRewardView = (TextView) convertView
						.findViewById(R.id.tv_reward);
				holder_3.mNewsLogoView = (ImageView) convertView
						.findViewById(R.id.iv_news_logo);
				convertView.setTag(holder_3);
			} else {
				holder_3 = (NewsHolder_3) convertView.getTag();
			}
			break;
		case TYPE_4:

			// Same layout and holder as TYPE_1; the play icon set while binding marks it as video.
			if (convertView == null) {
				holder_1 = new NewsHolder_1();
				convertView = View.inflate(mContext, R.layout.new_1_item_layout,
						null);
				holder_1.mNewsTitleView = (TextView) convertView
						.findViewById(R.id.tv_news_title);
				holder_1.mNewsLogoView = (ImageView) convertView
						.findViewById(R.id.iv_news_logo);
				holder_1.mNewsCompanyView = (TextView) convertView
						.findViewById(R.id.tv_news_company);
				holder_1.mNewTagView = (TextView) convertView
						.findViewById(R.id.tv_tag);
				holder_1.mPlayView = (ImageView) convertView
						.findViewById(R.id.iv_play);
				convertView.setTag(holder_1);
			} else {
				holder_1 = (NewsHolder_1) convertView.getTag();
			}
			break;
		case TYPE_5:

			if (convertView == null) {
				holder_1 = new NewsHolder_1();
				convertView = View.inflate(mContext, R.layout.new_1_item_layout,
						null);
				holder_1.mNewsTitleView = (TextView) convertView
						.findViewById(R.id.tv_news_title);
				holder_1.mNewsLogoView = (ImageView) convertView
						.findViewById(R.id.iv_news_logo);
				holder_1.mNewsCompanyView = (TextView) convertView
						.findViewById(R.id.tv_news_company);
				holder_1.mNewTagView = (TextView) convertView
						.findViewById(R.id.tv_tag);
				holder_1.mPlayView = (ImageView) convertView
						.findViewById(R.id.iv_play);
				convertView.setTag(holder_1);
			} else {
				holder_1 = (NewsHolder_1) convertView.getTag();
			}
			break;
		// Unknown types get a bare View with no holder, and the binding switch has no case for
		// them.
		default:
			if (convertView == null) {
				convertView = new View(mContext);
			}
			break;
		}
		String szz;
		// Override counts are used only when both mHaveNewID and mKeyList are non-empty, which
		// needs the five-argument constructor.
		if (mHaveNewID != null && mHaveNewID.size() > 0 && mKeyList.size() > 0) {
			if (mKeyList.contains(mData.get(position).getId())) {
				// The mapped value is parsed with parseInt, so it must be an integer string.
				int i = Integer.parseInt(mSzz.get(mData.get(position).getId()));
				// Counts above 10000 are shown in units of 万 with one decimal, rounded up:
				// 12345 becomes 1.3万, while 10000 itself stays "10000".
				if (i > 10000) {
					szz = new BigDecimal(mSzz.get(mData.get(position).getId()))
							.divide(new BigDecimal("10000"), 1, BigDecimal.ROUND_UP).toString()
							+ "万";
				} else {
					szz = new BigDecimal(mSzz.get(mData.get(position).getId()))
							.toString();
				}
			} else {
				// Items not in mKeyList show their read count as is, without the 万 shortening used
				// in the other branches.
				szz = new BigDecimal(itemVal.getRead_count()).toString();
			}
		} else {
			// The item's read count string must parse as an int; for example "25000" becomes 2.5万
			// and "800" stays 800.
			int dd = Integer.parseInt(itemVal.getRead_count());
			if (dd > 10000) {
				szz = new BigDecimal(itemVal.getRead_count()).divide(
						new BigDecimal("10000"), 1, BigDecimal.ROUND_UP).toString()
						+ "万";
			} else {
				szz = new BigDecimal(itemVal.getRead_count()).toString();
			}
		}

		// Binding switch; each case uses the holder filled in by the matching case above.
		switch (n) {
		case TYPE_1:
			// This layout is shared with video and audio rows, which show the play icon; a
			// single-image row hides it.
			holder_1.mPlayView.setVisibility(View.GONE);
			holder_1.mNewsTitleView.setText(itemVal.getTitle());
			// Needs at least one preview image; the first one is the cover.
			ImageLoader.getInstance().displayImage(itemVal.getPreviewImages().get(0), holder_1.mNewsLogoView,
					mOptions);
			// The tag "普通" hides the tag label and clears its text; any other tag is shown as
			// given.
			if ("普通".equals(itemVal.getTag())) {
				holder_1.mNewTagView.setVisibility(View.GONE);
				holder_1.mNewTagView.setText(null);
			} else {
				holder_1.mNewTagView.setVisibility(View.VISIBLE);
				holder_1.mNewTagView.setText(itemVal.getTag());
			}
			// Source and count share one text view, separated by a full-width space.
			holder_1.mNewsCompanyView.setText(itemVal.getSource() + "　" + szz
					+ "次浏览");
			break;
		case TYPE_2:
			holder_2.mNewsTitleView.setText(itemVal.getTitle());
			// With three or more previews the image strip shows the first three and the count view
			// wraps its content; with fewer the strip is hidden and the count view gets a fixed
			// height of 70dp through Tool.dp2px.
			if (itemVal.getPreviewImages().size() >= 3) {
				holder_2.ll_images.setVisibility(View.VISIBLE);
				holder_2.mRewardView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				ImageLoader.getInstance().displayImage(itemVal.getPreviewImages().get(0),
						holder_2.mNewsLogoView_1, mOptions);
				ImageLoader.getInstance().displayImage(itemVal.getPreviewImages().get(1),
						holder_2.mNewsLogoView_2, mOptions);
				ImageLoader.getInstance().displayImage(itemVal.getPreviewImages().get(2),
						holder_2.mNewsLogoView_3, mOptions);
			} else {
				holder_2.ll_images.setVisibility(View.GONE);
				holder_2.mRewardView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, Tool.dp2px(
										mContext, 70)));
			}

			// Same tag rule as the single-small-image row.
			if ("普通".equals(itemVal.getTag())) {
				holder_2.mNewTagView.setVisibility(View.GONE);
				holder_2.mNewTagView.setText(null);
			} else {
				holder_2.mNewTagView.setVisibility(View.VISIBLE);
				holder_2.mNewTagView.setText(itemVal.getTag());
			}
			// In this layout source and count go to separate views.
			holder_2.mNewsCompanyView.setText(itemVal.getSource());
			holder_2.mRewardView.setText(szz + "次浏览");
			break;
		case TYPE_3:
			holder_3.mNewsTitleView.setText(itemVal.getTitle());
			ImageLoader.getInstance().displayImage(itemVal.getPreviewImages().get(0), holder_3.mNewsLogoView,
					mOptions);
			if ("普通".equals(itemVal.getTag())) {
				holder_3.mNewTagView.setVisibility(View.GONE);
				holder_3.mNewTagView.setText(null);
			} else {
				holder_3.mNewTagView.setVisibility(View.VISIBLE);
				holder_3.mNewTagView.setText(itemVal.getTag());
			}
			holder_3.mNewsCompanyView.setText(itemVal.getSource());
			holder_3.mRewardView.setText(szz + "次浏览");
			break;
		case TYPE_4:
			// Video row: the play icon is shown with the video drawable.
			holder_1.mPlayView.setVisibility(View.VISIBLE);
			holder_1.mPlayView.setImageResource(R.drawable.icon_video);
			holder_1.mNewsTitleView.setText(itemVal.getTitle());
			// For video rows the first preview entry is the video URL; a frame of it becomes the cover.
			CommonUtils.showVideoFrame(holder_1.mNewsLogoView, itemVal, itemVal.getPreviewImages());
			if ("普通".equals(itemVal.getTag())) {
				holder_1.mNewTagView.setVisibility(View.GONE);
				holder_1.mNewTagView.setText(null);
			} else {
				holder_1.mNewTagView.setVisibility(View.VISIBLE);
				holder_1.mNewTagView.setText(itemVal.getTag());
			}
			holder_1.mNewsCompanyView.setText(itemVal.getSource() + "　" + szz
					+ "次浏览");
			break;
		case TYPE_5:
			// Audio row: same layout with the audio drawable, and, as in TYPE_1, the cover is the
			// first preview image.
			holder_1.mPlayView.setVisibility(View.VISIBLE);
			holder_1.mPlayView.setImageResource(R.drawable.icon_new_audio);
			holder_1.mNewsTitleView.setText(itemVal.getTitle());
			ImageLoader.getInstance().displayImage(itemVal.getPreviewImages().get(0), holder_1.mNewsLogoView,
					mOptions);
			if ("普通".equals(itemVal.getTag())) {
				holder_1.mNewTagView.setVisibility(View.GONE);
				holder_1.mNewTagView.setText(null);
			} else {
				holder_1.mNewTagView.setVisibility(View.VISIBLE);
				holder_1.mNewTagView.setText(itemVal.getTag());
			}
			holder_1.mNewsCompanyView.setText(itemVal.getSource() + "　" + szz
					+ "次浏览");

			break;
		}
		return convertView;
	}

	/**
	 * Holder for the single-small-image layout, shared by TYPE_1, TYPE_4 and TYPE_5; mPlayView is
	 * the icon that binding shows or hides by type.
	 */
	private class NewsHolder_1 {
		TextView mNewsTitleView;
		ImageView mNewsLogoView;
		TextView mNewsCompanyView;
		TextView mNewTagView;
		ImageView mPlayView;
	}

	/**
	 * Holder for the three-image layout; ll_images is hidden as a whole when an item has fewer
	 * than three previews.
	 */
	private class NewsHolder_2 {
		TextView mNewsTitleView;
		LinearLayout ll_images;
		ImageView mNewsLogoView_1;
		ImageView mNewsLogoView_2;
		ImageView mNewsLogoView_3;
		TextView mNewsCompanyView;
		TextView mRewardView;
		TextView mNewTagView;
	}

	/**
	 * Holder for the single-large-image layout.
	 */
	private class NewsHolder_3 {
		TextView mNewsTitleView;
		ImageView mNewsLogoView;
		TextView mNewsCompanyView;
		TextView mRewardView;
		TextView mNewTagView;
	}

}
