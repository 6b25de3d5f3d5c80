/*
 * Handles the response of a POST request by logging the raw body under the tag stringtongji,
 * mapping it onto AddOrderInfo with fastjson and delivering that object to a listener typed for
 * BaseBean. Failures anywhere in the try block become a VolleyError.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.AddOrderInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.protocol.YouPostRequest;

/**
 * 收藏分享统计
 */
public class CollectSharedCountRequest extends YouPostRequest<BaseBean> {
	
	public CollectSharedCountRequest(String url, String paramString, Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<BaseBean> parseNetworkResponse(final NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Logged at info level before parsing, so the body appears even when parsing fails.
			Log.i("stringtongji", jsonString);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			// The parse target is AddOrderInfo, not BaseBean; the return below compiles only
			// because AddOrderInfo is assignable to BaseBean.
			AddOrderInfo articleListInfos = JSON.parseObject(jsonString2, AddOrderInfo.class);
			return Response.success(articleListInfos,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
