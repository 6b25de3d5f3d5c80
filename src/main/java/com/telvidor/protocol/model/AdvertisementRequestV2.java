/*
 * Runs a GET and binds the JSON object in the body to AdvInfo through fastjson, reporting any
 * failure as a VolleyError.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.AdvInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 获取广告图（最新）
 */
public class AdvertisementRequestV2 extends YouGetRequest<AdvInfo> {

    public AdvertisementRequestV2(String url, String requestData, Response.Listener<AdvInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<AdvInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // Logs the unparsed body at info level; Volley calls this method on its network
            // thread, not the main thread.
            Log.i("requeststring=", requestString);
            JSONObject jsonObject = JSON.parseObject(requestString);
            // Parsing to a JSONObject and writing it back out makes the body pass a JSON-object
            // check before it is bound to AdvInfo below.
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, AdvInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
