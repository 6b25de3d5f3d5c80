/*
 * Shows a scrolling list of twelve food images loaded from the server root in Constants.url, with
 * a footer layout below them. init records an event, builds the image URLs, sets up the title bar
 * and hands the URLs and screen width to FoodAdapter; the back button finishes the activity.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.adapter.FoodAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.customview.PullListview;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title:  FoodActivity.java
 * @Package com.telvidor.opencard  
 * @Description: 西班牙美食
 */
public class FoodActivity extends BaseActivity implements View.OnClickListener{
	String urlroot;
	/**
	 * Screen width in pixels, passed to FoodAdapter.
	 */
	float with;
	List<String> urls=new ArrayList<String>();
	ImageView back;
	ImageView complete;
	TextView bartext ;	
	PullListview listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food);
		init();
		
	}

	private void init() {
		//Android(android)-Food(美食)
				Tool.onEvent(getApplicationContext(), "21", "1");
				urlroot=Constants.url;
				with=getWindowManager().getDefaultDisplay().getWidth();
				// Builds URLs for images 1.png through 12.png, since the bound 13 is exclusive.
				for(int i=1;i<13;i++){
					urls.add(urlroot+"static/web_resources/images/food/"+i+".png");
				}
				back=(ImageView)findViewById(R.id.bar_back);
				complete=(ImageView)findViewById(R.id.bar_complite);
				bartext=(TextView)findViewById(R.id.bar_text);
				back.setOnClickListener(this);
				complete.setVisibility(View.INVISIBLE);
				bartext.setText("西班牙美食");
				listview=(PullListview)findViewById(R.id.food_listview);
				View footer=getLayoutInflater().inflate(R.layout.food_footer, null);
				listview.addFooterView(footer);
				FoodAdapter adapter=new FoodAdapter(getApplicationContext(), urls, with);
				listview.setAdapter(adapter);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;

		default:
			break;
		}
		
	}


	
}
