/*
 * Turns the body of a POST reply into a NearByShopsInfo bean: the bytes are decoded, parsed as a
 * JSON object, written back to text and bound to the bean, which Volley then delivers with cache
 * data read from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NearByShopsInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetNearByShopsRequest extends YouPostRequest<NearByShopsInfo> {

	public GetNearByShopsRequest(String url, String params, Response.Listener<NearByShopsInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<NearByShopsInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(string);
			NearByShopsInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), NearByShopsInfo.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, whether from decoding, parsing or binding, is turned into a
			// VolleyError holding the raw response for the error listener.
			return Response.error(new VolleyError(response));
		}
	}
}
