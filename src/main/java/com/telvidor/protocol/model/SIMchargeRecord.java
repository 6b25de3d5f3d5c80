/*
 * Parses a POST response into a RechargeRecodeInfo by parsing the body into a JSONObject,
 * serializing that object again and binding the resulting string. Success carries header-derived
 * cache data, and any exception becomes a VolleyError over the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.RechargeRecodeInfo;
import com.telvidor.protocol.YouPostRequest;

public class SIMchargeRecord extends YouPostRequest{


    public SIMchargeRecord(String url, String tag,
                                      Response.Listener<RechargeRecodeInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }
    @Override
    protected Response<RechargeRecodeInfo> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = new String(response.data);
            //把JSON文本parse为JSONObject
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            String dataString = jsonObject.toJSONString();


            // For a body {}, the JSONObject serializes back to {}, which is the exact text bound
            // here.
            RechargeRecodeInfo pfeiOrdor = JSON.parseObject(dataString, RechargeRecodeInfo.class);

            return Response.success(pfeiOrdor,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Error return after a caught exception.
        return Response.error(new VolleyError(response));
    }
}
