/*
 * Shows a bottom popup that lists share targets in a grid and sends prepared content through
 * ShareSDK. Callers set the content first with initShareParams and initShareMomentsParams,
 * optionally add a result listener, and then call showShareWindow. Tapping a cell passes its
 * position to share, which picks the platform, starts the share, updates the share count and then
 * closes the popup.
 */
package com.telvidor.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telvidor.adapter.ShareAdapter;
import com.telvidor.bean.ShareInfo;
import com.telvidor.manager.ShareManager;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;

/**
 * 分享的popupwindow
 * 
 */
public class SharePopupWindow extends PopupWindow {
	private Context context;
	/**
	 * Content for friends and other flags, and content for Moments; a null info leaves the
	 * previous value in place.
	 */
	private Platform.ShareParams shareParams;
	private Platform.ShareParams shareMomentsParams;
	/**
	 * Only stores the context, which must be an Activity because showShareWindow casts it to place
	 * the popup.
	 */
	public SharePopupWindow(Context context) {
		this.context = context;
	}
	/**
	 * 分享结果监听
	 */
	private PlatformActionListener platformActionListener;

	public PlatformActionListener getPlatformActionListener() {
		return platformActionListener;
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	@SuppressWarnings("deprecation")
	public void showShareWindow() {

		View view = LayoutInflater.from(context).inflate(R.layout.share_layout,
				null);
		GridView gridView = (GridView) view.findViewById(R.id.share_gridview);
		ShareAdapter adapter = new ShareAdapter(context);

		gridView.setAdapter(adapter);

		setContentView(view);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);

		gridView.setOnItemClickListener(new ShareItemClickListener(this));
		// 加载背景图片
		CommonUtils.addScreenBg(this, (Activity) context);
		showAtLocation(
				((Activity)context).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}
	
	
	/**
	 * Moments params differ from initShareParams only in the title, which joins the title and the
	 * text with a space.
	 */
	public void initShareMomentsParams(ShareInfo info){

		if(info != null){
			// 设置分享内容
			ShareParams sp = new ShareParams();
	        sp.setShareType(Platform.SHARE_WEBPAGE);
	        sp.setTitle(info.getTitle() + " " + info.getText());
	        sp.setText(info.getText());
	        sp.setUrl(info.getUrl());
	        sp.setImageUrl(info.getImageurl());
			sp.setImageData(info.getBitmap());
			shareMomentsParams = sp;
		}
		
	}
	
	
	/**
	 * 分享
	 */
	private void share(int flag){
		//分享标记
		NewNewsDetailsWebActivity.SHARE_FLAG = 1;
		// The flag is the grid position: 0 goes to WeChat friends, 1 goes to Moments, and any
		// other value goes to ShareSDK.getPlatform(getPlatform(flag)).
		if(flag == 0){
			wechat();
		}else if(flag == 1){
			wechatMoments();
		}else{
			Platform platform = ShareSDK.getPlatform(getPlatform(flag));
			if (platformActionListener != null) {
				platform.setPlatformActionListener(platformActionListener);
			}
			platform.share(shareParams);
		}
		
		// If the static flag is still 1 after the share call returns, it is reset and the counter
		// is bumped; this does not wait for any result listener.
		if(NewNewsDetailsWebActivity.SHARE_FLAG == 1){
			NewNewsDetailsWebActivity.SHARE_FLAG = 0;
			//增加分享数量
			ShareManager.getManager().shareCount();
		}
	}

	/**
	 * 带图片类型的初始化
	 */
	public void initShareParams(ShareInfo info) {
		if (info != null) {
			ShareParams sp = new ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(info.getTitle());
			sp.setText(info.getText());
			sp.setUrl(info.getUrl());
			sp.setImageUrl(info.getImageurl());
			sp.setImageData(info.getBitmap());
			shareParams = sp;
		}
	}

	/**
	 * Maps 0 and 1 to the WeChat platform names; every other flag becomes an empty string.
	 */
	private String getPlatform(int flag) {
		String platform = "";
		switch (flag) {
		case 0:
			platform = Wechat.NAME;
			break;
		case 1:
			platform = WechatMoments.NAME;
			break;
		}
		return platform;
	}

	//微信好友分享
	private void wechat() {
		Platform plat = ShareSDK.getPlatform(Wechat.NAME);
		// Friend shares install their own empty listener, so a listener given to
		// setPlatformActionListener hears only Moments and other shares.
		plat.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            }
            public void onCancel(Platform arg0, int arg1) {
            }
         });
		plat.share(shareParams);
	}
	//微信朋友圈分享
	private void wechatMoments() {
		Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
		plat.setPlatformActionListener(platformActionListener);
		plat.share(shareMomentsParams);
	}

	/**
	 * The grid position becomes the share flag, so the adapter's order decides which target each
	 * cell triggers.
	 */
	private class ShareItemClickListener implements OnItemClickListener {
		private PopupWindow pop;

		public ShareItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			share(position);
			pop.dismiss();
		}

	}

}
