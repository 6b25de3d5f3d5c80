/*
 * Runs a GET with no request body and maps the JSON object in the reply onto BrandInfo, or reports
 * a VolleyError when that fails.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BrandInfo;
import com.telvidor.protocol.YouGetRequest;

public class BrandRequest extends YouGetRequest<BrandInfo> {

    public BrandRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // A null requestData means JsonRequest supplies no body bytes for this request.
        super(url, null, listener, errorListener);
    }

    @Override
    protected Response<BrandInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // Logs the raw body at info level under the tag "sssrequeststring=" before any
            // parsing.
            Log.i("sssrequeststring=", requestString);
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, BrandInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when an exception was caught above.
        return Response.error(new VolleyError(response));
    }
}
