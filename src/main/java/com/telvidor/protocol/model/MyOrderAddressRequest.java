/*
 * Maps a POST reply onto MyOrderAddressInfo. The decoded text is parsed to a JSONObject, written
 * back to a string and bound to the bean, which Volley then hands to the listener along with a
 * cache entry parsed from the response headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.MyOrderAddressInfo;
import com.telvidor.protocol.YouPostRequest;

public class MyOrderAddressRequest extends YouPostRequest<MyOrderAddressInfo> {



    public MyOrderAddressRequest(String url, String tag, Response.Listener<MyOrderAddressInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<MyOrderAddressInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data);
            JSONObject jsonObject = JSON.parseObject(json);
            String str = jsonObject.toJSONString();
            MyOrderAddressInfo mInfo = JSON.parseObject(str, MyOrderAddressInfo.class);
            return Response.success(mInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
