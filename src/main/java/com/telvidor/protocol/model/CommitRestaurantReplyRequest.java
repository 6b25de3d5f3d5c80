/*
 * Maps the body of a POST response onto RestaurantReplyInfo in one fastjson call and returns it
 * with cache metadata, or returns a VolleyError holding the response if anything throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.RestaurantReplyInfo;
import com.telvidor.protocol.YouPostRequest;

public class CommitRestaurantReplyRequest extends YouPostRequest<RestaurantReplyInfo>{

	/**
	 * Passes all four arguments unchanged to YouPostRequest and stores nothing itself.
	 */
	public CommitRestaurantReplyRequest(String url, String paramString,
			Listener<RestaurantReplyInfo> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<RestaurantReplyInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// No charset is passed, so the bytes are decoded with the platform default.
			String jsonString = new String(response.data);
			RestaurantReplyInfo restaurantReplyInfo = JSON.parseObject(jsonString, RestaurantReplyInfo.class);
			return Response.success(restaurantReplyInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
