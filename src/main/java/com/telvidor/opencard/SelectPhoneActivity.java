/*
 * Lets the user call one of the numbers passed in the "phone" extra, which is a comma-separated
 * list. The list is split into the phones field before any view is filled. The first two numbers
 * go on buttons and all of them go into a dialog, and each choice dials the number with a +34
 * prefix through a CALL intent.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class SelectPhoneActivity extends BaseActivity implements View.OnClickListener {
	String phone_number;
	String[] phones = null;
	private Button phone1;
	private Button phone2;
	private Button btn_cancel;

	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yellowphone);
		CommonUtils.setStatuColor(this);
		intent();
		phone1 = (Button) findViewById(R.id.yellow_phone1);
		phone2 = (Button) findViewById(R.id.yellow_phone2);
		btn_cancel = (Button) findViewById(R.id.yellow_cancel);
		layout = (LinearLayout) findViewById(R.id.yellow_layout);
		// A click listener makes the layout consume its own touches, so only touches outside it
		// reach onTouchEvent and close the screen.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		phone1.setOnClickListener(this);
		phone2.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		phone1.setText(phones[0]);
		
	// With a single number the second button is hidden. Splitting text that has no comma still
	// gives one element, so phones[0] always exists.
	if(phones.length<2){
			phone2.setVisibility(View.GONE);
			
		}else {
			phone2.setText(phones[1]);
		}
		// The dialog lists every number, including those after the second. The which index selects
		// the tapped entry.
		new AlertDialog.Builder(this).setTitle("请选择电话号码").setItems(phones, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				Intent phone_intent = new Intent(
						"android.intent.action.CALL", Uri.parse("tel:+34"
								+ phones[which]));
				startActivity(phone_intent);

			}
		})
			.show();
	}

	
	
	private void intent() {
		Bundle bundle = this.getIntent().getExtras();
		phone_number = bundle.getString("phone");
		// Spaces are removed before splitting, for example "123 45,678" becomes "12345,678" and
		// then the entries "12345" and "678".
		phone_number = phone_number.replace(" ", "");
		convertStrToArray(phone_number);

	}

	/**
	 * Stores the split result in the phones field as well as returning it. The intent method
	 * relies on that field and ignores the return value.
	 */
	public String[] convertStrToArray(String str) {

		phones = str.split(",");
		return phones;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}

	/**
	 * The two phone buttons each dial their number, and any other button falls through to the
	 * default case. Every click then closes the screen.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id != R.id.btn_cancel) {
			switch (id) {
			case R.id.yellow_phone1:
				Intent phone_intent = new Intent(
						"android.intent.action.CALL", Uri.parse("tel:+34"
								+ phones[0]));
				startActivity(phone_intent);

				break;
			case R.id.yellow_phone2:
				Intent phone_intent2 = new Intent(
						"android.intent.action.CALL", Uri.parse("tel:+34"
								+ phones[1]));
				startActivity(phone_intent2);

				break;

			default:
				break;
			}
		}
		finish();

	}

}
