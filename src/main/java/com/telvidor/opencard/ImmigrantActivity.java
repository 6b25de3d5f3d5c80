/*
 * Shows one of three content panels below a row of three tab labels, with a title bar whose back
 * button closes the screen. The panels are inflated once in init and reused. Each tab click first
 * recolors all three labels through one of the click methods, then passes the matching panel to
 * addview, which clears the container so that only that panel is shown. The process tab and its
 * panel are selected on start.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;

/**
 *
 *
 * 西班牙投资移民
 *
 */
public class ImmigrantActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Container that holds only the selected tab's panel after each tab click.
	 */
	LinearLayout layout;
	ImageView back;//返回按钮
	ImageView complete;//完成按钮
	TextView bartext;//标题
	
	TextView superiority;
	TextView process;
	TextView introduction;
	
	/**
	 * Panels are inflated once with no parent, so switching tabs reattaches these same instances
	 * instead of inflating new ones.
	 */
	View view1;
	View view2;
	View view3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_immigrant);
		init();
	}

	
	private void init() {
		back=(ImageView) findViewById(R.id.bar_back);
		complete=(ImageView) findViewById(R.id.bar_complite);
		bartext=(TextView) findViewById(R.id.bar_text);

		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("西班牙投资移民");
		
		process=(TextView) findViewById(R.id.immigrant_process);
		superiority=(TextView) findViewById(R.id.immigrant_superiority);
		introduction=(TextView) findViewById(R.id.immigrant_introduction);
		layout=(LinearLayout) findViewById(R.id.immigrant_layout);
		
		process.setOnClickListener(this);
		superiority.setOnClickListener(this);
		introduction.setOnClickListener(this);
		view1=View.inflate(getApplicationContext(), R.layout.view_introduction, null);
		view2=View.inflate(getApplicationContext(), R.layout.view_superiority, null);
		view3=View.inflate(getApplicationContext(), R.layout.view_process, null);
		
		// Selects the process tab first so its label colors match the panel added next.
		clickprocess();
		layout.addView(view3);
	}
	
		/**
		 * Removing all children detaches the panel shown before. Android throws when adding a view
		 * that still has a parent, so this step is what lets a panel be added again on a later
		 * click.
		 */
		private void addview(View view){
			layout.removeAllViews();
			layout.addView(view);
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.immigrant_process:
			clickprocess();
			addview(view3);
			break;
		case R.id.immigrant_superiority:
			clicksuperiority();
			addview(view2);
			break;
		case R.id.immigrant_introduction:
			clickintroduction();
			addview(view1);
			break;
		case R.id.bar_back:
			finish();
			break;
		default:
			break;
		}
		
		
	}
		/**
		 * The selected label gets baise text on an immigrant_btbg background and the other two get
		 * the reverse. clicksuperiority and clickintroduction apply the same swap to their own
		 * label.
		 */
		private void clickprocess() {
			process.setTextColor(getResources().getColor(R.color.baise));
			superiority.setTextColor(getResources().getColor(R.color.immigrant_btbg));
			introduction.setTextColor(getResources().getColor(R.color.immigrant_btbg));
			process.setBackgroundColor(getResources().getColor(R.color.immigrant_btbg));
			superiority.setBackgroundColor(getResources().getColor(R.color.baise));
			introduction.setBackgroundColor(getResources().getColor(R.color.baise));
		}

		private void clicksuperiority() {
			process.setTextColor(getResources().getColor(R.color.immigrant_btbg));
			superiority.setTextColor(getResources().getColor(R.color.baise));
			introduction.setTextColor(getResources().getColor(R.color.immigrant_btbg));
			process.setBackgroundColor(getResources().getColor(R.color.baise));
			superiority.setBackgroundColor(getResources().getColor(R.color.immigrant_btbg));
			introduction.setBackgroundColor(getResources().getColor(R.color.baise));
		}

		private void clickintroduction() {
			process.setTextColor(getResources().getColor(R.color.immigrant_btbg));
			superiority.setTextColor(getResources().getColor(R.color.immigrant_btbg));
			introduction.setTextColor(getResources().getColor(R.color.baise));
			process.setBackgroundColor(getResources().getColor(R.color.baise));
			superiority.setBackgroundColor(getResources().getColor(R.color.baise));
			introduction.setBackgroundColor(getResources().getColor(R.color.immigrant_btbg));
		}

}
