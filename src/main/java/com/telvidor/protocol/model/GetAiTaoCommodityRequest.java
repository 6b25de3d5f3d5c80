/*
 * Parses a POST response into AiTaoItemsInfo: the body is decoded to text, parsed to a JSONObject,
 * serialized again and mapped onto the bean by fastjson. The bean goes to the listener with
 * header-derived cache data, or a VolleyError goes to the error listener if any step throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.AiTaoItemsInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetAiTaoCommodityRequest extends YouPostRequest<AiTaoItemsInfo> {

	public GetAiTaoCommodityRequest(String url, String paramString,
			Listener<AiTaoItemsInfo> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<AiTaoItemsInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decoded with the platform default charset.
			String jsonString = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			// fastjson skips keys that have no matching property.
			AiTaoItemsInfo aiTaoItemsInfo = JSON.parseObject(jsonString2, AiTaoItemsInfo.class);
			return Response.success(aiTaoItemsInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(response));
		}
	}

}
