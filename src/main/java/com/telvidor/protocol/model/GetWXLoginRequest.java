/*
 * Binds a POST reply to a UserInfo bean: the body is decoded, logged, parsed as a JSON object,
 * re-serialized and bound, then returned with cache data from the headers.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.UserInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetWXLoginRequest extends YouPostRequest<UserInfo> {

	public GetWXLoginRequest(String url, String params, Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<UserInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			// Logs the whole reply body at info level before parsing, so the text appears in the
			// log even when binding fails.
			Log.i("string",string);
			JSONObject jsonObject = JSON.parseObject(string);
			UserInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), UserInfo.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
