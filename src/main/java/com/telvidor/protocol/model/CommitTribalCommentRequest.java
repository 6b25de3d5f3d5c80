/*
 * Logs the raw body of a POST response at error level, then parses it to a JSONObject, serializes
 * it again and maps that onto TribalCommentInfo for the listener. Exceptions from any step are
 * printed and answered with a VolleyError, so the ErrorListener fires instead.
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
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.TribalCommentInfo;
import com.telvidor.protocol.YouPostRequest;

public class CommitTribalCommentRequest extends YouPostRequest<TribalCommentInfo> {

	public CommitTribalCommentRequest(String url, String paramString,
			Listener<TribalCommentInfo> listener, ErrorListener errorListener) {
		super(url, paramString, listener, errorListener);
	}

	@Override
	protected Response<TribalCommentInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data);
			// Runs before parsing, so the text is logged whether or not it is valid JSON.
			LogUtils.e("======string==" + jsonString);
			JSONObject jsonObject = JSON.parseObject(jsonString);
			String jsonString2 = jsonObject.toJSONString();
			TribalCommentInfo tribalCommentInfo = JSON.parseObject(jsonString2, TribalCommentInfo.class);
			return Response.success(tribalCommentInfo,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// The error keeps the raw response for the error listener to inspect.
			return Response.error(new VolleyError(response));
		}
	}

}
