/*
 * Turns the body of a Volley GET reply into a TravelInfo for the listener given at construction.
 * Volley calls parseNetworkResponse off the main thread. On success, the bean is delivered with
 * cache metadata taken from the response headers. Any parsing failure becomes an error that
 * carries the raw NetworkResponse.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.TravelInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 获取商家模型类
 */
public class GetAuditeRestaurantRequest extends YouGetRequest<TravelInfo> {

    public GetAuditeRestaurantRequest(String url, String Params, Response.Listener<TravelInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<TravelInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // Parsing into a JSONObject first means the body must be a JSON object. Any other body
            // throws and lands in the catch below, so the listener never sees a partial bean.
            String obj = JSON.parseObject(str).toJSONString();
            TravelInfo travelInfo = JSON.parseObject(obj, TravelInfo.class);
            return Response.success(travelInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
