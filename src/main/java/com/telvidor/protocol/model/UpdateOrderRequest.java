/*
 * Reads the reply to an order update into a SubmitOrderInfos. The constructor takes a Context and
 * passes the URL prefix, params and both listeners to YouPostRequest. parseNetworkResponse returns
 * either the parsed bean with its cache entry or an error wrapping the raw response.
 */
package com.telvidor.protocol.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.SubmitOrderInfos;
import com.telvidor.protocol.YouPostRequest;

public class UpdateOrderRequest extends YouPostRequest<SubmitOrderInfos> {

	public UpdateOrderRequest(Context context, String baseUrlPrex, String params,
                              Response.Listener<SubmitOrderInfos> listener,
                              Response.ErrorListener errorListener) {
		super(baseUrlPrex, params, listener, errorListener);
	}

	@Override
	protected Response<SubmitOrderInfos> parseNetworkResponse(NetworkResponse response) {
		try {

			String requestString = new String(response.data);
			JSONObject joString = JSON.parseObject(requestString);
			// The JSONObject is re-serialized, and the next parse binds that text rather than the
			// raw body.
			String dataEntity = joString.toJSONString();

			return Response.success(
					JSON.parseObject(dataEntity, SubmitOrderInfos.class),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (Exception e) {
			e.printStackTrace();
			// Decoding, JSON and header exceptions all end up here after the stack trace is
			// printed to stderr.
			return Response.error(new VolleyError(response));
		}
	}
}
