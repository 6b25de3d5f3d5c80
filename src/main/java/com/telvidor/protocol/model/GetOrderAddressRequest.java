/*
 * Reads a POST reply into an OrdererInfo bean: the body is decoded, parsed as a JSON object,
 * re-serialized and bound, and Volley gets the bean with cache entries built from the response
 * headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.OrdererInfo;
import com.telvidor.protocol.YouPostRequest;

//查询配送信息
public class GetOrderAddressRequest extends YouPostRequest<OrdererInfo> {

	public GetOrderAddressRequest(String url, String params, Response.Listener<OrdererInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<OrdererInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(string);
			OrdererInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), OrdererInfo.class);
			// parseCacheHeaders builds the cache entry from headers such as Cache-Control and
			// ETag, so any reuse of this reply from the cache follows what the server sent.
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
