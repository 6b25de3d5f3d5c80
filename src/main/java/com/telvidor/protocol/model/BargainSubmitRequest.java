/*
 * Posts requestData and delivers the reply as a BargainSubmitInfo built by fastjson from the
 * body's JSON object.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BargainSubmitInfo;
import com.telvidor.protocol.YouPostRequest;

public class BargainSubmitRequest extends YouPostRequest<BargainSubmitInfo> {

    public BargainSubmitRequest(String url, String requestData, Response.Listener<BargainSubmitInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<BargainSubmitInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // Parsing first into a JSONObject rejects arrays, scalars and malformed text before
            // any bean is created.
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, BargainSubmitInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The printed trace is the only record of the cause; the listener sees the VolleyError
        // built from the response.
        return Response.error(new VolleyError(response));
    }
}
