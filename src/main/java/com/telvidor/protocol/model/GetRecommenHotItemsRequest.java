/*
 * Converts a POST reply into a RecommenHotBean, logging the raw body first and binding the text
 * straight to the bean without an intermediate JSONObject; parse or bind failures come back as a
 * VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.RecommenHotBean;
import com.telvidor.protocol.YouPostRequest;

public class GetRecommenHotItemsRequest extends YouPostRequest<RecommenHotBean> {

	public GetRecommenHotItemsRequest(String url, String params, Response.Listener<RecommenHotBean> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<RecommenHotBean> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			// Logs the whole body at error level before parsing, so the text is recorded even when
			// parsing then fails.
			LogUtils.e("=====string===="+string);
			RecommenHotBean baseBean = JSON.parseObject(string, RecommenHotBean.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
