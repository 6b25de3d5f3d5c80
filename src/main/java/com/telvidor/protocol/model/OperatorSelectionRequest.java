/*
 * Parses a GET response into an OperatorBean: it logs the raw body first, then maps it through a
 * JSONObject round trip. Success carries header-based cache data; failure returns a VolleyError
 * wrapping the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.OperatorBean;
import com.telvidor.protocol.YouGetRequest;

/**
 * 运营商选择
 *
 */

public class OperatorSelectionRequest  extends YouGetRequest<OperatorBean> {

	public OperatorSelectionRequest(String url, String tag,
                                    Response.Listener<OperatorBean> listener,
                                    Response.ErrorListener errorListener) {
		super(url, tag, listener, errorListener);
	}

	@Override
	   protected Response<OperatorBean> parseNetworkResponse(NetworkResponse response) {

	      try {
	    	  	String json = new String(response.data);
				// The body is logged at error level before parsing, so it appears in the log even
				// when the bind below throws.
				LogUtils.e("OperatorSelectionRequest---"+json);
			     //把JSON文本parse为JSONObject
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
				String dataString = jsonObject.toJSONString();

				OperatorBean operator = JSON.parseObject(dataString, OperatorBean.class);

				return Response.success(operator,
	                                HttpHeaderParser.parseCacheHeaders(response));
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }
	      // The stack trace goes to standard error only; the listener receives just the wrapped
	      // response.
	      return Response.error(new VolleyError(response));
	   }
}
