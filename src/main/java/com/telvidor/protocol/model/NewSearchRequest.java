/*
 * Parses a POST search response into ArticleListInfos with a parse, re-serialize and bind
 * sequence. Volley calls parseNetworkResponse on its network dispatcher thread, not the main
 * thread.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ArticleListInfos;
import com.telvidor.protocol.YouPostRequest;

public class NewSearchRequest extends YouPostRequest<ArticleListInfos> {


	public NewSearchRequest(String url,String tag,Response.Listener<ArticleListInfos> listener,
                              Response.ErrorListener errorListener) {
		super(url,tag,listener, errorListener);
	}

	@Override
	protected Response<ArticleListInfos> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data);
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
			String dataString = jsonObject.toJSONString();
			ArticleListInfos search = JSON.parseObject(dataString, ArticleListInfos.class);
			// Cache metadata comes from the response headers, so the Cache-Control, Expires and
			// ETag headers sent by the server decide how long Volley may reuse this result.
			return Response.success(search,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Response.error(new VolleyError(response));
	}

}
