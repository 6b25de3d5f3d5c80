/*
 * Parses the reply to this YouPostRequest into a BannerInfo. All four constructor arguments go
 * straight to the superclass. The body is read as a JSONObject, re-serialized and bound to
 * BannerInfo, and any exception is reported as a VolleyError.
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

public class VoteListRequest extends YouPostRequest<BannerInfo> {
    public VoteListRequest(String baseUrlPrex, String params,
                           Response.Listener<BannerInfo> listener,
                           Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<BannerInfo> parseNetworkResponse(NetworkResponse response) {
        try {

            String requestString = new String(response.data);
            // A body that is not a JSON object fails at this parse and goes to the catch below.
            JSONObject joString = JSON.parseObject(requestString);
            String dataEntity = joString.toJSONString();

            // The second parse binds BannerInfo from the re-serialized JSONObject, not from the
            // raw text.
            return Response.success(
                    JSON.parseObject(dataEntity, BannerInfo.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed, and the raw response goes back to the error listener.
            return Response.error(new VolleyError(response));
        }
    }
}
