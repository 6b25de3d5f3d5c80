/*
 * Maps a POST response body straight onto ArticleRepleyBean with a single fastjson call, with no
 * intermediate JSONObject step, and returns it with header-derived cache data.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ArticleRepleyBean;
import com.telvidor.protocol.YouPostRequest;

public class CommitArticleReplyRequest extends YouPostRequest<ArticleRepleyBean>{

	public CommitArticleReplyRequest(String url, String paramString,
			Listener<ArticleRepleyBean> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<ArticleRepleyBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Malformed JSON throws here and is turned into an error below; fields absent from the
			// body keep their Java defaults in the bean.
			ArticleRepleyBean articleRepleyBean = JSON.parseObject(jsonString, ArticleRepleyBean.class);
			return Response.success(articleRepleyBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// Listeners receive this error instead of a bean, and the raw response stays reachable
			// through it.
			return Response.error(new VolleyError(response));
		}
	}

}
