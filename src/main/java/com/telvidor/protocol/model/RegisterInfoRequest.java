/*
 * Turns a POST response into a RegisterInfo by parsing the body into a JSONObject, re-serializing
 * it and binding the text. Any exception yields a VolleyError over the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.RegisterInfo;
import com.telvidor.protocol.YouPostRequest;

/**
 * 注册
 *
 */

public class RegisterInfoRequest extends YouPostRequest<RegisterInfo> {


	public RegisterInfoRequest(String url, String tag,
									Response.Listener<RegisterInfo> listener,
									Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);

	}

	@Override
	protected Response<RegisterInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data);
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
			// The string passed to the bind is the JSONObject's own serialization, not the raw
			// body text.
			String dataString= jsonObject.toJSONString();
			RegisterInfo registerInfo = JSON.parseObject(dataString, RegisterInfo.class);
			return Response.success(registerInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only if the try block throws.
		return Response.error(new VolleyError(response));
	}
}
