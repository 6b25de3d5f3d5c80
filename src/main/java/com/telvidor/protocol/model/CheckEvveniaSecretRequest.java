/*
 * Maps the body of a POST response onto BaseBean with fastjson and reports either the bean or a
 * VolleyError wrapping the response.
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

public class CheckEvveniaSecretRequest extends YouPostRequest<BaseBean> {
	public CheckEvveniaSecretRequest(String url, String paramString,
			Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	/**
	 * Volley calls this on its network dispatcher thread, not the UI thread; only the returned
	 * Response reaches the listeners.
	 */
	@Override
	protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			BaseBean baseBean = JSON.parseObject(jsonString2, BaseBean.class);
			return Response.success(baseBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// printStackTrace above only logs; the caller learns of the failure solely through
			// this error, whose networkResponse holds the raw status and bytes.
			return Response.error(new VolleyError(response));
		}
	}

}
