/*
 * Decodes the reply to a YouGetRequest into a TaxInfo. The body is logged, parsed into a
 * JSONObject, re-serialized and bound to TaxInfo. The result is returned with cache headers taken
 * from the reply, and any exception along the way becomes an error response.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.TaxInfo;
import com.telvidor.protocol.YouGetRequest;

public class Taxreslut extends YouGetRequest {

    public Taxreslut(String baseUrlPrex, String params,
                     Response.Listener<TaxInfo> listener,
                     Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<TaxInfo> parseNetworkResponse(NetworkResponse response) {
        try {

            String requestString = new String(response.data);
            // The whole body is written to the Android log at info level under the tag
            // "requeststring=", on every reply, including failed parses.
            Log.i("requeststring=", requestString);
            JSONObject jo = JSON.parseObject(requestString);
            // If the parse returns null, this call throws a NullPointerException, which the catch
            // below reports as a VolleyError.
            String dataEntity = jo.toJSONString();
            return Response.success(
                    JSON.parseObject(dataEntity, TaxInfo.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }

}
