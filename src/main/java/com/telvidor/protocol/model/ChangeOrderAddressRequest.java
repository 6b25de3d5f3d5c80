/*
 * Turns the body of a POST response into a BaseBean for the listener through Volley's parse hook,
 * using fastjson. Any exception while decoding or parsing becomes a VolleyError that carries the
 * raw response.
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
import com.telvidor.bean.BaseBean;
import com.telvidor.protocol.YouPostRequest;

/**
 * 更换订单地址
 */
public class ChangeOrderAddressRequest extends YouPostRequest<BaseBean> {

	/**
	 * Hands url, paramString and both listeners to YouPostRequest unchanged and keeps no state of
	 * its own.
	 */
	public ChangeOrderAddressRequest(String url, String paramString, Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
		try {
			// No charset is given, so the bytes are decoded with the platform default charset.
			String jsonString = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			BaseBean baseBean = JSON.parseObject(jsonString2, BaseBean.class);
			return Response.success(baseBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
