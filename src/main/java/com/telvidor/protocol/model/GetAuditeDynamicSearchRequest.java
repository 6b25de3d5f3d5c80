/*
 * Turns the body of a POST response into AuditeDynamicInfo: the text is parsed to a JSONObject,
 * serialized again and mapped onto the bean with fastjson, then returned with cache data from the
 * headers. Any exception is printed and answered with a VolleyError wrapping the response.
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
import com.telvidor.bean.AuditeDynamicInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetAuditeDynamicSearchRequest extends
		YouPostRequest<AuditeDynamicInfo> {

	/**
	 * Forwards all arguments to YouPostRequest unchanged.
	 */
	public GetAuditeDynamicSearchRequest(String url, String paramString,
			Listener<AuditeDynamicInfo> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<AuditeDynamicInfo> parseNetworkResponse(
			NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Invalid JSON throws here, before mapping, and ends in the catch.
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			AuditeDynamicInfo auditeDynamicInfo = JSON.parseObject(jsonString2,
					AuditeDynamicInfo.class);
			return Response.success(auditeDynamicInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
