/*
 * Parses a POST response into an OperatorPlanListBean for Volley. parseNetworkResponse decodes the
 * body, normalizes it through a JSONObject round trip, binds it, and attaches cache data taken
 * from the response headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.OperatorPlanListBean;
import com.telvidor.protocol.YouPostRequest;

/**
 * 运营商充值套餐
 *
 */

public class OperatorRechargePacketRequest extends YouPostRequest<OperatorPlanListBean>{
	/**
	 * Hands url, tag and both listeners unchanged to YouPostRequest; this class adds only the
	 * response parsing.
	 */
	public OperatorRechargePacketRequest(String url, String tag, Response.Listener<OperatorPlanListBean> listener, Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);
	}

	@Override
	protected Response<OperatorPlanListBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data);
			//把JSON文本parse为JSONObject
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
			String dataString = jsonObject.toJSONString();
			OperatorPlanListBean merDetaiInfo = JSON.parseObject(dataString, OperatorPlanListBean.class);
			return Response.success(merDetaiInfo, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception, from decoding through binding, lands here after its stack trace is
		// printed.
		return Response.error(new VolleyError(response));
	}

}
