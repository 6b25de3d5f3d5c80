/*
 * Lists strings with a header above the first row of each run that shares the same uppercase first
 * character. Each row's title comes from a parallel countrys array at the same index. A row's
 * section is the char code of that first character, and getPositionForSection scans from the top
 * for the first row that has it. Headers therefore come out right only when rows with the same
 * first letter sit together. updateListView swaps in a new list and refreshes.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telvidor.opencard.R;

import java.util.ArrayList;

public class CSortAdapter extends BaseAdapter implements SectionIndexer {
	private ArrayList<String> list = null;
	private Context mContext;
	private String[] countrys;

	public CSortAdapter(Context mContext, ArrayList<String> list, String[] countrys) {
		this.mContext = mContext;
		this.list = list;
		this.countrys = countrys;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(ArrayList<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final String mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.layout = (LinearLayout) view.findViewById(R.id.state_layout);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// For example, with the list "apple", "Avocado", "banana" the sections are 65, 65 and 66;
		// positions 0 and 2 are the first rows of their sections and show the header, while
		// position 1 hides it.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			viewHolder.layout.setVisibility(View.VISIBLE);
			// The header shows the row's whole list string, not just its first letter.
			viewHolder.tvLetter.setText(mContent);
		} else {
			viewHolder.layout.setVisibility(View.GONE);
		}

		// Titles are read by the same position, so countrys must be at least as long as list;
		// updateListView replaces only list.
		viewHolder.tvTitle.setText(this.countrys[position]);

		return view;
	}

	static final class ViewHolder {
		LinearLayout layout;
		TextView tvLetter;
		TextView tvTitle;
	}

	public int getSectionForPosition(int position) {
		// An empty string throws here, because charAt(0) has nothing to read.
		return list.get(position).toUpperCase().charAt(0);
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i);
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// Returned when no row starts with that character.
		return -1;
	}

	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
