/*
 * Binds the reply to a POST search request to a LifeSearchInfo. The body is parsed as a JSON
 * object, serialized again, and mapped onto the bean. The result goes to the listener with cache
 * metadata from the headers. Any exception is printed and returned as a VolleyError that wraps the
 * NetworkResponse.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.LifeSearchInfo;
import com.telvidor.protocol.YouPostRequest;

/**
 * 搜索模型类
 */
public class GetLifeSearchRequest extends YouPostRequest<LifeSearchInfo> {

    public GetLifeSearchRequest(String url, String Params, Response.Listener<LifeSearchInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<LifeSearchInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // A body that is not a JSON object throws here, so the catch below handles it.
            String obj = JSON.parseObject(str).toJSONString();
            LifeSearchInfo lifeSearchInfo = JSON.parseObject(obj, LifeSearchInfo.class);
            return Response.success(lifeSearchInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
