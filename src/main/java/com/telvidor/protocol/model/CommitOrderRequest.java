/*
 * Logs the body of a POST response, parses it into a JSONObject, serializes that back to text and
 * maps the text onto CommitOrderInfo. Volley then delivers the bean together with a cache entry
 * built from the headers. Any exception yields a VolleyError.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.CommitOrderInfo;
import com.telvidor.protocol.YouPostRequest;

/**
 * 提交订单请求
 */
public class CommitOrderRequest extends YouPostRequest<CommitOrderInfo> {
	
	public CommitOrderRequest(String url, String paramString, Listener<CommitOrderInfo> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<CommitOrderInfo> parseNetworkResponse(final NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Info-level log of the full body, written before any parsing can fail.
			Log.i("requeststring=", jsonString);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			// Fields are matched by name from the re-serialized JSON; fastjson skips keys that
			// have no matching property.
			CommitOrderInfo commitOrderInfo = JSON.parseObject(jsonString2, CommitOrderInfo.class);
			return Response.success(commitOrderInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
