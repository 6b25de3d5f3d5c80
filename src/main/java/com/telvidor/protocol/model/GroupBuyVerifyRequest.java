/*
 * Maps the body of a GET reply onto CustomersInfos. The body is parsed to a JSONObject,
 * re-serialized and then bound, and the bean goes to the listener together with a cache entry from
 * the response headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.CustomersInfos;
import com.telvidor.protocol.YouGetRequest;

public class GroupBuyVerifyRequest extends YouGetRequest<CustomersInfos> {
    public GroupBuyVerifyRequest(String url, String tag, Response.Listener<CustomersInfos> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<CustomersInfos> parseNetworkResponse(NetworkResponse networkResponse) {
        try{
            String str = new String( networkResponse.data);
            JSONObject jsonTemp= JSON.parseObject(str);
            String strTemp=jsonTemp.toJSONString();
            // Binding works on the re-serialized text, so the earlier parse only serves to reject
            // bodies that are not a JSON object.
            CustomersInfos mInfo= JSON.parseObject(strTemp,CustomersInfos.class);
            return Response.success(mInfo, HttpHeaderParser.parseCacheHeaders(networkResponse));
        }catch (Exception e){
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
