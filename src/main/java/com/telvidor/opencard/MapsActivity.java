/*
 * Shows the metro and travel maps in a grid and opens a detail screen for the tapped cell, passing
 * its position in the "mspsnum" extra. init records an event through Tool.onEvent, sets up the
 * title bar, and attaches the item click listener and MapsGridviewAdapter.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.adapter.MapsGridviewAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

public class MapsActivity extends BaseActivity implements View.OnClickListener{

	GridView gridview;
	ImageView back,complete;
	TextView bartext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maps);
		CommonUtils.setStatuColor(this);
		init();
	}
	
	private void init(){
		Tool.onEvent(getApplicationContext(), "20", "1");
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("西班牙旅游地铁图");
		
		gridview = (GridView) findViewById(R.id.maps_gridview);
		gridview.setOnItemClickListener(new Listen());
		gridview.setAdapter(new MapsGridviewAdapter(this));
	}
	
	
	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so any click on it closes the screen.
		finish();
	}
	
	
	class Listen implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions 0, 2 and 4 open MapsDetailSubwayActivity and all other positions open
			// MapsDetailActivity; both receive the raw grid position, so tapping cell 3 starts
			// MapsDetailActivity with mspsnum 3.
			if (position == 0||position == 2 || position == 4) {
				Intent intent = new Intent(MapsActivity.this,MapsDetailSubwayActivity.class);
				intent.putExtra("mspsnum", position);
				MapsActivity.this.startActivity(intent);
			}else {
				Intent intent = new Intent(MapsActivity.this,MapsDetailActivity.class);
				intent.putExtra("mspsnum", position);
				MapsActivity.this.startActivity(intent);
			}
		}
		
	}
}
