/*
 * Share screen with two image buttons that reads a news title, preview text, preview image and
 * share link from the intent. Both buttons are wired to onClick, whose body is empty.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class ShareSocialActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btn_share_wechat;
	private ImageView btn_share_wechatmoments;
	private String previewImage;
	private String share_url;
	private String previewContent;
	private String newsTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		CommonUtils.setStatuColor(this);
		btn_share_wechat = (ImageView) findViewById(R.id.btn_share_wechat);
		btn_share_wechatmoments = (ImageView) findViewById(R.id.btn_share_wechatmoments);
		btn_share_wechat.setOnClickListener(this);
		btn_share_wechatmoments.setOnClickListener(this);

		// getStringExtra returns null for any of these keys that the intent does not carry, so the
		// fields can be null.
		newsTitle = getIntent().getStringExtra("newsTitle");
		previewContent = getIntent().getStringExtra("previewContent");
		previewImage = getIntent().getStringExtra("previewImage");
		share_url = getIntent().getStringExtra("share_url");
	}

	/**
	 * Has no body, so tapping either share button currently does nothing.
	 */
	@Override
	public void onClick(View vv) {
	}
}
