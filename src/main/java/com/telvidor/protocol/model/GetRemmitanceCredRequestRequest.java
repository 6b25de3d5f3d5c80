/*
 * Reads a POST reply into a RemmitanceCredInfo bean: the body is decoded, parsed as a JSON object,
 * turned back into text and bound, then returned with cache data from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.RemmitanceCredInfo;
import com.telvidor.protocol.YouPostRequest;

//个人中心获取汇款信息
public class GetRemmitanceCredRequestRequest extends YouPostRequest<RemmitanceCredInfo> {

	public GetRemmitanceCredRequestRequest(String url, String params, Response.Listener<RemmitanceCredInfo> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<RemmitanceCredInfo> parseNetworkResponse(NetworkResponse response) {
		try {
			// 将JSON格式的结果转换为bean对象
			String string = new String(response.data);
			JSONObject jsonObject = JSON.parseObject(string);
			RemmitanceCredInfo baseBean = JSON.parseObject(jsonObject.toJSONString(), RemmitanceCredInfo.class);
			return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in the steps above ends here; the VolleyError keeps the raw response,
			// so the error listener can read its status code and bytes.
			return Response.error(new VolleyError(response));
		}
	}
}
