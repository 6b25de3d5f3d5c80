/*
 * Parses a POST response into PassportInfos by parsing the body text into a JSONObject,
 * re-serializing it and binding the result. It returns a VolleyError over the raw response when
 * any step throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.PassportInfos;
import com.telvidor.protocol.YouPostRequest;

public class PassportInfosRequest extends YouPostRequest<PassportInfos> {

	public PassportInfosRequest(String url, String tag,
								Response.Listener<PassportInfos> listener, Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);

	}

	@Override
	protected Response<PassportInfos> parseNetworkResponse(
			NetworkResponse response) {
		try {
			String json = new String(response.data);
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
			String dataString = jsonObject.toJSONString();

			// The bind runs on the re-serialized text, so for a body {} the JSONObject, the string
			// and the bean input are all {}.
			PassportInfos maskInfo = JSON.parseObject(dataString, PassportInfos.class);
			return Response.success(maskInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Response.error(new VolleyError(response));
	}

}
