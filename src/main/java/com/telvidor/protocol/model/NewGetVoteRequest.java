/*
 * Turns a GET response body into a NewVoteInfo: parseNetworkResponse decodes the bytes, binds the
 * JSON text to the bean in one call, and on any exception returns a Volley error wrapping the raw
 * response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewVoteInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 投票活动
 */
public class NewGetVoteRequest extends YouGetRequest<NewVoteInfo> {


	public NewGetVoteRequest(String url, String tag,
			Response.Listener<NewVoteInfo> listener,
			Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);
	}

	@Override
	protected Response<NewVoteInfo> parseNetworkResponse(NetworkResponse response) {

		try {
			// Decodes with the platform default charset and ignores any charset in the
			// Content-Type header.
			String json = new String(response.data);
			NewVoteInfo votedetaiInfo = JSON.parseObject(json, NewVoteInfo.class);

			return Response.success(votedetaiInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Response.error(new VolleyError(response));

	}
}
