/*
 * Maps the body of a POST response straight onto a NewsListInfo in one fastjson call. It returns
 * the bean with header-derived cache data, or a VolleyError holding the raw response if anything
 * throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.protocol.YouPostRequest;

/**
 * 文章收藏
 */
public class NewsCollectionRequest extends YouPostRequest<NewsListInfo> {


	public NewsCollectionRequest(String url, String tag,
                                 Response.Listener<NewsListInfo> listener,
                                 Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);
	}

	@Override
	protected Response<NewsListInfo> parseNetworkResponse(NetworkResponse response) {

		try {
			String json = new String(response.data);
			NewsListInfo collectionUiInfo = JSON.parseObject(json, NewsListInfo.class);

			return Response.success(collectionUiInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// The exception is only printed. It is not attached to the VolleyError, so the error
			// listener sees the response but not the cause.
			e.printStackTrace();
		}
		return Response.error(new VolleyError(response));

	}
}
