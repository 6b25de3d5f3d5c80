/*
 * Converts a reply into a SubwayInfo bean: the body is decoded, written to the Android log, parsed
 * as a JSON object, re-serialized and bound, then returned with cache data from the headers.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.SubwayInfo;
import com.telvidor.protocol.YouGetRequest;

public class GetSubway extends YouGetRequest<SubwayInfo> {

	public GetSubway(String url, String params, Response.Listener<SubwayInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<SubwayInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			// Logs the full body at info level before parsing, so a reply that fails to bind can
			// still be seen.
			Log.i("requeststring=", string);
			JSONObject jsonObject = JSON.parseObject(string);
			SubwayInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), SubwayInfo.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// Failures of any kind are caught here and come back as a VolleyError around the raw
			// response.
			return Response.error(new VolleyError(response));
		}
	}
}
