/*
 * Runs a GET and maps the JSON object in the body onto AdvertisementInfo; the superclass has no
 * type argument, so the listener is raw.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.AdvertisementInfo;
import com.telvidor.protocol.YouGetRequest;

public class AdvertisementRequest extends YouGetRequest {

    public AdvertisementRequest(String url, String requestData, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<AdvertisementInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // The whole raw body goes to the info log under the tag "requeststring=" before
            // parsing, so bodies that later fail are logged too.
            Log.i("requeststring=", requestString);
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, AdvertisementInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception above ends here: its trace is printed and the listener gets a VolleyError
        // holding the raw NetworkResponse.
        return Response.error(new VolleyError(response));
    }
}
