/*
 * Runs a GET and binds the JSON object in the reply to SMRechargeInfo; the superclass has no type
 * argument, so the typed listener is passed on as a raw one.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.SMRechargeInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 * 支付宝返回信息接口
 */
public class BackPayRecharge extends YouGetRequest {

    public BackPayRecharge(String url, String requestData, Response.Listener<SMRechargeInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<SMRechargeInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);

            // A reply that is not a JSON object throws here, and the catch below turns it into an
            // error delivery.
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            // Cache headers of the reply are attached so Volley may answer a repeat of this GET
            // from its cache.
            return Response
                    .success(JSON.parseObject(jsonStr, SMRechargeInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
