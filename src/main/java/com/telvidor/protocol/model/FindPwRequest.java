/*
 * Maps the JSON body of a POST response onto BaseBean and hands it to the listener with a cache
 * entry built from the headers; on any exception the ErrorListener gets a VolleyError instead.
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

public class FindPwRequest extends YouPostRequest<BaseBean> {

	public FindPwRequest(String url, String paramString, Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Parsing to a JSONObject first means a body that is not valid JSON fails before bean
			// mapping is tried.
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			BaseBean baseBean = JSON.parseObject(jsonString2, BaseBean.class);
			return Response.success(baseBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// Printing the stack trace alone does not notify the caller; this return does.
			return Response.error(new VolleyError(response));
		}
	}

}
