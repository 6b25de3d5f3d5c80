/*
 * Converts the body of a POST response into a BaseBean with fastjson and returns it for the
 * listener along with cache metadata. Every failure inside the try block is turned into a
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

/**
 * 完成砍价
 */
public class FinishBargainRequest extends YouPostRequest<BaseBean> {
	
	public FinishBargainRequest(String url, String paramString, Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<BaseBean> parseNetworkResponse(final NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			BaseBean baseBean = JSON.parseObject(jsonString2, BaseBean.class);
			// parseCacheHeaders reads caching headers such as Cache-Control, Expires and ETag to
			// build the cache entry stored with the result.
			return Response.success(baseBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
