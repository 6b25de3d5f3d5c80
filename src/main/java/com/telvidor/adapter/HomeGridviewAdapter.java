/*
 * Adapts a list of HomeImageItem to grid cells that each show only the item's remote image. Images
 * load through Universal Image Loader, with a grid stub shown while loading and for empty or
 * failed URLs.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.HomeImageItem;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.util.List;

public class HomeGridviewAdapter extends BaseAdapter {
	
	Context mcontext;
	List<HomeImageItem> lists;
	DisplayImageOptions options;
	
	public HomeGridviewAdapter(Context context,List<HomeImageItem> list) {
		this.mcontext=context;
		this.lists=list;
		options=new DisplayImageOptions.Builder().showStubImage(R.drawable.girdview_stubimage)
				.showImageForEmptyUri(R.drawable.girdview_stubimage).showImageOnFail(R.drawable.girdview_stubimage)
				.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image=null;
		// Logs the URL on every bind, including binds of recycled cells.
		Tool.Log("Grid设置界面执行"+lists.get(position).getImageurl());
		if (convertView==null) {
			// The item layout's root is itself an ImageView, so the inflated view is cast directly
			// and no holder is needed. A recycled cell is reused as is, and displayImage replaces
			// its picture.
			image=(ImageView) View.inflate(mcontext, R.layout.item_home_girdview, null);
		}else {
			image=(ImageView) convertView;
		}
		ImageLoader.getInstance().displayImage(lists.get(position).getImageurl(), image,options);
		return image;
	}

}
