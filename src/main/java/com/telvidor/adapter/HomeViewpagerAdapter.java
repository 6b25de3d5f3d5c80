/*
 * Builds one banner page per HomeImageItem for a ViewPager. Each page loads the item's image and,
 * when tapped, opens StoreDetailActivity with the item's id as a string and a marker that the
 * request came from the banner. Pages are created and added in instantiateItem and removed in
 * destroyItem, with the page view itself as the key object.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.HomeImageItem;
import com.telvidor.opencard.R;
import com.telvidor.opencard.StoreDetailActivity;
import com.telvidor.tool.Tool;

import java.util.List;

public class HomeViewpagerAdapter extends PagerAdapter {
	
	Context mcontext;
	List<HomeImageItem> lists;
	DisplayImageOptions options;
	
	public HomeViewpagerAdapter(Context context,List<HomeImageItem> list) {
		this.mcontext=context;
		this.lists=list;
		options=new DisplayImageOptions.Builder().showStubImage(R.drawable.pager_stubimage)
				.showImageForEmptyUri(R.drawable.pager_stubimage).showImageOnFail(R.drawable.pager_stubimage)
				.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so an identity comparison is enough.
		return view==object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		Tool.Log("pager设置界面执行"+lists.get(position).getImageurl()+"/"+lists.get(position).getImageid());
		View view=View.inflate(mcontext, R.layout.item_home_viewpager, null);
		ImageView imageView=(ImageView) view.findViewById(R.id.home_viewpgeritem);
		ImageLoader.getInstance().displayImage(lists.get(position).getImageurl(), imageView,options);
		view.setOnClickListener(new View.OnClickListener() {
			// The id is read and converted when the page is built, not at tap time, so each page
			// keeps the store id it was created with.
			String storeid=String.valueOf(lists.get(position).getImageid());
			@Override
			public void onClick(View v) {
				Intent in=new Intent(mcontext, StoreDetailActivity.class);
				in.putExtra("storeid", storeid);
				in.putExtra("from", "banner");
				mcontext.startActivity(in);
			}
		});
		((ViewPager) container).addView(view,0);
		return view;
	}

}
