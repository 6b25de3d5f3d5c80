/*
 * Converts the POST response body into a ResultBean: the text is parsed to a JSONObject, turned
 * back into a string and then bound, so malformed or non-object bodies fail at the first parse.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ResultBean;
import com.telvidor.protocol.YouPostRequest;

/**
 * 运营商充值请求数据
 *
 */

public class OperatoCodeRequest  extends YouPostRequest<ResultBean>{

	public OperatoCodeRequest(String url, String tag,
                              Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);
	}
	@Override
	protected Response<ResultBean> parseNetworkResponse(
			NetworkResponse response) {
		try {
			String json = new String(response.data);
			//把JSON文本parse为JSONObject
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
			String dataString = jsonObject.toJSONString();


			// fastjson's binding ignores JSON keys that have no matching ResultBean property
			// rather than raising an error.
			ResultBean opratonry = JSON.parseObject(dataString, ResultBean.class);

			return Response.success(opratonry,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the try block throws.
		return Response.error(new VolleyError(response));
	}
}
