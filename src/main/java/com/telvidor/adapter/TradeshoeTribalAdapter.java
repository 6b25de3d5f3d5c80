/*
 * Same ViewPager image-page adapter as the shoe one, but it inflates its own item layout and
 * leaves the image at the size that layout gives it instead of computing a height. Each page's URL
 * goes to the shared ImageLoader with placeholder and caching options built once in the
 * constructor. The inflated view doubles as the page key for isViewFromObject and destroyItem.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TradeShoeTribalActivity;
import com.telvidor.tool.Tool;

import java.util.ArrayList;

public  class TradeshoeTribalAdapter extends PagerAdapter {
	ArrayList<String> lists;
	Context mcontext;
	float with;
	DisplayImageOptions options;
	public TradeshoeTribalAdapter(Context  context,ArrayList<String> lists,float width) {
		this.mcontext =context;
		this.lists = lists;
		this.with = width;
		// One placeholder serves loading, empty URI and failure. Images are cached in memory and
		// on disk and decoded as RGB_565 at two bytes per pixel.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.home_default_image)
		.showImageForEmptyUri(R.drawable.home_default_image)
		.showImageOnFail(R.drawable.home_default_image)// 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片以如何的编码方式显示
		.build();
	}
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the very view it adds.
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View vv = View.inflate(mcontext, R.layout.item_tradeshoetribal_viewpager, null);
		ImageView tradeshoe_image =(ImageView) vv.findViewById(R.id.tradeshoe_image);
		int ho=Tool.dp2px(mcontext, 300);
		Drawable stubImage = mcontext.getResources().getDrawable(R.drawable.pager_stubimage);
		LogUtils.e("============ffffffsdfsdfsdf");
		// Loading is asynchronous; the page shows the placeholder until the bitmap arrives or
		// fails.
		ImageLoader.getInstance().displayImage(lists.get(position), tradeshoe_image, options);
		vv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View arg0) {
				TradeShoeTribalActivity mm =new TradeShoeTribalActivity();
				mm.in.finish();
			}
		});
		container.addView(vv, 0);
		return vv;
	}

}
