/*
 * Backs a drag-to-reorder grid of tab names. mDatas holds the names, and mPagers holds the pager
 * at the same index. reorderItems moves a name and its pager together, saves the whole name list
 * through DataBaseManager, then passes the new pager order to the ChangeTabView. During a drag,
 * setHideItem hides the dragged cell. Delete buttons send their position back to the view, and
 * setIsShowDelete toggles them.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvidor.base.NewItemsPager;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.R;
import com.telvidor.viewinterface.ChangeTabView;

import java.util.Collections;
import java.util.List;

/**
 * 拖拽效果的适配器
 *
 */
public class DragAdapter extends BaseAdapter implements DragGridBaseAdapter{

	/* 用来控制是否显示删除按钮 */
	private boolean isShowDelete = false;
	/* 上下文 */
	private Context mContext;
	/* 存放数据 */
	private List<String> mDatas;
	/**
	 * Receives tab removal requests and the reordered pager list.
	 */
	private final ChangeTabView mView;
	private LayoutInflater mInflater;

	/**
	 * Kept index-aligned with mDatas; reorderItems moves both, but changeData, addShowTab and
	 * removeTab touch only the names.
	 */
	private List<NewItemsPager> mPagers;
	/* 隐藏item的位置 */
	private int mHidePosition = -1;

	public DragAdapter(Context context, List<String> dataList,ChangeTabView view,List<NewItemsPager> pagers) {
		this.mDatas = dataList;
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mView = view;
		mPagers = pagers;
	}

	/**
	 * Triggers a redraw so every cell applies the new delete-button visibility.
	 */
	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
	}

	public boolean isShowDelete() {
		return isShowDelete;
	}

	/**
	 * Replaces only the names; mPagers stays as it is, so the caller keeps the two lists aligned.
	 */
	public void changeData(List<String> listUserSubTab) {
		this.mDatas = listUserSubTab;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (mDatas != null) ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mDatas != null) ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id; 0 when there is no list.
		return (mDatas != null) ? position : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DragHolder holder;
		// Builds the view and its holder once, then reuses the holder from the view's tag when the
		// view is recycled.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.show_tab_layout, null);
			holder = new DragHolder();
			holder.mTag = (TextView) convertView.findViewById(R.id.tv_tab_name);
			holder.mDeleteButton = (ImageButton) convertView.findViewById(R.id.ib_delete);
			convertView.setTag(holder);
		} else {
			holder = (DragHolder) convertView.getTag();
		}
		holder.mTag.setText(mDatas.get(position));

		// The dragged cell is made GONE while a floating copy is moved; -1 matches no position.
		if (position == mHidePosition) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}

		// Position 0 never shows the delete button; only other positions follow isShowDelete.
		if (position != 0) {
			holder.mDeleteButton.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
		} else {
			holder.mDeleteButton.setVisibility(View.GONE);
		}

		// Set again on every bind so a recycled view reports its current position, not the one it
		// had before.
		holder.mDeleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mView.removeShowTab(position);
			}
		});
		return convertView;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		// Moves the item by swapping adjacent pairs, so everything between shifts by one. For
		// example, [A,B,C,D] moved from 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B].
		String temp = mDatas.get(oldPosition);
		NewItemsPager pager = mPagers.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(mDatas, i, i + 1);
				Collections.swap(mPagers, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(mDatas, i, i - 1);
				Collections.swap(mPagers, i, i - 1);
			}
		}
		// Writes the saved name and pager to newPosition. The swaps already leave them there when
		// the positions are in range.
		mPagers.set(newPosition, pager);
		mDatas.set(newPosition, temp);
		// The full reordered name list is saved, then the view gets the pagers in the same order.
		DataBaseManager.getInstance().updateALLShowTab(mDatas);
		mView.changeTabPosition(mPagers);


	}

	@Override
	public void setHideItem(int hidePosition) {
		// Pass -1 to show every cell again.
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();

	}

	/**
	 * Appends a name only; no pager is added to mPagers.
	 */
	public void addShowTab(String item) {
		mDatas.add(item);
		notifyDataSetChanged();

	}

	/**
	 * 移除指定位置的数据
	 *
	 * */
	public void removeTab(int position) {
		// Removes a name only; mPagers is left unchanged here.
		mDatas.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the pager list that reorderItems moves in step with the names.
	 */
	public void setViewPager(List<NewItemsPager> pagers) {
		mPagers = pagers;
	}

	class DragHolder {
		public TextView mTag;
		public ImageButton mDeleteButton;
	}
}
