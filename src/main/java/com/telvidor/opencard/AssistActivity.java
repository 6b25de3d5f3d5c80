/*
 * Shows a small assist menu with two rows. One row opens NewActivity with a "yuan" extra, the
 * other opens CustomersActivity, and the title bar's back icon finishes the screen. init has to
 * run after setContentView because it looks up views from that layout. All three clicks go through
 * the one onClick switch.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.CustomButton;
import com.telvidor.tool.Constants;

public class AssistActivity extends BaseActivity implements View.OnClickListener {
	RelativeLayout new1, customers;
	ImageView back, complete;
	TextView bartext;
	String url, urlroot;
	private CustomButton slideButton;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assist);
		init();

	}

	private void init() {
		urlroot = Constants.url;
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		back.setOnClickListener(this);
		// The action icon is hidden but keeps its space, so the title text stays where it is.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("辅助");
		new1 = (RelativeLayout) findViewById(R.id.assist_new1);
		customers = (RelativeLayout) findViewById(R.id.assist_customers);

		new1.setOnClickListener(this);
		customers.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		case R.id.assist_new1:
			in = new Intent(AssistActivity.this, NewActivity.class);
			in.putExtra("yuan", "yuan");
			startActivity(in);
			break;
		case R.id.assist_customers:
			Intent in3 = new Intent(AssistActivity.this, CustomersActivity.class);
			startActivity(in3);
			break;
		// Closes this screen and returns to the previous one on the back stack.
		case R.id.bar_back:
			finish();
			break;
		}

	}
}
