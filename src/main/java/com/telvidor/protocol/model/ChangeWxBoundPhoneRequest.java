/*
 * Decodes a POST response body into a ResultBean and hands it to Volley with cache metadata taken
 * from the response headers. Decoding, parsing and mapping all sit in one try block, so any
 * failure becomes an error for the ErrorListener.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ResultBean;
import com.telvidor.protocol.YouPostRequest;

/**
 * 修改微信绑定的手机
 */
public class ChangeWxBoundPhoneRequest extends YouPostRequest<ResultBean> {

	public ChangeWxBoundPhoneRequest(String url, String paramString, Listener<ResultBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<ResultBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			// The body is parsed into a JSONObject and serialized again before mapping, so text
			// that is not valid JSON throws at the first parse and reaches the catch.
			String jsonString2 = jsonObject.toJSONString();
			ResultBean resultBean = JSON.parseObject(jsonString2, ResultBean.class);
			return Response.success(resultBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
