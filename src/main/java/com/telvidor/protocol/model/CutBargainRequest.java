/*
 * Turns a POST response body into a CutInfo object with fastjson, passing through a JSONObject and
 * back to text first, and returns it with header-based cache data. Any exception that is thrown
 * becomes a VolleyError for the ErrorListener.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.CutInfo;
import com.telvidor.protocol.YouPostRequest;

public class CutBargainRequest extends YouPostRequest<CutInfo> {
	public CutBargainRequest(String url, String paramString, Listener<CutInfo> listener, ErrorListener errorListener) {
		// Forwards its arguments to YouPostRequest unchanged.
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<CutInfo> parseNetworkResponse(final NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Malformed JSON throws here, and the catch then reports an error instead of returning
			// a bean.
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			CutInfo itemDetailInfo = JSON.parseObject(jsonString2, CutInfo.class);
			return Response.success(itemDetailInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
