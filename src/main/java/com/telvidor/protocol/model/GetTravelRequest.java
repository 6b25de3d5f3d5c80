/*
 * Maps a POST reply to a TravelInfo bean: the body is decoded, logged, parsed as a JSON object,
 * re-serialized and bound, and the bean is returned with cache data taken from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.TravelInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetTravelRequest extends YouPostRequest<TravelInfo> {

	public GetTravelRequest(String url, String params, Response.Listener<TravelInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<TravelInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			// The raw body is logged at error level before any parsing, so the text is kept even
			// when binding fails below.
			LogUtils.e("生活:"+string);
			JSONObject jsonObject = JSON.parseObject(string);
			TravelInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), TravelInfo.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
