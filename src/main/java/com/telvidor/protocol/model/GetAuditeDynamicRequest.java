/*
 * Decodes a GET response body into AuditeDynamicInfo by parsing it to a JSONObject, writing it
 * back to text and mapping that onto the bean with fastjson. Success carries header-based cache
 * data, and any exception produces a VolleyError.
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
import com.telvidor.protocol.YouGetRequest;

public class GetAuditeDynamicRequest extends YouGetRequest<AuditeDynamicInfo> {

	public GetAuditeDynamicRequest(String url, String paramString,
			Listener<AuditeDynamicInfo> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	/**
	 * Volley calls this off the main thread; only the returned Response is delivered to the
	 * listeners.
	 */
	@Override
	protected Response<AuditeDynamicInfo> parseNetworkResponse(
			NetworkResponse response) {
		try {
			// Uses the platform default charset, since none is given.
			String jsonString = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			AuditeDynamicInfo auditBenn = JSON.parseObject(jsonString2,
					AuditeDynamicInfo.class);
			return Response.success(auditBenn,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
