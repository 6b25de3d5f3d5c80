/*
 * Maps a POST response body to a PayJiaofeiOrdor through a JSONObject round trip. It returns the
 * bean with header-derived cache data, or a VolleyError built from the raw response if any step
 * throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.PayJiaofeiOrdor;
import com.telvidor.protocol.YouPostRequest;

public class PayJiaofeiOrdorRequest  extends YouPostRequest {


    public PayJiaofeiOrdorRequest(String url, String tag,
                                           Response.Listener<PayJiaofeiOrdor> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }
    @Override
    protected Response<PayJiaofeiOrdor> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = new String(response.data);
            //把JSON文本parse为JSONObject
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            String dataString = jsonObject.toJSONString();


            // fastjson's bean binding skips unknown JSON keys, so extra fields from the server do
            // not cause a failure.
            PayJiaofeiOrdor pfeiOrdor = JSON.parseObject(dataString, PayJiaofeiOrdor.class);

            return Response.success(pfeiOrdor,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // The exception is only printed; it is not passed to the listener.
            e.printStackTrace();
        }
        return Response.error(new VolleyError(response));
    }


}
