/*
 * Turns a POST reply into MyOrderList through the same decode, parse, re-serialize and bind steps
 * as the other requests here, and returns the bean with a cache entry from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.MyOrderList;
import com.telvidor.protocol.YouPostRequest;

public class MyOrderListRequest extends YouPostRequest<MyOrderList> {


    public MyOrderListRequest(String url, String tag, Response.Listener<MyOrderList> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<MyOrderList> parseNetworkResponse(NetworkResponse response) {
        try {

            String json = new String(response.data);
            JSONObject jsonObject = JSON.parseObject(json);
            String str = jsonObject.toJSONString();
            // Binding is done on the re-serialized text, since a body that is not a JSON object
            // has already thrown above.
            MyOrderList mInfo = JSON.parseObject(str, MyOrderList.class);
            return Response.success(mInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
