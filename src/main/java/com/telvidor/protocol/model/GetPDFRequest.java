/*
 * Parses a POST reply into the generic BaseBean: decode the bytes, parse them as a JSON object,
 * re-serialize, bind, and return the bean with cache data from the headers, or a VolleyError on
 * any failure.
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

public class GetPDFRequest extends YouPostRequest<BaseBean> {

	public GetPDFRequest(String url, String params, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	/**
	 * Volley calls this on a worker thread, not the main thread; the Response returned here is
	 * what Volley later delivers to the listener or the error listener.
	 */
	@Override
	protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(string);
			BaseBean baseBean = JSON.parseObject(jsonObject.toJSONString(), BaseBean.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
