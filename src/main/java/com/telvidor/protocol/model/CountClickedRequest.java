/*
 * Handles a POST response by mapping its body onto ArticleListInfos with fastjson and delivering
 * it to a listener typed for BaseBean. The constructor also keeps its own copy of url.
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
import com.telvidor.bean.ArticleListInfos;
import com.telvidor.bean.BaseBean;
import com.telvidor.protocol.YouPostRequest;

public class CountClickedRequest extends YouPostRequest<BaseBean> {
	/**
	 * Holds the url passed to the constructor and is set only there.
	 */
	private String url;
	public CountClickedRequest(String url, String paramString, Listener<BaseBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
		this.url=url;
	}

	@Override
	protected Response<BaseBean> parseNetworkResponse(final NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			// The target class is ArticleListInfos, not BaseBean; the return compiles only because
			// ArticleListInfos is assignable to BaseBean.
			ArticleListInfos articleListInfos = JSON.parseObject(jsonString2, ArticleListInfos.class);
			return Response.success(articleListInfos,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
