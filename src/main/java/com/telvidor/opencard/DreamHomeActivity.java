/*
 * Shows a property showcase screen whose rows each open another screen or an outside action. init
 * binds every clickable view to this activity, and onClick dispatches on the view id. The four
 * house tiles open HouseActivity with a number from 1 to 4. The contact rows open a map, a call
 * screen, an email chooser, a web page, a copy dialog or ImmigrantActivity, using the contact
 * fields declared below.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.Tool;

/**
 * 
 * @Title: DreamHomeActivity.java
 * @Package com.telvidor.opencard
 * @Description: 友谊梦幻家园
 * 
 */
public class DreamHomeActivity extends BaseActivity implements View.OnClickListener{
	FrameLayout madrid1;
	FrameLayout madrid2;
	FrameLayout barcelon1;
	FrameLayout barcelon2;
	RelativeLayout address;
	RelativeLayout phone;
	RelativeLayout email;
	RelativeLayout intent;
	RelativeLayout weixin;
	ImageView investor;
	/**
	 * Contact values read by onClick: phone number, map coordinates, email address and web page.
	 */
	String phones="+34 900 000 000";
	String Latitude="40.416981";
	String Longitude="-3.703658";
	String emails="contact@estates.example";
	String intenturl="http://www.estates.example/";
	ImageView back;
	ImageView complete;
	TextView bartext ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dreamhome);
		init();	
	}

	private void init() {
		// Records an event through Tool.onEvent each time the screen opens.
		Tool.onEvent(getApplicationContext(), "7", "1");
		back=(ImageView)findViewById(R.id.bar_back);
		complete=(ImageView)findViewById(R.id.bar_complite);
		bartext=(TextView)findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		// The title bar's right button is hidden but keeps its space.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("友谊梦幻家园");
		madrid1=(FrameLayout)findViewById(R.id.dream_madrid1);
		madrid2=(FrameLayout)findViewById(R.id.dream_madrid2);
		barcelon1=(FrameLayout)findViewById(R.id.dream_barcelon1);
		barcelon2=(FrameLayout)findViewById(R.id.dream_barcelon2);
		address=(RelativeLayout)findViewById(R.id.dream_address);
		phone=(RelativeLayout)findViewById(R.id.dream_telephone);
		email=(RelativeLayout)findViewById(R.id.dream_email);
		intent=(RelativeLayout)findViewById(R.id.dream_intent);
		weixin=(RelativeLayout)findViewById(R.id.dream_weixin);
		investor=(ImageView)findViewById(R.id.dream_investor);
		madrid1.setOnClickListener(this);
		madrid2.setOnClickListener(this);
		barcelon1.setOnClickListener(this);
		barcelon2.setOnClickListener(this);
		address.setOnClickListener(this);
		phone.setOnClickListener(this);
		email.setOnClickListener(this);
		intent.setOnClickListener(this);
		weixin.setOnClickListener(this);
		investor.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		case R.id.dream_madrid1:
			intent(1);
			break;
		case R.id.dream_madrid2:
			intent(2);
			break;
		case R.id.dream_barcelon1:
			intent(3);
			break;
		case R.id.dream_barcelon2:
			intent(4);
			break;
		case R.id.dream_address:
			// Latitude and longitude are joined with a comma and a space into the map query.
			Uri uri = Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+Latitude+", "+Longitude);
	        Intent i = new Intent(Intent.ACTION_VIEW, uri);
	        i.addFlags(0);

	        // Targets the Google Maps activity explicitly; if that component is not installed,
	        // startActivity throws ActivityNotFoundException.
	        i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
	        startActivity(i);

			break;
			
		case R.id.dream_telephone:
			// Records a separate event before opening the call screen.
			Tool.onEvent(getApplicationContext(), "8", "1");
			in=new Intent(DreamHomeActivity.this, CallPhoneActicity.class);
			// The same number is sent as both the dialed value and the displayed value.
			in.putExtra("phone",phones );
			in.putExtra("phoneshow", phones);
			startActivity(in);
			
			break;
		case R.id.dream_email:
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
			 // 设置邮件格式
			  email.setType("message/rfc822");
			 // 设置邮件地址
			  email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emails});
			  // The chooser is always shown with this title, even if only one app handles the
			  // message.
			  startActivity(Intent.createChooser(email, "请选择邮件发送软件"));
			break;
			
		case R.id.dream_intent:
			
			 Uri uri1 = Uri.parse(intenturl);
		        Intent web = new Intent(Intent.ACTION_VIEW, uri1);
		        startActivity(web);
			break;
			
		case R.id.dream_weixin:
			in=new Intent(DreamHomeActivity.this, DialogCopyActivity.class);
			// DialogCopyActivity receives the text to copy under the key copy.
			in.putExtra("copy", "sample-wechat");
			startActivity(in);
			break;
			
		case R.id.dream_investor:
			Intent in2=new Intent(DreamHomeActivity.this, ImmigrantActivity.class);
			startActivity(in2);
			break;
			

		}

	}

	/**
	 * Opens HouseActivity with the tile number under the extra number. HouseActivity switches on
	 * it to pick its texts and photos and handles only 1 to 4.
	 */
	private void intent(int num) {
	Intent	in=new Intent(DreamHomeActivity.this, HouseActivity.class);
		in.putExtra("number", num);
		startActivity(in);
		
	}
}
