/*
 * Maps a POST reply to a ReceiveInfo bean by parsing the body as a JSON object, writing it back to
 * text and binding that text, then returns the bean with cache data from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ReceiveInfo;
import com.telvidor.protocol.YouPostRequest;

//查询配送地址
public class GetReceiveAddressRequest extends YouPostRequest<ReceiveInfo> {

	public GetReceiveAddressRequest(String url, String params, Response.Listener<ReceiveInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<ReceiveInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(string);
			// Bean fields missing from the JSON keep their default values, so a sparse reply still
			// binds without an error.
			ReceiveInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), ReceiveInfo.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
