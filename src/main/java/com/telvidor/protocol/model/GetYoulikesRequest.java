/*
 * Turns the reply of a POST request into a TravelInfo for the caller's listener. It binds the
 * decoded body text straight to the bean with fastjson and attaches a cache entry built from the
 * reply headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.TravelInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetYoulikesRequest extends YouPostRequest<TravelInfo> {

    public GetYoulikesRequest(String url, String tag, Response.Listener<TravelInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<TravelInfo> parseNetworkResponse(NetworkResponse response) {

        try {
            // No charset is given, so the bytes are decoded with the platform default.
            String json = new String(response.data);
            TravelInfo infos = JSON.parseObject(json, TravelInfo.class);
            return Response.success(infos, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any decode or binding failure is printed and handed to the error listener as a
            // VolleyError wrapping the raw reply.
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
