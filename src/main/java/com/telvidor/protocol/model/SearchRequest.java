/*
 * Binds a POST response body directly to a NewsListInfo with one fastjson call. It returns the
 * bean with header-based cache data, or a VolleyError holding the raw response if decoding or
 * binding throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.protocol.YouPostRequest;

public class SearchRequest extends YouPostRequest<NewsListInfo> {


	public SearchRequest(String url, String tag,
                         Response.Listener<NewsListInfo> listener,
                         Response.ErrorListener errorListener) {
		super(url,tag,listener, errorListener);
	}

	@Override
	protected Response<NewsListInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data);
			// A body that is not valid JSON throws here, and control passes to the catch and then
			// to the error return.
			NewsListInfo search = JSON.parseObject(json, NewsListInfo.class);
			return Response.success(search,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Response.error(new VolleyError(response));
	}

}
