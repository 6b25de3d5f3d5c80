/*
 * Fills a grid with emoji strings, one text cell per array entry. The cell at position 27 is drawn
 * as a delete button: no text, a delete drawable and a 12 dp bottom margin. Cells are recycled, so
 * every other position restores the background and bottom margin saved when its view was first
 * inflated. A null array gives an empty grid.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

public class EmojiGvAdapter extends BaseAdapter {
	private String[] mEmojis;
	private Context mContext;

	public EmojiGvAdapter(Context context, String[] emojis) {
		this.mContext = context;
		this.mEmojis = emojis;
	}

	@Override
	public int getCount() {
		return (mEmojis == null) ? 0 : mEmojis.length;
	}

	@Override
	public String getItem(int position) {
		// Returns "" when the array is null; otherwise the index must be within the array.
		return (mEmojis == null) ? "" : mEmojis[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_emoji,null);
			holder.emojiTv = (TextView) convertView.findViewById(R.id.tv_emoji);
			// The background and margin are captured at inflation, before any position changes
			// them, so later binds can undo the delete-button look.
			holder.defaultBg = holder.emojiTv.getBackground();
			holder.defaultBottomMargin = ((FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams()).bottomMargin;
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// 第27项显示为删除按钮
		if (position == 27) {
			// Only used when the array has at least 28 entries, since getCount limits the
			// positions that are requested.
			holder.emojiTv.setText("");
			holder.emojiTv.setBackgroundResource(R.drawable.ic_emojis_delete);
			
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams();
			// A 12 dp bottom margin, converted to pixels for this device.
			param.bottomMargin = Tool.dp2px(mContext, 12);
			holder.emojiTv.setLayoutParams(param);
		}else{
			// A recycled cell may have been the delete cell, so the default background and margin
			// are put back before the emoji text is set.
			holder.emojiTv.setBackgroundDrawable(holder.defaultBg);
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams();
			param.bottomMargin = holder.defaultBottomMargin;
			holder.emojiTv.setLayoutParams(param);
			holder.emojiTv.setText(getItem(position));
		}
		return convertView;
	}

	/**
	 * Caches the text view plus its original background and bottom margin for each inflated cell.
	 */
	private static class ViewHolder{
		private TextView emojiTv;
		private Drawable defaultBg;
		private int defaultBottomMargin;
	}
}
