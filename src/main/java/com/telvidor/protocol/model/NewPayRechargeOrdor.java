/*
 * Binds a POST response body to a PayRechargeOrdor in three steps: it parses the body into a
 * generic JSON object, writes that back to text, and maps the text to the bean. Any failure
 * becomes a VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.PayRechargeOrdor;
import com.telvidor.protocol.YouPostRequest;

public class NewPayRechargeOrdor extends YouPostRequest{

	public NewPayRechargeOrdor(String url, String tag,
			Response.Listener<PayRechargeOrdor> listener, Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);

	}

	@Override
	protected Response<PayRechargeOrdor> parseNetworkResponse(
			NetworkResponse response) {
		try {
			String json = new String(response.data);
			// A body such as [1,2] is not a JSON object, so this parse throws and control reaches
			// the error return without any binding.
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
			String dataString = jsonObject.toJSONString();
			PayRechargeOrdor datail = JSON.parseObject(dataString, PayRechargeOrdor.class);
				return Response.success(datail,
					HttpHeaderParser.parseCacheHeaders(response));


		} catch (Exception e) {
			e.printStackTrace();
		}
		return Response.error(new VolleyError(response));
	}

}
