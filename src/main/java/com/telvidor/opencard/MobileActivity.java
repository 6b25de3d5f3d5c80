/*
 * Lists plan entries from MobileAdapter in a pull list. Tapping an entry opens
 * MobileDetailActivity with the tapped position and records an event, and the back button closes
 * the screen.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.adapter.MobileAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.customview.PullListview;
import com.telvidor.tool.Tool;

public class MobileActivity extends BaseActivity implements View.OnClickListener{
	ImageView back;
	ImageView complete;
	TextView bartext;
	
	PullListview listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evvenia);
		init();
	}

	private void init() {
		back=(ImageView) findViewById(R.id.bar_back);
		complete=(ImageView) findViewById(R.id.bar_complite);
		bartext=(TextView) findViewById(R.id.bar_text);
		
		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("友谊套餐资费");
		listview=(PullListview) findViewById(R.id.evvenia_listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is passed as is under "number", so the detail screen's lookup
				// depends on the adapter's row order.
				Intent in=new Intent(MobileActivity.this,MobileDetailActivity.class);
				in.putExtra("number",position);
				startActivity(in);
				// Event ids run two above the position: position 0 sends "2" and position 4 sends
				// "6". Positions from 5 on still open the detail screen but send no event.
				switch (position) {
				case 0:
					Tool.onEvent(getApplicationContext(),"2", "1");;
					break;
				case 1:
					Tool.onEvent(getApplicationContext(),"3", "1");;
					break;
				case 2:
					Tool.onEvent(getApplicationContext(),"4", "1");;
					break;
				case 3:
					Tool.onEvent(getApplicationContext(),"5", "1");;
					break;
				case 4:
					Tool.onEvent(getApplicationContext(),"6", "1");;
					break;
				default:
					break;
				}
			}
		});
		MobileAdapter adapter=new MobileAdapter(getApplicationContext());
		listview.setAdapter(adapter);
	}

	/**
	 * Only the back button registers this listener, so any click here finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		finish();
		
	}
}
