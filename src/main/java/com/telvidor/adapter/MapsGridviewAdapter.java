/*
 * Feeds a fixed grid of six map entries, pairing each drawable in listimage with the label at the
 * same index in listtext, so the two arrays must stay the same length. getItem returns the
 * drawable resource id, not a data object. The text, newt and image fields are overwritten on
 * every getView and hold only the last bound cell.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.opencard.R;

public class MapsGridviewAdapter extends android.widget.BaseAdapter {
	TextView text;
	TextView newt;
	ImageView image;
	Context mcontext;
	int[] listimage = { R.drawable.msubway, R.drawable.mtravel,
			R.drawable.bsubway, R.drawable.btravel, R.drawable.wsubway,
			R.drawable.wtravel };
	String[] listtext = { "马德里地铁图", "马德里旅游图", "巴塞罗那地铁图", "巴塞罗那旅游图","瓦伦西亚地铁图",
			"瓦伦西亚旅游图" };

	public MapsGridviewAdapter(Context context) {
		mcontext = context;
	}

	public int getCount() {
		return listimage.length;
	}

	@Override
	public Object getItem(int arg0) {
		return listimage[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mcontext, R.layout.item_mapsgridview,
					null);
			View ntext = convertView.findViewById(R.id.mapsitem_ntext);
			// The layout's initial visibility of the extra label is saved in its tag once, at
			// inflation, so later binds of this cell can restore it.
			ntext.setTag(ntext.getVisibility());
		}
		text = (TextView) convertView.findViewById(R.id.mapsitem_text);
		newt = (TextView) convertView.findViewById(R.id.mapsitem_ntext);
		image = (ImageView) convertView.findViewById(R.id.mapsitem_image);
		text.setText(listtext[position]);
		image.setImageResource(listimage[position]);
		// Positions 0, 2 and 4 force the label visible. Other positions restore the saved value,
		// which undoes a VISIBLE left on a recycled cell by an earlier bind.
		if(position==0||position==2||position==4) newt.setVisibility(View.VISIBLE);
		else newt.setVisibility((Integer) newt.getTag());
		return convertView;
	}

}
