/*
 * Sends a POST with the given parameters and binds the reply body to JoinReslut after it parses as
 * a JSON object. The bean is returned with a cache entry from the reply headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.JoinReslut;
import com.telvidor.protocol.YouPostRequest;

public class JoinActivity extends YouPostRequest {
    public JoinActivity(String url, String params, Response.Listener<JoinReslut> listener, Response.ErrorListener errorListener) {
        // The second argument goes to the parent in the slot where other requests here pass a tag.
        super(url, params, listener, errorListener);
    }

    @Override
    protected Response<JoinReslut> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String str = new String( networkResponse.data);
            JSONObject jsonTemp= JSON.parseObject(str);
            String strTemp=jsonTemp.toJSONString();
            JoinReslut mLoginInfo= JSON.parseObject(strTemp,JoinReslut.class);
            return Response.success(mLoginInfo,HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from a body that is not an object, is printed and
            // reported through the error listener.
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
