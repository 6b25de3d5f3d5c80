/*
 * Binds the body of a POST reply to a TravelInfo bean by decoding the bytes, parsing them as a
 * JSON object, re-serializing it and binding that text; the bean goes to the listener with cache
 * data taken from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.TravelInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetNearByShopsRequest1 extends YouPostRequest<TravelInfo> {

	public GetNearByShopsRequest1(String url, String params, Response.Listener<TravelInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<TravelInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			// A reply whose top level is not a JSON object fails here and ends in the catch below.
			JSONObject jsonObject = JSON.parseObject(string);
			TravelInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), TravelInfo.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
