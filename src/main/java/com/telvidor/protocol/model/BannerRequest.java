/*
 * Posts requestData and maps the reply's JSON object onto BannerInfo, falling back to a
 * VolleyError on any exception.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BannerInfo;
import com.telvidor.protocol.YouPostRequest;

public class BannerRequest extends YouPostRequest<BannerInfo> {

    public BannerRequest(String url, String requestData, Response.Listener<BannerInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<BannerInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            // Runs on Volley's network thread, so decoding and parsing here stay off the thread
            // that delivers to the listener.
            String requestString = new String(response.data);
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, BannerInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception; the VolleyError wraps the NetworkResponse so the
        // listener can read its status code and body.
        return Response.error(new VolleyError(response));
    }
}
