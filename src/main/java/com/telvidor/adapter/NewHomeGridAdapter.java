/*
 * Fills a grid with six fixed home-menu icons from listhome, using the same single-ImageView item
 * layout as HomeGridviewAdapter. getItem returns the drawable id.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvidor.opencard.R;

public class NewHomeGridAdapter extends BaseAdapter {
	
	Context mcontext;
	int[] listhome={R.drawable.home_immigrant,R.drawable.home_new,
			R.drawable.home_watch,R.drawable.home_subway,
			R.drawable.home_food,R.drawable.home_yellowpage};
	
	public NewHomeGridAdapter(Context context) {
		this.mcontext=context;
	}

	@Override
	public int getCount() {
		return listhome.length;
	}

	@Override
	public Object getItem(int position) {
		return listhome[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image=null;
		if (convertView==null) {
			image=(ImageView) View.inflate(mcontext, R.layout.item_home_girdview, null);
		}else {
			image=(ImageView) convertView;
		}
		// A recycled cell keeps its old icon until this call replaces it with the one for the
		// current position.
		image.setImageResource(listhome[position]);
		return image;
	}

}
