/*
 * Volley request that reads the reply into a VoteInfos. It parses the body into a JSONObject,
 * re-serializes it and binds it to VoteInfos. It returns the bean with a cache entry built from
 * the headers, or an error that wraps the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.VoteInfos;
import com.telvidor.protocol.YouPostRequest;

public class VoteListCommentRequest extends YouPostRequest<VoteInfos> {
    public VoteListCommentRequest(String baseUrlPrex, String params,
                                  Response.Listener<VoteInfos> listener,
                                  Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<VoteInfos> parseNetworkResponse(NetworkResponse response) {
        try {

            // No charset is named, so the platform default is used for decoding.
            String requestString = new String(response.data);
            JSONObject joString = JSON.parseObject(requestString);
            // If the body parses to null, this call throws a NullPointerException, which the catch
            // turns into an error response.
            String dataEntity = joString.toJSONString();

            return Response.success(
                    JSON.parseObject(dataEntity, VoteInfos.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            // The error listener gets the whole NetworkResponse inside the VolleyError, including
            // its status and data.
            return Response.error(new VolleyError(response));
        }
    }
}
