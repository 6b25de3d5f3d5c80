/*
 * Shows one electronic ticket from intent extras: onCreate finds the views, reads every extra,
 * fills the title, combo, end time and code, and then checkStatus decides from item_type and
 * order_status which seat, stamp, time and colours to show. checkStatus depends on the extras
 * having been read first, because it compares both strings directly. rotateBitmap is a separate
 * helper that builds a rotated bitmap from a drawable resource.
 */
package com.telvidor.aitao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.opencard.R;

public class TicketDetailActivity extends BaseActivity {
	private TextView ticket_can_use_time;
	private TextView tikect_title;
	private TextView tikect_des;
	private TextView number_verifycode;
	private RelativeLayout fl_order_status;
	private TextView tv_order_time;
	private ImageView iv_ke;
	private LinearLayout ll_award_number;
	private TextView award_number;
	private String order_code;
	private String order_status;
	private String item_title;
	private String use_time;
	private String combo;
	private String item_type;
	private String order_award_number;
	private String seat_number;
	private String order_end_time;
	private String lottery_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_detail);
		initTitlBar("电子券", true, false);
		ticket_can_use_time = (TextView) findViewById(R.id.ticket_can_use_time);
		tikect_title = (TextView) findViewById(R.id.tikect_title);
		tikect_des = (TextView) findViewById(R.id.tikect_des);
		number_verifycode = (TextView) findViewById(R.id.number_verifycode);
		fl_order_status = (RelativeLayout) findViewById(R.id.fl_order_status);
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);
		System.out.println("tv_order_time 的右边距是"+tv_order_time.getLayoutParams());
		iv_ke = (ImageView) findViewById(R.id.iv_ke);
		ll_award_number = (LinearLayout) findViewById(R.id.ll_award_number);
		award_number = (TextView) findViewById(R.id.award_number);

		// Every field below comes from intent extras. A missing extra leaves the field null.
		final Intent in = getIntent();
		order_end_time=in.getStringExtra("order_end_time");
		order_code = in.getStringExtra("order_code");
		order_status = in.getStringExtra("order_status");
		item_title = in.getStringExtra("item_title");
		use_time = in.getStringExtra("use_time");
		combo = in.getStringExtra("combo");
		item_type = in.getStringExtra("item_type");
		lottery_time = in.getStringExtra("lottery_time");
		System.out.println(item_type);
		order_award_number = in.getStringExtra("order_award_number");
		seat_number = in.getStringExtra("seat_number");

		// TextView shows a null text as empty, so a missing title, combo, end time or code leaves
		// that field blank instead of failing.
		tikect_title.setText(item_title);
		tikect_des.setText(combo);
		ticket_can_use_time.setText(order_end_time);
		number_verifycode.setText(order_code);
		// Runs after every extra is loaded; it only reveals views, swaps the stamp, recolours text
		// and fills the seat and time fields set up above.
		checkStatus();
	}

	/**
	 * item_type and order_status must be non-null, since equals is called on both.
	 */
	private void checkStatus() {
		// Type "2" only changes its display when the status is "13" (used).
		if (item_type.equals("2")) {
			// Only "13" shows the used stamp with use_time in red; any other status leaves the
			// stamp area as the layout defines it.
			if (order_status.equals("13")) {
				fl_order_status.setVisibility(View.VISIBLE);
				iv_ke.setImageResource(R.drawable.order_status_used);
				tv_order_time.setTextColor(Color.RED);
				tv_order_time.setText(use_time);
			}
		} else if (item_type.equals("4")) {

			// Type "4" always shows the seat number and greys the details once used.
			ll_award_number.setVisibility(View.VISIBLE);
			award_number.setText(seat_number);
			if (order_status.equals("13")) {
				fl_order_status.setVisibility(View.VISIBLE);
				iv_ke.setImageResource(R.drawable.order_status_used);
				tv_order_time.setTextColor(Color.RED);
				tv_order_time.setText(use_time);
				award_number.setTextColor(Color.GRAY);
				ticket_can_use_time.setTextColor(Color.GRAY);
				number_verifycode.setTextColor(Color.GRAY);
			}
		} 
		else if (item_type.equals("5")
				&& !order_status.equals("31")
				&& !item_type.equals("2")) {
			// Type "5" always reveals the seat number and the stamp area, and the status then
			// picks the stamp image, the time shown and its colour.
			ll_award_number.setVisibility(View.VISIBLE);
			award_number.setText(seat_number);
			fl_order_status.setVisibility(View.VISIBLE);
			// Example: type "5" with status "33" shows the no-lottery stamp and lottery_time, and
			// greys the time, the seat, the end time and the code.
			if (order_status.equals("33")) {
				iv_ke.setImageResource(R.drawable.order_status_no_lottery);
				tv_order_time.setTextColor(Color.GRAY);
				award_number.setTextColor(Color.GRAY);
				ticket_can_use_time.setTextColor(Color.GRAY);
				number_verifycode.setTextColor(Color.GRAY);
				tv_order_time.setText(lottery_time);
			} else if(order_status.equals("13")){
				iv_ke.setImageResource(R.drawable.order_status_used);
				tv_order_time.setTextColor(Color.RED);
				tv_order_time.setText(use_time);
			}else if (order_status.equals("32")) {
				iv_ke.setImageResource(R.drawable.lotteryed_);
				// Resources.getColor(int) resolves the golden colour resource without a theme.
				tv_order_time.setTextColor(this.getResources().getColor(R.color.golden));
				award_number.setTextColor(Color.GRAY);
				ticket_can_use_time.setTextColor(Color.GRAY);
				number_verifycode.setTextColor(Color.GRAY);
				tv_order_time.setText(lottery_time);
				// Returning here skips the trailing status check below.
				return;
			} else {
				// Statuses other than 33, 13 and 32 keep the default stamp and show use_time.
				tv_order_time.setText(use_time);
				award_number.setText(seat_number);
			}
			if (order_status.equals("31")) {
				fl_order_status.setVisibility(View.VISIBLE);
				iv_ke.setImageResource(R.drawable.order_status_used);
				tv_order_time.setTextColor(Color.RED);
				tv_order_time.setText(use_time);
			}
			
		} else {
			// Every other item type only shows the seat number.
			ll_award_number.setVisibility(View.VISIBLE);
			// Also reached by type "5" with status "31", which fails the condition of the branch
			// above and so shows only the seat number.
			award_number.setText(seat_number);

		}
	}

	/**
	 * Decodes the drawable, copies it into a new bitmap of the same size and config, and returns a
	 * copy rotated 20 degrees counterclockwise about the top-left corner.
	 */
	@SuppressLint("NewApi")
	public Bitmap rotateBitmap(int drawable_id) {
		// decodeResource returns the drawable decoded at a size scaled for the device density.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				drawable_id);
		// createBitmap with a width, a height and a config returns a mutable bitmap, so the canvas
		// below can draw the decoded picture into it.
		Bitmap bitmapAltered = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), bitmap.getConfig());
		Canvas canvas = new Canvas(bitmapAltered);
		Paint paint = new Paint();
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// This code creates rotation matrix
		Matrix matrix = new Matrix();
		// A negative angle turns the picture counterclockwise, and the pivot at the top-left
		// corner makes it swing about that corner.
		matrix.setRotate(-20.0f, 0.0f, 0.0f);
		 // createBitmap with a matrix sizes its result to the bounds of the transformed picture,
		 // so at 20 degrees the result is larger than the source.
		 Bitmap bitmapRotated = Bitmap.createBitmap(bitmapAltered, 0, 0,
		 bitmapAltered.getWidth(), bitmapAltered.getHeight(), matrix,false);
		canvas.drawBitmap(bitmapRotated, matrix, paint);

		return bitmapRotated;
	}
}
