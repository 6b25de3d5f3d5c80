/*
 * Activity that only inflates the activity_youyinew layout on top of its fragment-activity base.
 */
package com.telvidor.opencard;

import android.os.Bundle;

import com.telvidor.base.BaseFragmentActivity;

public class ActivityYouyi extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youyinew);

	}
}
