/*
 * Volley request whose reply is read as JSON into a SubmitOrderInfos. The constructor only
 * forwards its arguments to YouPostRequest. Parsing failures are caught and delivered as a
 * VolleyError instead of a bean.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.SubmitOrderInfos;
import com.telvidor.protocol.YouPostRequest;

public class SubmitOrderRequest extends YouPostRequest<SubmitOrderInfos> {

	public SubmitOrderRequest(String baseUrlPrex, String params,
                              Response.Listener<SubmitOrderInfos> listener,
                              Response.ErrorListener errorListener) {
		super(baseUrlPrex, params, listener, errorListener);
	}

	@Override
	protected Response<SubmitOrderInfos> parseNetworkResponse(NetworkResponse response) {
		try {

			// Volley calls this on a network thread, not the UI thread, so nothing here may touch
			// views; delivery to the listener happens later.
			String requestString = new String(response.data);
			JSONObject joString = JSON.parseObject(requestString);
			String dataEntity = joString.toJSONString();

			return Response.success(
					JSON.parseObject(dataEntity, SubmitOrderInfos.class),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (Exception e) {
			e.printStackTrace();
			// The VolleyError carries the original NetworkResponse, so the error listener can
			// still inspect the status code and body.
			return Response.error(new VolleyError(response));
		}
	}

}
