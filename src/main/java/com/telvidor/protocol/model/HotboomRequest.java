/*
 * Issues a GET with no tag and logs the raw reply body. It then turns the body into a HotboomInfo
 * through a JSONObject round trip and returns the bean with a header-derived cache entry.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.HotboomInfo;
import com.telvidor.protocol.YouGetRequest;

public class HotboomRequest extends YouGetRequest<HotboomInfo> {

  public HotboomRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // Null fills the parent's tag slot, because this constructor takes only a URL and the two
        // listeners.
        super(url, null, listener, errorListener);
    }

    @Override
    protected Response<HotboomInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String requeststring=new String (response.data);
            Log.i("requeststring=",requeststring);
            JSONObject jsonTemp= JSON.parseObject(requeststring);
            String strTemp=jsonTemp.toJSONString();
            HotboomInfo info= JSON.parseObject(strTemp,HotboomInfo.class);
            return Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
        }catch (Exception e){e.printStackTrace();return Response.error(new VolleyError(response));}

    }
}
