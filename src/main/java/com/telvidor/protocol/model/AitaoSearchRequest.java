package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.AiTaoItemsInfo;
import com.telvidor.protocol.YouPostRequest;

/**
 * Posts requestData and converts the JSON object in the reply into AiTaoItemsInfo, or into a
 * VolleyError when anything fails.
 */
public class AitaoSearchRequest extends YouPostRequest<AiTaoItemsInfo> {

    public AitaoSearchRequest(String url, String requestData, Response.Listener<AiTaoItemsInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<AiTaoItemsInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // Fastjson parses the decoded text here; for example a body of [1,2] is an array, not
            // an object, so this throws and the catch runs.
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, AiTaoItemsInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // The exception is printed and then dropped; the error listener receives the
            // VolleyError built from the response below.
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
