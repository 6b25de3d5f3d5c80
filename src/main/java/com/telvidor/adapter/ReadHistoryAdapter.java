/*
 * Lists NewsInfo entries as rows that show only each entry's title. Rows are inflated once and
 * recycled, with the title view kept in a ReadHistoryHolder stored as the row's tag. The list is
 * kept by reference, so changes to it appear after the adapter is refreshed.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.bean.NewsInfo;
import com.telvidor.opencard.R;

import java.util.List;

public class ReadHistoryAdapter extends BaseAdapter {

	private final List<NewsInfo> mDatas;
	private final Context mContext;

	public ReadHistoryAdapter(Context context,List<NewsInfo> datas) {
		mContext = context;
		mDatas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem reads the list without this check.
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Goes through getItem, which returns Object, hence the cast back to NewsInfo.
		NewsInfo newsInfo = (NewsInfo) getItem(position);
		ReadHistoryHolder newsClassicHolder_0 = null;
		if (convertView == null) {
			newsClassicHolder_0 = new ReadHistoryHolder();
			convertView = View.inflate(mContext,
					R.layout.read_history_item_layout, null);
			newsClassicHolder_0.mNewsTitle = (TextView) convertView
					.findViewById(R.id.tv_news_title);

			// The tag lets the recycled branch below reach the title view without another
			// findViewById.
			convertView.setTag(newsClassicHolder_0);
		} else {
			newsClassicHolder_0 = (ReadHistoryHolder) convertView.getTag();
		}
		// The title is set on both new and recycled rows, so a reused row never shows a previous
		// entry's title.
		newsClassicHolder_0.mNewsTitle.setText(newsInfo.getTitle());

		return convertView;
	}

	class ReadHistoryHolder {
		public TextView mNewsTitle;
	}
}
