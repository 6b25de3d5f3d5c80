/*
 * Feeds a ListView with article rows, each showing a title, a name, a circular photo and a
 * relative time label. getView reuses rows through a ViewHolder kept in the view tag. It turns the
 * article time into today's clock time, "昨天", "前天" or a date, and gives the photo URL to the
 * shared ImageLoader with options built once in the constructor.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.ZhuanlanBean;
import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.util.List;
import java.util.TimeZone;

public class ZhuanlanAdapter extends BaseAdapter{
	private Context mContext;
    /**
     * Held by reference and not copied, so changes the owner makes to this list appear only after
     * notifyDataSetChanged.
     */
    private List<ZhuanlanBean.ZhuanlanArticle> mList;
	/**
	 * Built once and reused for every row, so all images share the same placeholder, cache and
	 * decode settings.
	 */
	private DisplayImageOptions options;
	
        public ZhuanlanAdapter(Context ctx, List<ZhuanlanBean.ZhuanlanArticle> list){
        mContext = ctx;
        mList = list;
		// 创建配置ImageLoader(所有的options都是可选的)
		options = new DisplayImageOptions.Builder()
				//在ImageView加载过程中显示图片
				.showStubImage(R.drawable.home_default_image)
				//image连接地址为空时
				.showImageForEmptyUri(R.drawable.home_default_image)
				// image加载失败
				.showImageOnFail(R.drawable.home_default_image)
				// 加载图片时会在内存中加载缓存
				.cacheInMemory(true)
				// 加载图片时会在磁盘中加载缓存
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
				.build();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids do not stay with an article if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once; recycled rows reuse the holder stored in their tag.
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.zhuanlan_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_image = (CircleImageView)convertView.findViewById(R.id.iv_image);
			viewHolder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			viewHolder.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
			viewHolder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

        viewHolder.tv_title.setText(mList.get(position).getNew_article_title());
        viewHolder.tv_content.setText(mList.get(position).getName());
		// The value from Tool.getTime is parsed as a long and scaled by 1000 to compare with
		// millisecond day starts; parseLong throws NumberFormatException if it is not an integer
		// string.
		Long time = Long.parseLong(Tool.getTime(mList.get(position).getNew_article_time())) * 1000;
		// Adds the zone's raw offset, truncates to the start of that local day, then subtracts the
		// raw offset again, which ignores daylight saving. For example, in UTC+8 the offset is 28,800,000 ms, so the
		// start of a UTC day minus 8 hours is 00:00 local on that date.
		Long date_today = (System.currentTimeMillis()+TimeZone.getDefault().getRawOffset())/86400000*86400000-TimeZone.getDefault().getRawOffset();

		// 0:00-23:59
		if (time >= date_today) {
			// Keeps the first five characters of the formatted time; substring throws if that
			// string is shorter.
			viewHolder.tv_time.setText(Tool.getHourAndMinute(time).substring(0,5));
		// 1-2天前
		}else if (date_today-time > 0 && date_today-time<=86400000) {
			viewHolder.tv_time.setText("昨天");
		}else if (date_today-time>=86400000 && date_today-time<=86400000*2) {
			viewHolder.tv_time.setText("前天");
		// 2-n天前
		}else if (date_today-time > 86400000*2) {
			viewHolder.tv_time.setText(Tool.getDate(time));
		}

		ImageLoader.getInstance().displayImage(mList.get(position).getPhoto(), viewHolder.iv_image, options);
		return convertView;
	}

	class ViewHolder{
		CircleImageView iv_image;
		TextView tv_title;
		TextView tv_content;
		TextView tv_time;
		ImageView arrow;

	}
}
