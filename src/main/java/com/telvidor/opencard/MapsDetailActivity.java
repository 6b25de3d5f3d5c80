/*
 * Shows one map in a zoomable GestureImageView, chosen by the grid position that MapsActivity
 * passes in "mspsnum". onCreate reads that position before init, which maps it to a drawable and a
 * title, starts a Umeng page for the even positions and decodes the bitmap through BitmapUtil.
 * onDestroy ends the Umeng page for those same even positions.
 */
package com.telvidor.opencard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.polites.android.GestureImageView;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.BitmapUtil;
import com.telvidor.tool.CommonUtils;

public class MapsDetailActivity extends BaseActivity implements View.OnClickListener{

	GestureImageView maps;
	ImageView back,complete;
	TextView bartext;
	int position;
	int drawableid;
	private ViewTreeObserver viewTreeObserver;
	private int window_width,state_height,window_height;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapsdetail);
		CommonUtils.setStatuColor(this);
		intent();
		init();
	}
	
	/**
	 * Stays empty when the position matches no case in init.
	 */
	String umengPageName  = "";
	private void intent(){
		// Must run before init, whose switch reads position.
		position = this.getIntent().getExtras().getInt("mspsnum");
	}
	
	
	private void init() {
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		
		//获取窗口的宽度和高度
		WindowManager manager  =getWindowManager();
		window_width  = manager.getDefaultDisplay().getWidth();
		window_height = manager.getDefaultDisplay().getHeight();
		maps = (GestureImageView) findViewById(R.id.maps_detail_image);
		// Cases 0 to 5 follow MapsActivity's grid order: even numbers are subway maps and odd
		// numbers are travel maps. Each city's pair shares one umengPageName value.
		switch (position) {
		case 0:
			drawableid = R.drawable.madridsubway;
			bartext.setText("马德里地铁图");
			// Only even positions start a page here, which matches the even-only check in
			// onDestroy, so each start gets exactly one end.
			MobclickAgent.onPageStart("24");
			umengPageName = "24";
			break;
		case 1:
			drawableid = R.drawable.madridtravel;
			bartext.setText("马德里旅游图");
			umengPageName = "24";
			break;
		case 2:
			drawableid = R.drawable.barcelonasubway;
			bartext.setText("巴塞罗那地铁图");
			MobclickAgent.onPageStart("25");
			umengPageName = "25";
			break;
		case 3:
			drawableid = R.drawable.barcelonatravel;
			bartext.setText("巴塞罗那旅游图");
			umengPageName = "25";
			break;
		case 4:
			drawableid = R.drawable.valenciasubway;
			bartext.setText("瓦伦西亚地铁图");
			MobclickAgent.onPageStart("26");
			umengPageName = "26";
			break;
		case 5:
			drawableid = R.drawable.valenciatravel;
			bartext.setText("瓦伦西亚旅游图");
			umengPageName = "26";
			break;
		}
		// For a position outside 0–5, drawableid keeps its default of 0 when it is read here.
		Bitmap bitmap = BitmapUtil.ReadBitmapById(getApplicationContext(), drawableid);
		maps.setImageBitmap(bitmap); 
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
	
	@Override
	protected void onDestroy() {
		// Odd positions never started a page, so they must not end one. The empty check covers
		// even positions that no case matched, such as 6.
		if (position % 2 == 0 && !"".equals(umengPageName)) {
			MobclickAgent.onPageEnd(umengPageName);
		}
		super.onDestroy();
	}

}
