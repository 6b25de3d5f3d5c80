/*
 * Parses a GET reply into a MyBargainInfo. The body goes through a JSONObject and back to text
 * before being bound to the bean class. A success is delivered with cache metadata. A failure at
 * any step becomes a VolleyError that carries the raw NetworkResponse.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.MyBargainInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 我的砍价模型类
 */
public class GetBarginslRequest extends YouGetRequest<MyBargainInfo> {

    public GetBarginslRequest(String url, String Params, Response.Listener<MyBargainInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<MyBargainInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            String obj = JSON.parseObject(str).toJSONString();
            MyBargainInfo myBargainInfo = JSON.parseObject(obj, MyBargainInfo.class);
            // parseCacheHeaders builds the cache entry from headers such as Cache-Control, Expires
            // and ETag. Volley uses that entry when caching is enabled for the request.
            return Response.success(myBargainInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
