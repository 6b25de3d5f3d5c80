/*
 * Parses the reply to this YouPostRequest into a VerifyCodeInfo. The JSON is read once into a
 * JSONObject, re-serialized and then bound to the bean. The result is a Volley success with cache
 * headers or an error wrapping the response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.protocol.YouPostRequest;

public class VerifyCodeInfoRequest extends YouPostRequest<VerifyCodeInfo> {

    public VerifyCodeInfoRequest(String baseUrlPrex, String params,
                                 Response.Listener<VerifyCodeInfo> listener,
                                 Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<VerifyCodeInfo> parseNetworkResponse(NetworkResponse response) {
        try {

            String requestString = new String(response.data);
            // A body that does not parse as a JSON object throws here and never reaches
            // VerifyCodeInfo.
            JSONObject jo = JSON.parseObject(requestString);
            String dataEntity = jo.toJSONString();

            // Volley calls this on a network thread, and the bean is delivered to the listener
            // later, outside this method.
            return Response.success(
                    JSON.parseObject(dataEntity,
                            VerifyCodeInfo.class),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
        // The stack trace goes to stderr, and the error listener receives the raw NetworkResponse
        // inside the VolleyError.
        e.printStackTrace();
        return Response.error(new VolleyError(response));
    }
    }
}
