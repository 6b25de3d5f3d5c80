/*
 * Shows the list of image strings passed in the starting Intent in a pager, opening at a chosen
 * index and labelling the visible page as position/count. onCreate reads the extras before init,
 * since init sizes both the adapter and the label from the list.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telvidor.adapter.TradeshoeAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;

public class TradeShoeActivity extends Activity{
	ViewPager viewpager;
	float with;
	ArrayList<String> lists = new ArrayList<String>();
	TextView pege;
	int curPos;
	int length;
	public static TradeShoeActivity in;
	TradeshoeAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tradeshoe);
		CommonUtils.setStatuColor(this);
		EvveNiaApplication.addmyActivity(this);
		intent();
		init();
	}
	private void intent() {
		// Expects extras holding a "lists" array; without them getExtras or lists.size in init
		// fails with a NullPointerException.
		lists = getIntent().getExtras().getStringArrayList("lists");
		curPos = getIntent().getIntExtra("curPos", 0);
	}
	private void init() {
		in = this;
		// Display width in pixels, handed to the adapter.
		with = this.getWindowManager().getDefaultDisplay().getWidth();
		length = lists.size();
		viewpager = (ViewPager) findViewById(R.id.tradeshoe_viewpager);
		adapter = new TradeshoeAdapter(this, lists, with);
		viewpager.setAdapter(adapter);
		pege = (TextView) findViewById(R.id.tradeshoe_pagetext);
		pege.setText("1"+"/"+length);
		// The listener is attached before setCurrentItem so that jumping to curPos replaces the
		// initial "1/n" label; for example curPos 2 of 5 pages shows "3/5".
		viewpager.setOnPageChangeListener(new AdPageChangeListener());
		viewpager.setCurrentItem(curPos);  //设置当前页为当前点击的索引
	}
	
	private final class AdPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {//ViewPager的新状态 0：静止1：拖拽2：结束
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int arg0) {
			pege.setText(arg0+1+"/"+length);
		}
		
	}
}
