/*
 * Handles the response of a GET request by first handing the raw body to
 * SharedPreferencesUtils.saveStringData under the key categories, then parsing it with fastjson
 * into ArticleTypeInfo and returning it with header-based cache data. That save call uses the
 * Context captured in the constructor. Any exception turns into a VolleyError.
 */
package com.telvidor.protocol.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ArticleTypeInfo;
import com.telvidor.protocol.YouGetRequest;
import com.telvidor.tool.SharedPreferencesUtils;

public class GetAriticleTypeRequest extends YouGetRequest<ArticleTypeInfo> {
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private Context ctx;

	public GetAriticleTypeRequest(Context ctx,String url, String paramString,
								  Listener<ArticleTypeInfo> listener,
								  ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
		// Kept for the save call in parseNetworkResponse, which runs later on Volley's network
		// thread.
		this.ctx=ctx;
	}

	@Override
	protected Response<ArticleTypeInfo> parseNetworkResponse(
			NetworkResponse response) {
		try {
			String jsonString = new String(response.data);

			// Runs before parsing, so the body is passed on even when it later fails to parse.
			SharedPreferencesUtils.saveStringData(ctx, "categories",jsonString);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			ArticleTypeInfo articleTypeInfo = JSON.parseObject(jsonString2, ArticleTypeInfo.class);
			return Response.success(articleTypeInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
