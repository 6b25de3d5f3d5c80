/*
 * Parses the response body of a POST request directly into ISpre with one fastjson call and wraps
 * the result for Volley, or wraps the response in a VolleyError on any exception.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ISpre;
import com.telvidor.protocol.YouPostRequest;

public class CommitCommentRequest extends YouPostRequest<ISpre> {

	public CommitCommentRequest(String url, String paramString, Listener<ISpre> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<ISpre> parseNetworkResponse(final NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Malformed JSON throws here and ends in the catch; no JSONObject pass precedes this
			// call.
			ISpre resultBean = JSON.parseObject(jsonString, ISpre.class);
			return Response.success(resultBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
