/*
 * Makes a Volley POST request whose reply body is parsed as JSON and bound to BaseBean. The url,
 * params and both listeners are passed straight to YouPostRequest.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BaseBean;
import com.telvidor.protocol.YouPostRequest;

public class VoteRequest  extends YouPostRequest<BaseBean> {

	public VoteRequest(String url, String params,
			Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
		Response<BaseBean> res = null;
		try {
			// The bytes are decoded, parsed into a JSONObject, serialized again and bound to
			// BaseBean. Any exception on the way, such as a body that is not JSON, becomes a
			// VolleyError wrapping the raw response.
			String jsonString =new  String(response.data).toString();
			
			JSONObject jsons=JSON.parseObject(jsonString);
			
			BaseBean beantype=JSON.parseObject(jsons.toJSONString(),BaseBean.class);
			
			res = Response.success(beantype, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			res = Response.error(new VolleyError(response));
		}
		return res;
	}

   
}
