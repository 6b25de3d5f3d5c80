/*
 * Binds a reply body straight to a WeatherInfo bean and returns it with cache data from the
 * headers, or returns a VolleyError if decoding or binding throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.WeatherInfo;
import com.telvidor.protocol.YouGetRequest;

public class GetWeatherRequest extends YouGetRequest<WeatherInfo> {

	public GetWeatherRequest(String url, String params, Response.Listener<WeatherInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<WeatherInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 获得服务器返回的结果
			String string = new String(response.data);
			// 将json格式的字符串转为bean对象
			WeatherInfo bean = JSON.parseObject(string, WeatherInfo.class);
			// The cache entry comes from the reply's headers, so any caching of this weather reply
			// follows what the server sent.
			return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// 解析失败
			return Response.error(new VolleyError(response));
		}
	}
}
