/*
 * Shows a fixed store-information screen with a title, opening hours, an address and two phone
 * rows, all as text set in code. onCreate inflates the layout and then calls init(), which looks
 * up the views, fills them and attaches this activity as the click listener. Tapping either phone
 * row opens DialogCallPhoneActivity with that row's number. Tapping the address row opens Google
 * Maps at fixed coordinates when CommonUtils reports it installed. Otherwise it shows a
 * non-cancelable dialog whose confirm button opens the maps app's market details page through
 * mListener.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.CustomDialog;
import com.telvidor.myView.WaveView;
import com.telvidor.tool.CommonUtils;

public class BusniessMFActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Views looked up in init(); they are null until it runs.
	 */
	TextView officetime1,officetime2,contact,address;
	RelativeLayout contactlayout,addresslayout,phonelayout;
	/**
	 * Number passed to the dialer from the contact row. The text on screen is set separately in
	 * init(), so change both together.
	 */
	String phone = "+34900000000";
	/**
	 * Number used for the phone row. init() repeats it as display text.
	 */
	String phoneyoumobile = "12345";
	TextView phonetv;
	ImageView back,complete;
	TextView bartext;
	WaveView wave_View;
	TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business);
		CommonUtils.setStatuColor(this);
		// init() must follow setContentView, because findViewById only finds views once the layout
		// is inflated.
		init();
	}
	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		wave_View = (WaveView) findViewById(R.id.wave_view);
		tv_title.setText("马德里 Usera营业厅");
		wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
			public void OnWaveAnimation(float y) {
			}
		});
		
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		// INVISIBLE hides the right bar button but keeps its space, so the bar layout does not
		// shift.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("示例通信营业厅");
		officetime1 = (TextView) findViewById(R.id.business_time1);
		officetime2 = (TextView) findViewById(R.id.business_time2);
		contact = (TextView) findViewById(R.id.business_telephoneTv);
		address = (TextView) findViewById(R.id.business_addressTv);
		contactlayout = (RelativeLayout) findViewById(R.id.business_telephone);
		addresslayout = (RelativeLayout) findViewById(R.id.business_address);
		phonelayout = (RelativeLayout)findViewById(R.id.business_phone);
		phonetv = (TextView)findViewById(R.id.business_phoneTv);
		
		
		phonelayout.setVisibility(View.VISIBLE);
		phonelayout.setOnClickListener(this);
		phonetv.setText("12345");
		
		officetime1.setText("周一到周六 10:00~21:00");
		officetime2.setText("周二10:00 — 14:00");
		// officetime2 gets text but is GONE, so it shows nothing and takes no space.
		officetime2.setVisibility(View.GONE);
		address.setText("Calle Ejemplo 1, 28000,Madrid");
		contact.setText("+34 900 000 000");
		contactlayout.setOnClickListener(this);
		addresslayout.setOnClickListener(this);
	}
	/**
	 * Attached in showDialog() to the button labelled with R.string.confirm. ACTION_VIEW with a
	 * market: URI needs an app that handles that scheme; if none does, startActivity throws
	 * ActivityNotFoundException.
	 */
	private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			//将地图应用下载到本地
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.google.android.apps.maps"));
			startActivity(intent);
		}
	};
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id; ids not listed here, such as the hidden complete
		// button, do nothing.
		switch (view.getId()) {
		case R.id.bar_back:
			finish();
			break;
			case R.id.business_phone:
				Intent phoneyoumobileIntent = new Intent(this,DialogCallPhoneActivity.class);
				// The same value goes under both "phone" and "phoneshow", so the dialog receives
				// one string for both keys.
				phoneyoumobileIntent.putExtra("phone",phoneyoumobile);
				phoneyoumobileIntent.putExtra("phoneshow",phoneyoumobile);
				startActivity(phoneyoumobileIntent);
				break;
			case R.id.business_telephone:
				Intent phoneintent = new Intent(this,DialogCallPhoneActivity.class);
				phoneintent.putExtra("phone",phone);
				phoneintent.putExtra("phoneshow",phone);
				startActivity(phoneintent);
				break;
			case R.id.business_address:
				// Coordinates are passed as strings and joined into the query as "40.400000,
				// -3.700000".
				goMap("40.400000", "-3.700000");
				break;
		}	

	}
	private void goMap(String latitude, String longitude) {
		if (CommonUtils.isGoogleMapsInstalled(this)) {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
							+ latitude + ", " + longitude));
			intent.addFlags(0);
			// Naming the component sends the intent straight to that maps activity rather than
			// letting the system choose. If that class is absent, startActivity throws.
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			startActivity(intent);
		} else {
			showDialog();
		}
	}
	/**
	 * Builds the install prompt. setCancelable(false) means the back key cannot close it, so only
	 * its two buttons can.
	 */
	public void showDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.prompt);
		builder.setMessage("是否安装谷歌地图 ?");
		builder.setNegativeButton(R.string.confirm, mListener);
		builder.setPositiveButton(R.string.exit_cancel,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
						// The cancel-labelled button only closes the dialog and starts nothing.
						dialog.dismiss();
					}
				});
		CustomDialog dlg = builder.create();
		dlg.setCancelable(false);
		dlg.show();
	}
}
