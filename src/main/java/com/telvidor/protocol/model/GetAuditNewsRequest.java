/*
 * Parses the body of a GET response into AuditNewsBenn with fastjson, going through an
 * intermediate JSONObject, and returns it with a cache entry built from the headers. If any step
 * throws, the stack trace is printed and the ErrorListener receives a VolleyError holding the
 * response.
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
import com.telvidor.bean.AuditNewsBenn;
import com.telvidor.protocol.YouGetRequest;

public class GetAuditNewsRequest extends YouGetRequest<AuditNewsBenn> {

	/**
	 * Passes url, paramString and both listeners to YouGetRequest unchanged.
	 */
	public GetAuditNewsRequest(String url, String paramString,
			Listener<AuditNewsBenn> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<AuditNewsBenn> parseNetworkResponse(
			NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Malformed JSON throws here and goes to the catch.
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			AuditNewsBenn auditNewsBenn = JSON.parseObject(jsonString2,
					AuditNewsBenn.class);
			return Response.success(auditNewsBenn,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
