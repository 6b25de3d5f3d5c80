/*
 * Decodes the reply to a YouGetRequest into a YouyiBanner. The constructor takes a raw Listener
 * and passes it on with the other arguments. parseNetworkResponse logs the body, runs it through a
 * JSONObject and binds YouyiBanner, and any exception becomes an error response.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.YouyiBanner;
import com.telvidor.protocol.YouGetRequest;

public class YouyiBannerRequest extends YouGetRequest {

    public YouyiBannerRequest(String baseUrlPrex, String params,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<YouyiBanner> parseNetworkResponse(NetworkResponse response) {
        try {

            String requestString = new String(response.data);
            // Each reply body is written in full to the Android log at info level under the tag
            // "requeststring=" before parsing.
            Log.i("requeststring=", requestString);
            JSONObject jo = JSON.parseObject(requestString);
            // If the parse returns null, this call throws, and the catch reports that as a
            // VolleyError.
            String dataEntity = jo.toJSONString();
            // The listener type is raw, so nothing checks at compile time that the listener
            // expects a YouyiBanner.
            return Response.success(
                    JSON.parseObject(dataEntity, YouyiBanner.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
