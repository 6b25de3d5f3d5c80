/*
 * Presents a phone number in a dialog-style screen and either dials it or closes. The caller
 * passes "phone", the number dialed, and "phoneshow", the text displayed; the call button starts
 * an ACTION_CALL intent on a tel: URI, and both the call and cancel buttons then finish the
 * screen.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class DialogCallPhoneActivity extends BaseActivity implements
		View.OnClickListener {
	TextView phone, cancle;
	LinearLayout call, layout;
	String phone_number, phone_show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonedialog);
		CommonUtils.setStatuColor(DialogCallPhoneActivity.this);
		phone = (TextView) findViewById(R.id.dialog_phone);
		cancle = (TextView) findViewById(R.id.dialog_cancle);
		call = (LinearLayout) findViewById(R.id.dialog_call);
		layout = (LinearLayout) findViewById(R.id.dialog_layout);
		// A do-nothing listener makes the dialog body clickable, so taps on it are consumed there.
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		call.setOnClickListener(this);
		cancle.setOnClickListener(this);
		intent();
	}

	private void intent() {

		// The launching intent must carry extras; both values are read once here.
		Bundle bundle=getIntent().getExtras();
		phone_number = bundle.getString("phone");
		phone_show = bundle.getString("phoneshow");
		phone.setText(phone_show);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_call:
			startActivity(new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + phone_number)));
			break;
		default:
			break;
		}
		finish();

	}

}
