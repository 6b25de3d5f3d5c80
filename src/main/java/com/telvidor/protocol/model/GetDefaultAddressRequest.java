/*
 * Binds the reply to a POST request to a DefaultAddressInfo. The body is parsed as a JSON object,
 * serialized again, and mapped onto the bean class. On success, the bean goes to the listener with
 * cache metadata from the headers. Any exception is printed and returned as a VolleyError that
 * wraps the NetworkResponse.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.DefaultAddressInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetDefaultAddressRequest extends YouPostRequest<DefaultAddressInfo> {


    public GetDefaultAddressRequest(String url, String Params, Response.Listener<DefaultAddressInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<DefaultAddressInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            String obj = JSON.parseObject(str).toJSONString();
            // The mapping works from the re-serialized text. Any throw here, as in the earlier
            // steps, goes to the catch.
            DefaultAddressInfo defaultAddressInfo = JSON.parseObject(obj, DefaultAddressInfo.class);
            return Response.success(defaultAddressInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
