/*
 * Parses the reply to this request into a BargainOrderInfo. The constructor passes everything on
 * to YouPostRequest. parseNetworkResponse returns either a success carrying the bean and cache
 * entry or an error wrapping the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BargainOrderInfo;
import com.telvidor.protocol.YouPostRequest;

public class SubmitBargainOrderRequest extends YouPostRequest<BargainOrderInfo> {

	public SubmitBargainOrderRequest(String baseUrlPrex, String params,
                                     Response.Listener<BargainOrderInfo> listener,
                                     Response.ErrorListener errorListener) {
		super(baseUrlPrex, params, listener, errorListener);
	}

	@Override
	protected Response<BargainOrderInfo> parseNetworkResponse(NetworkResponse response) {
		try {

			String requestString = new String(response.data);
			// The text is parsed into a generic JSONObject and then re-serialized. If this first
			// parse returns null, toJSONString throws, and the catch turns that into an error
			// response.
			JSONObject joString = JSON.parseObject(requestString);
			String dataEntity = joString.toJSONString();

			// The second parse binds the re-serialized text, not the raw body, onto
			// BargainOrderInfo.
			return Response.success(
					JSON.parseObject(dataEntity, BargainOrderInfo.class),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}
}
