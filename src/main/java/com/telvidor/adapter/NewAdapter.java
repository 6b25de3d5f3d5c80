/*
 * Lists news articles with a title, preview text and preview image, and remembers which rows have
 * been tapped so they are drawn in a faded colour. init fills the choices map, keyed by position,
 * before each bind. The click listener sets an entry to true, recolours the row at once and opens
 * NewDetailActivity with the article's content URL, title and id.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.OriginNewInfo;
import com.telvidor.opencard.NewDetailActivity;
import com.telvidor.opencard.R;

import java.util.HashMap;
import java.util.List;

public class NewAdapter extends BaseAdapter {
	
	List<OriginNewInfo> lists;
	Context mContext;
	/**
	 * Read state per list position. Entries are never removed, so if the list is reordered the
	 * state follows the position, not the article.
	 */
	HashMap<Integer, Boolean> choices=new HashMap<Integer, Boolean>();
	int pos=0;
	DisplayImageOptions options;
	
	public NewAdapter(Context context,List<OriginNewInfo> list) {
		this.mContext=context;
		this.lists=list;
		options=new DisplayImageOptions.Builder().showStubImage(R.drawable.new_stubimage)
				.showImageForEmptyUri(R.drawable.new_stubimage).showImageOnFail(R.drawable.new_stubimage)
				.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	/**
	 * Adds a false entry for each position not yet in choices, starting from pos. Rows appended
	 * since the last call therefore start unread, while existing true entries are kept.
	 */
	private void init() {
		if ((choices.size()-1)<lists.size()) {
			pos=choices.size()-1;
		}
		for (int i = pos; i < lists.size(); i++) {
			if (!choices.containsKey(i)) {
				choices.put(i, false);
			}
		}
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
		View view=convertView;
		// init has to run before the choices.get below, because a missing key returns null and
		// unboxing it would throw.
		init();
		Holder holder=null;
		if (view!=null) {
			holder=(Holder)view.getTag();
		}else {
			view=View.inflate(mContext, R.layout.item_new, null);
			holder=new Holder();
			holder.titile=(TextView) view.findViewById(R.id.new_title);
			holder.content=(TextView) view.findViewById(R.id.new_content);
			holder.image=(ImageView) view.findViewById(R.id.new_image);
			view.setTag(holder);
		}
		if (choices.get(position)==true) {
			holder.titile.setTextColor(mContext.getResources().getColor(R.color.new_dowmcontentcolor));
			holder.content.setTextColor(mContext.getResources().getColor(R.color.new_dowmcontentcolor));
		}else {
			holder.titile.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.content.setTextColor(mContext.getResources().getColor(R.color.new_contentcolor));
		}
		// A new listener is attached on every bind, so a recycled view opens the article now at
		// this position rather than the one it showed before.
		view.setOnClickListener(new lister(position,holder));
		holder.titile.setText(lists.get(position).getTitle());
		holder.content.setText(lists.get(position).getPreviewContent());
		ImageLoader.getInstance().displayImage(lists.get(position).getPreviewImage(), holder.image,options);
		return view;
	}
	
	class Holder{
		TextView titile;
		TextView content;
		ImageView image;
	}
	class lister implements View.OnClickListener{
		int pos;
		Holder holder;
		public lister(int position,Holder holders) {
			this.pos=position;
			this.holder=holders;
		}
		@Override
		public void onClick(View v) {
			// Marks the row read and recolours it straight away instead of waiting for the next
			// getView.
			choices.put(pos, true);
			holder.titile.setTextColor(mContext.getResources().getColor(R.color.new_dowmcontentcolor));
			holder.content.setTextColor(mContext.getResources().getColor(R.color.new_dowmcontentcolor));
			Intent in=new Intent(mContext, NewDetailActivity.class);
			in.putExtra("url", lists.get(pos).getContent());
			in.putExtra("title", lists.get(pos).getTitle());
			in.putExtra("article_id", lists.get(pos).getId());
			mContext.startActivity(in);
		}
	}
}
