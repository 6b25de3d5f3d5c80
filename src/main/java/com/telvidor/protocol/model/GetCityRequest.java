/*
 * Decodes a GET reply into a WeatherCityInfo. The body becomes a JSONObject, then text again, then
 * the bean. The listener receives the bean with cache metadata parsed from the headers. Any
 * exception becomes a VolleyError around the raw NetworkResponse.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.WeatherCityInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 城市列表模型类
 */
public class GetCityRequest extends YouGetRequest<WeatherCityInfo> {

    public GetCityRequest(String url, String Params, Response.Listener<WeatherCityInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<WeatherCityInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            String obj = JSON.parseObject(str).toJSONString();
            WeatherCityInfo weatherCityInfo = JSON.parseObject(obj, WeatherCityInfo.class);
            return Response.success(weatherCityInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // printStackTrace only writes the exception to standard error. The caller learns of
            // the failure through the error listener.
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
