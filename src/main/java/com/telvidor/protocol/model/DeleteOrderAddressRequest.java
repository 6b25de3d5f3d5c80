/*
 * Decodes the response of a POST request into a BaseBean with fastjson and passes it to Volley
 * with cache headers, or reports a VolleyError if decoding or mapping throws.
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
 * 删除订单地址
 */
public class DeleteOrderAddressRequest extends YouPostRequest<BaseBean> {

	public DeleteOrderAddressRequest(String url, String paramString, Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	/**
	 * Volley calls this on a background dispatcher thread; the Response it returns is later
	 * delivered to the listener or the error listener.
	 */
	@Override
	protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
		try {
			// Uses the platform default charset, since none is named.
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
