/*
 * Decodes a GET reply into a GoogleCityInfo. The body becomes a JSONObject, is written back to
 * text, and is then mapped onto the bean. The bean is returned with cache metadata from the
 * headers. Any exception is printed and reported as a VolleyError that holds the NetworkResponse.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.GoogleCityInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 城市列表模型类
 */
public class GetGoogleCityRequest extends YouGetRequest<GoogleCityInfo> {

    public GetGoogleCityRequest(String url, String Params, Response.Listener<GoogleCityInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<GoogleCityInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // The intermediate parse fails fast on a body that is not a JSON object.
            String obj = JSON.parseObject(str).toJSONString();
            GoogleCityInfo googleCityInfo = JSON.parseObject(obj, GoogleCityInfo.class);
            return Response.success(googleCityInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
