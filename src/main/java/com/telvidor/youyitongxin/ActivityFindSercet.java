/*
 * Recovery screen for a service code that switches between two fragments declared in its layout.
 * initView starts with the verify fragment shown and the set fragment hidden. When the verify
 * fragment calls back through logout(), the two swap and the set fragment appears. The fragment
 * lookups need the inflated layout, which is why initView runs after setContentView.
 */
package com.telvidor.youyitongxin;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.fragment.FragmentVerifyCodeFind;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;

public class ActivityFindSercet extends BaseActivity implements FragmentVerifyCodeFind.ChatBackListener1{
	WaveViewWhite wave_View;
	TextView tv_title;
	String phoneNum;
	FragmentManager fragmentManager = getFragmentManager();
	Fragment fragment_set;
	Fragment fragment_verify;
	Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_secret_find);
		phoneNum = getIntent().getStringExtra("phoneNum");
		initView();
	}

	private void initView() {
		wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("找回服务码");
		wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {

			@Override
			public void OnWaveAnimation(float y) {

			}
		});
		//片段
		fragment_set = fragmentManager.findFragmentById(R.id.fragment_set);
		fragment_verify = fragmentManager.findFragmentById(R.id.fragment_verify);

		// Each visibility change is committed as its own transaction.
		fragmentManager.beginTransaction().hide(fragment_set).commit();
		fragmentManager.beginTransaction().show(fragment_verify).commit();
	}

	@Override
	public void logout() {
		fragmentManager.beginTransaction().hide(fragment_verify).commit();
		fragmentManager.beginTransaction().show(fragment_set).commit();
	}
}
