/*
 * Maps the body of a GET reply onto HotMailRecommendInfo, going from bytes to text, to a
 * JSONObject, back to text and finally to the bean. On success the bean and a header-derived cache
 * entry are returned. On any exception the trace is printed and the raw reply is wrapped in a
 * VolleyError for the error listener.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.HotMailRecommendInfo;
import com.telvidor.protocol.YouGetRequest;

public class HotMailRecommendRequest extends YouGetRequest<HotMailRecommendInfo> {
    public HotMailRecommendRequest(String url, String tag, Response.Listener<HotMailRecommendInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<HotMailRecommendInfo> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String str = new String(networkResponse.data);
            JSONObject object = JSON.parseObject(str);
            String strTem = object.toJSONString();
            HotMailRecommendInfo info = JSON.parseObject(strTem, HotMailRecommendInfo.class);
            return Response.success(info, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception r) {
            r.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
