/*
 * Feeds one page of a grid pager from a shared list of items. The page number and page size given
 * at construction select a slice, and every position the grid reports is shifted by page times
 * size before the list is read. getCount, getItem, getItemId and getView all apply the same shift,
 * so the slice bounds stay consistent across them. Each cell shows the item's image and title. A
 * click, filtered by NoDoubleClickListener, starts an activity chosen by the item's absolute list
 * index; the five-argument constructor switches the click to a zone-based launch instead.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.aitao.ActivityOnLineMall;
import com.telvidor.aitao.OnlineMallActivity;
import com.telvidor.base.NoDoubleClickListener;
import com.telvidor.bean.AitaoOtherBean;
import com.telvidor.opencard.ActivityConvenientFindJob;
import com.telvidor.opencard.ActivityConvenientRent;
import com.telvidor.opencard.ActivityConvenientSecondMarket;
import com.telvidor.opencard.ActivityConvenientService;
import com.telvidor.opencard.ActivityConvenientTransfer;
import com.telvidor.opencard.ActivityConvenientZhaopin;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RestaurantActivity;
import com.telvidor.opencard.TravelActivity;

import java.util.List;

public class AitaoOhterGridAdapter extends BaseAdapter {
	private Context mContext;
	private List<AitaoOtherBean> lists;
	private int mIndex, mPargerSize;
	/**
	 * Stays -1 unless the five-argument constructor sets it; any other value makes every click
	 * open the mall screen with a zone extra.
	 */
	private int mflag = -1;

	public AitaoOhterGridAdapter(Context mContext,List<AitaoOtherBean> lists, int index, int pargersize) {
		this.mContext = mContext;
		this.lists=lists;
		mIndex = index;
		mPargerSize = pargersize;

	}
	public AitaoOhterGridAdapter(Context mContext,List<AitaoOtherBean> lists, int index, int pargersize,int i) {
		this.mContext = mContext;
		this.lists=lists;
		mIndex = index;
		mPargerSize = pargersize;
		mflag=i;

	}

	@Override
	public int getCount() {
		// Gives a full page when more items lie beyond this page, otherwise the remainder. With 10
		// items and page size 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
		return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position + mIndex * mPargerSize);
	}

	@Override
	public long getItemId(int position) {
		return position + mIndex * mPargerSize;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.aitao_other_item, null);
			holder.llItem=(LinearLayout)convertView.findViewById(R.id.ll_item);
			holder.mLogoView = (ImageView)convertView.findViewById(R.id.iv_logo);
			holder.mTitle = (TextView)convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		// Absolute index into the list. The click switches below compare against this, not the
		// cell position, so on page 1 with page size 8, cell 0 maps to index 8.
		final int position =pos+mIndex * mPargerSize;
		holder.mLogoView.setImageResource(lists.get(position).getmImage());
		holder.mTitle.setText(lists.get(position).getmTitle());
		holder.llItem.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			protected void onNoDoubleClick(View v) {
				if(-1!=mflag){
					Intent intent = new Intent(mContext,ActivityOnLineMall.class);
					// Indices 0 to 7 map in order to zones 19 to 26; a higher index still starts
					// the activity, just with no zone extra.
					switch (position) {
					case 0:
						intent.putExtra("zone",19);
						
						break;
					case 1:
						intent.putExtra("zone",20);
						
						break;
					case 2:
						intent.putExtra("zone",21);
						
						break;
					case 3:
						intent.putExtra("zone",22);
						
						break;
					case 4:
						intent.putExtra("zone",23);
						
						break;
					case 5:
						intent.putExtra("zone",24);
						
						break;
					case 6:
						intent.putExtra("zone",25);
						break;

						case 7:
						intent.putExtra("zone",26);
						
						break;

					}
					mContext.startActivity(intent);
				}else{
					
				// Indices 0 to 9 each start their own screen, and index 3 opens the mall screen
				// with flag 1. Any index above 9 does nothing.
				switch (position) {
				case 0:
					Intent intent = new Intent(mContext, TravelActivity.class);
					mContext.startActivity(intent);
					break;
				case 1:
					Intent intentres = new Intent(mContext, RestaurantActivity.class);
					mContext.startActivity(intentres);
					break;
				case 2:
					Intent intentmall = new Intent(mContext, OnlineMallActivity.class);
					mContext.startActivity(intentmall);
					break;
				case 3:
				  Intent mintent = new Intent(mContext, ActivityOnLineMall.class).putExtra("flag", 1);
					mContext.startActivity(mintent);
					break;
				case 4:
					intent = new Intent(mContext, ActivityConvenientFindJob.class);
					mContext.startActivity(intent);
					break;
				case 5:
					intent = new Intent(mContext, ActivityConvenientZhaopin.class);
					mContext.startActivity(intent);
					break;
				case 6:
					intent = new Intent(mContext, ActivityConvenientRent.class);
					mContext.startActivity(intent);
					break;
				case 7:
					intent = new Intent(mContext, ActivityConvenientTransfer.class);
					mContext.startActivity(intent);
					break;
				case 8:
					intent = new Intent(mContext, ActivityConvenientSecondMarket.class);
					mContext.startActivity(intent);
					break;
				case 9:
					intent = new Intent(mContext, ActivityConvenientService.class);
					mContext.startActivity(intent);
					break;
				}
			}
			}
		});
		return convertView;
	}


	class Holder{
		public TextView mTitle;
        LinearLayout llItem;
		ImageView mLogoView;
	}
}
