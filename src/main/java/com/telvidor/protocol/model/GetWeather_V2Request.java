/*
 * Binds a reply body directly to a WeatherInfo_V2 bean and returns it with cache data built from
 * the headers; any exception in decoding or binding is returned as a VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.WeatherInfo_V2;
import com.telvidor.protocol.YouGetRequest;

/**
 * 获取天气,版本号 V2
 */
public class GetWeather_V2Request extends YouGetRequest<WeatherInfo_V2> {

	public GetWeather_V2Request(String url, String params, Response.Listener<WeatherInfo_V2> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<WeatherInfo_V2> parseNetworkResponse(NetworkResponse response) {
		try {
			// 获得服务器返回的结果
			String string = new String(response.data);
			// 将json格式的字符串转为bean对象
			WeatherInfo_V2 bean = JSON.parseObject(string, WeatherInfo_V2.class);
			// Reached only when binding did not throw; the bean may still lack values the text did
			// not contain, since missing fields keep their defaults.
			return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// 解析失败
			return Response.error(new VolleyError(response));
		}
	}
}
