/*
 * Parses a POST response into a PayJiaofeiBanlace: the body is decoded, round-tripped through a
 * JSONObject and bound, and the bean is returned with cache data from the headers. A throw
 * anywhere becomes an error response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.PayJiaofeiBanlace;
import com.telvidor.protocol.YouPostRequest;

public class PayJiaofeiBalanceRequest  extends YouPostRequest {


    public PayJiaofeiBalanceRequest(String url, String tag,
                                            Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }
    @Override
    protected Response<PayJiaofeiBanlace> parseNetworkResponse(
            NetworkResponse response) {
        try {
            // Decoding uses the platform default charset. The parse that follows throws on text
            // that is not a JSON object, which skips the bind.
            String json = new String(response.data);
            //把JSON文本parse为JSONObject
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            String dataString = jsonObject.toJSONString();


            PayJiaofeiBanlace pfeiOrdor = JSON.parseObject(dataString, PayJiaofeiBanlace.class);

            return Response.success(pfeiOrdor,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On the error path the VolleyError wraps the raw NetworkResponse, so the status code and
        // body stay available.
        return Response.error(new VolleyError(response));
    }


}
