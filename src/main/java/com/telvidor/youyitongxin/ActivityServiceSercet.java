/*
 * Screen for setting or resetting a service code, built from two fragments declared in its layout.
 * onCreate picks the title from the "type" extra. initView then hides the verify fragment and
 * takes the new-code field from the set fragment's view. When the set fragment calls logout(), the
 * typed code is saved as password, where getPassword returns it, and the set fragment is swapped
 * for the verify one.
 */
package com.telvidor.youyitongxin;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.fragment.FragmentSetSecret;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;

/**
 * 设置/重置服务码的设置服务码页面
 *
 */
public class ActivityServiceSercet extends BaseActivity implements FragmentSetSecret.ChatBackListener{
	WaveViewWhite wave_View;
	TextView tv_title;
	String phoneNum;
	String type;
	String mTitle;
	String password;
	EditText et_passNew;

	FragmentManager fragmentManager = getFragmentManager();//注意是 getFragmentManager 而不是 getSupportFragmentManager。
	Fragment fragment_set;
	Fragment fragment_verify;
	Bundle bundle;

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneNum = getIntent().getStringExtra("phoneNum");
		type = getIntent().getStringExtra("type");
		// The "type" extra must be present; "设置" gives the set title, and any other value gives
		// the reset title.
		mTitle = type.equals("设置") ? "设置服务码" : "重置服务码";
		setmTitle(mTitle);
		setContentView(R.layout.activity_service_secret);
		initView();
	}

	private void initView() {
		wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(mTitle);
		wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {

			@Override
			public void OnWaveAnimation(float y) {

			}
		});
		//片段
		fragment_set = fragmentManager.findFragmentById(R.id.fragment_set);
		fragment_verify = fragmentManager.findFragmentById(R.id.fragment_verify);

		fragmentManager.beginTransaction().hide(fragment_verify).commit();
		// Looks inside the set fragment's own view, which needs the layout to have been inflated
		// by setContentView first.
		et_passNew = (EditText) fragment_set.getView().findViewById(R.id.et_passNew);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void logout() {
		// The text is captured before the set fragment is hidden.
		setPassword(et_passNew.getText().toString());
		fragmentManager.beginTransaction().hide(fragment_set).commit();
		fragmentManager.beginTransaction().show(fragment_verify).commit();
	}
}
