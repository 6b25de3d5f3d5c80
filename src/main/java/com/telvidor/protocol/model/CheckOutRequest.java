/*
 * Logs the raw body of a POST response, then maps it onto BaseBean with fastjson and returns it
 * with cache headers, or returns a VolleyError if any step throws.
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
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.BaseBean;
import com.telvidor.protocol.YouPostRequest;

public class CheckOutRequest extends YouPostRequest<BaseBean> {

	public CheckOutRequest(String url, String paramString, Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Logged before parsing, so a body that later fails to parse still appears in the log
			// at error level.
			LogUtils.e("============data======" + jsonString);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			BaseBean baseBean = JSON.parseObject(jsonString2, BaseBean.class);
			// parseCacheHeaders builds the cache entry from response headers such as
			// Cache-Control, Expires and ETag.
			return Response.success(baseBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
