/*
 * Parses a GET reply into a YouyiBanner. The body is read as a generic JSON object, written back
 * to text and then bound to the bean, and a cache entry is taken from the reply headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.YouyiBanner;
import com.telvidor.protocol.YouGetRequest;

public class GetYouyiBannerRequest extends YouGetRequest {
    public GetYouyiBannerRequest(String url, String tag, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<YouyiBanner> parseNetworkResponse(NetworkResponse networkResponse) {
        try{
            String str = new String( networkResponse.data);
            // A body that is not a JSON object throws here or on the next line, so it reaches the
            // catch and the error listener.
            JSONObject jsonTemp= JSON.parseObject(str);
            String strTemp=jsonTemp.toJSONString();
            YouyiBanner mInfo= JSON.parseObject(strTemp,YouyiBanner.class);
            return Response.success(mInfo, HttpHeaderParser.parseCacheHeaders(networkResponse));
        }catch (Exception e){
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
