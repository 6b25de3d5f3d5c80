/*
 * Turns the body of a POST reply into an ISpre. The body is logged under the tag "string", parsed
 * to a JSONObject, re-serialized and bound, then returned with a cache entry from the headers.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ISpre;
import com.telvidor.protocol.YouPostRequest;

/**
 * The parent is extended without a type argument, so the ISpre result is tied to the listener only
 * through the constructor's parameter type.
 */
public class ISpreRequest extends YouPostRequest {
    public ISpreRequest(String url, String tag, Response.Listener<ISpre> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<ISpre> parseNetworkResponse(NetworkResponse networkResponse) {
        try{
            String str = new String( networkResponse.data);
            Log.i("string",str);
            JSONObject jsonTemp= JSON.parseObject(str);
            String strTemp=jsonTemp.toJSONString();
            ISpre mInfo= JSON.parseObject(strTemp,ISpre.class);
            return Response.success(mInfo, HttpHeaderParser.parseCacheHeaders(networkResponse));
        }catch (Exception e){
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
