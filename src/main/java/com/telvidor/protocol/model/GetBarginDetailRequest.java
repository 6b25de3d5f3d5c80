/*
 * Decodes the reply to a GET request into a BargainSubmitInfo. The bytes become a String and then
 * a JSONObject, which is re-serialized and bound to the bean. The bean reaches the listener along
 * with cache metadata from the headers. Any exception along the way is printed and reported as a
 * VolleyError that wraps the response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BargainSubmitInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 砍价信息模型类
 */
public class GetBarginDetailRequest extends YouGetRequest<BargainSubmitInfo> {

    public GetBarginDetailRequest(String url, String Params, Response.Listener<BargainSubmitInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<BargainSubmitInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // This intermediate JSONObject step rejects any body that is not a JSON object before
            // the mapping onto BargainSubmitInfo runs.
            String obj = JSON.parseObject(str).toJSONString();
            BargainSubmitInfo bargainSubmitInfo = JSON.parseObject(obj, BargainSubmitInfo.class);
            return Response.success(bargainSubmitInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
