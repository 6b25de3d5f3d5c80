/*
 * Opens a share board offering the two WEIXIN targets for a title, text, link and image, and
 * reports each successful share to the server. The id and tag passed to the first two share
 * methods are kept in fields. The success callback of every share method calls shareCount, which
 * reads those fields and posts them with the user id through the application's API. Errors appear
 * as a long toast, cancellation does nothing, and every share method casts its context to
 * Activity, so callers must pass an Activity.
 */
package com.telvidor.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareManager {
	
	/**
	 * Created eagerly when the class loads, so getManager needs no locking.
	 */
	private static ShareManager manager = new ShareManager();
	
	/**
	 * Only the values from the most recent id-taking share call are kept, and shareCount reads
	 * them when the success callback runs, not when the share starts.
	 */
	private String mId, mTag;
	
	private ShareManager() {
		
	}
	
	public static ShareManager getManager(){
		return manager;
	}
	
	public void share(final Context context, String id, String tag, String shareTitle, String shareContent, String shareIconUrl, String shareUrl){
		mId = id;
		mTag = tag;
		ShareBoardConfig config = new ShareBoardConfig();
		config.setIndicatorVisibility(false);
		// Built from a URL string here, while shareBitmap builds the same image from an in-memory
		// Bitmap; the rest of the two flows is identical.
		UMImage umImage = new UMImage(context, shareIconUrl);
		new ShareAction((Activity)context)
						.withMedia(umImage)
						.withTitle(shareTitle)
						.withText(shareContent)
						.withTargetUrl(shareUrl)
						.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(new UMShareListener() {
							
							@Override
							public void onResult(SHARE_MEDIA media) {
								// Only onResult triggers the count report; an error only shows its
								// message in a toast, and a cancel reports nothing.
								shareCount();
							}
							
							@Override
							public void onError(SHARE_MEDIA media, Throwable throwable) {
								ToastManager.getInstance().show(context, throwable.getMessage(), Toast.LENGTH_LONG);
							}
							
							@Override
							public void onCancel(SHARE_MEDIA media) {
								
							}
						}).open(config);
	}
	
	
	public void shareBitmap(final Context context, String id, String tag, String shareTitle, String shareContent, Bitmap bitmap, String shareUrl){
		mId = id;
		mTag = tag;
		ShareBoardConfig config = new ShareBoardConfig();
		config.setIndicatorVisibility(false);
		UMImage umImage = new UMImage(context, bitmap);
		new ShareAction((Activity)context)
						.withMedia(umImage)
						.withTitle(shareTitle)
						.withText(shareContent)
						.withTargetUrl(shareUrl)
						.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(new UMShareListener() {
							
							@Override
							public void onResult(SHARE_MEDIA media) {
								shareCount();
							}
							
							@Override
							public void onError(SHARE_MEDIA media, Throwable throwable) {
								ToastManager.getInstance().show(context, throwable.getMessage(), Toast.LENGTH_LONG);
							}
							
							@Override
							public void onCancel(SHARE_MEDIA media) {
								
							}
						}).open(config);
	}
	
	
	/**
	 * Leaves mId and mTag untouched, so the count sent after a successful share carries whatever
	 * id and tag an earlier call stored, or the text "null" if none has been stored.
	 */
	public void share(final Context context, String shareTitle, String shareContent, String shareIconUrl, String shareUrl){
		ShareBoardConfig config = new ShareBoardConfig();
		config.setIndicatorVisibility(false);
		UMImage umImage = new UMImage(context, shareIconUrl);
		new ShareAction((Activity)context)
						.withMedia(umImage)
						.withTitle(shareTitle)
						.withText(shareContent)
						.withTargetUrl(shareUrl)
						.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(new UMShareListener() {
							
							@Override
							public void onResult(SHARE_MEDIA media) {
								shareCount();
							}
							
							@Override
							public void onError(SHARE_MEDIA media, Throwable throwable) {
								ToastManager.getInstance().show(context, throwable.getMessage(), Toast.LENGTH_LONG);
							}
							
							@Override
							public void onCancel(SHARE_MEDIA media) {
								
							}
						}).open(config);
	}
	
	public void shareCount(){
		Map<String, String> params = new HashMap<String, String>();
		// Concatenating with "" turns a null id into the text "null" instead of throwing.
		params.put("content_id", ""+mId);
		// A user who is not logged in is reported with user id "0".
		if (!CommonUtils.isLogin()) {
			params.put("user_id", "0");
		}else{
			params.put("user_id", CommonUtils.getUerID());
		}
		params.put("type", ""+mTag);
		// Both listeners are empty, so a failed report is neither retried nor shown to the user.
		EvveNiaApplication.get().getEvveNiaApi().getnewSharedCountInfos(params, new Response.Listener<BaseBean>(){

			@Override
			public void onResponse(BaseBean bean) {
				
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
	}
}
