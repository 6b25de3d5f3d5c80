/*
 * Sets the layout and title bar for the online application record screen, then removes the gaps
 * between rows of its list.
 */
package com.telvidor.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.telvidor.base.BaseActivity;
import com.telvidor.opencard.R;

public class MyOnlineApplyActivity extends BaseActivity {

	private ListView lv_apply_record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myoline_apply_record);
		initTitlBar("在线申请记录", true, false);
		lv_apply_record = (ListView) findViewById(R.id.lv_apply_record);
		// A height of zero draws no divider line or gap between rows.
		lv_apply_record.setDividerHeight(0);
		
		
	}
	
}
