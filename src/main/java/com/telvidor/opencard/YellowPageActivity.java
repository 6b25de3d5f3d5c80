/*
 * Lists entries from the phones string array and opens a phone dialog for the tapped one. The same
 * array feeds both the adapter and the click handler, so list positions map one-to-one to array
 * indices. The title bar is set up by hand: the right-hand button is hidden, and back finishes the
 * activity.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.adapter.YellowAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.Tool;

/**
 *	西班牙黄页
 */
 
public class YellowPageActivity extends BaseActivity implements View.OnClickListener {
	ImageView back,complete;
	TextView bartext;
	ListView listview;
	
	String[] phones;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yellowpage);
		CommonUtils.setStatuColor(this);
		init();
	}

	private void init() {
		// 统计
		Tool.onEvent(getApplicationContext(), "22", "1");
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		// INVISIBLE keeps the button's space in the bar, so the title stays in place.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("西班牙黄页");
		
		phones = getResources().getStringArray(R.array.phones);
		listview = (ListView) findViewById(R.id.yellow_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes phones directly; for example, tapping the third row passes
				// phones[2].
				SelectPhoneDialogUtil.getInstance(YellowPageActivity.this)
						.showPhoneDialog(phones[position]);
			}
		});
		YellowAdapter adapter = new YellowAdapter(getApplicationContext(),
				phones);
		listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any click here finishes.
		finish();
	}
}
