/*
 * Maps the reply to a POST request directly from its bytes onto a MyOrderInfo, without the
 * intermediate JSONObject step the other requests here use. Success carries cache metadata from
 * the headers. Any exception is printed and becomes a VolleyError around the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.MyOrderInfo;
import com.telvidor.protocol.YouPostRequest;

/**
 * 我的订单信息模型类
 */
public class GetMyOrderRequest extends YouPostRequest<MyOrderInfo> {


    public GetMyOrderRequest(String url, String Params, Response.Listener<MyOrderInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<MyOrderInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data);
            // fastjson parses the byte array directly. Malformed JSON or a body that does not fit
            // MyOrderInfo throws into the catch below.
            MyOrderInfo myOrderInfo = JSON.parseObject(response.data, MyOrderInfo.class);
            return Response.success(myOrderInfo,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
