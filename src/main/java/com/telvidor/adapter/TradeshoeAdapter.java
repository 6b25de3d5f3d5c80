/*
 * Supplies a ViewPager with one full-width image page per URL in the list, loaded asynchronously
 * through the shared ImageLoader. Each page's image height is scaled from the placeholder
 * drawable's aspect ratio to the pager width, capped at 300 dp, then enlarged by 20%. The inflated
 * view is itself the page key, so instantiateItem returns the view it added and destroyItem
 * removes that same object.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TradeShoeActivity;
import com.telvidor.tool.Tool;

import java.util.ArrayList;

public  class TradeshoeAdapter extends PagerAdapter {
	ArrayList<String> lists;
	Context mcontext;
	/**
	 * Pager width in pixels as passed by the caller; it drives the height calculation for every
	 * page.
	 */
	float with;
	DisplayImageOptions options;
	public TradeshoeAdapter(Context  context,ArrayList<String> lists,float width) {

		this.mcontext =context;
		this.lists = lists;
		this.with = width;
		// Built once and reused for every page: one placeholder covers loading, empty URI and
		// failure, and RGB_565 stores two bytes per pixel instead of the four of ARGB_8888.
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
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View vv = View.inflate(mcontext, R.layout.item_tradeshoe_viewpager, null);
		ImageView tradeshoe_image =(ImageView) vv.findViewById(R.id.tradeshoe_image);
		LinearLayout.LayoutParams pp =null;
		int ho=Tool.dp2px(mcontext, 300);
		Drawable stubImage = mcontext.getResources().getDrawable(R.drawable.pager_stubimage);
		//宽度平展后算出来的高度，这个值和父布局的宽高比一直时就可以让图片不平铺了。
		//控件宽 / 图片宽   X   图片高
		int fitHeight=(int) ((with/(float)stubImage.getMinimumWidth())*stubImage.getMinimumHeight());
		if (fitHeight<=ho) {
			ho=fitHeight;
		}
		pp=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int)(ho*1.2));
		Tool.Log("view宽"+with+"图片宽"+stubImage.getMinimumWidth()+"图片高"+stubImage.getMinimumHeight()+"view高"+ho);
		tradeshoe_image.setLayoutParams(pp);
		ImageLoader.getInstance().displayImage(lists.get(position), tradeshoe_image, options);
		vv.setOnClickListener(new View.OnClickListener() {          
			@Override
			public void onClick(android.view.View arg0) {
				TradeShoeActivity mm =new TradeShoeActivity();
				mm.in.finish();
			}
		});
		// Index 0 puts the view at the front of the container; the pager tracks pages by the
		// returned object, not by child order.
		container.addView(vv, 0);
		return vv;
	}

}
