/*
 * Handles a POST whose reply becomes a HotMailTop5Info. The body is logged, parsed to a
 * JSONObject, re-serialized and bound, and the bean is returned with a cache entry from the
 * headers.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.HotMailTop5Info;
import com.telvidor.protocol.YouPostRequest;

public class HotMailTop5Request extends YouPostRequest<HotMailTop5Info> {
    /**
     * The second argument is passed to the parent in the same slot other requests use for their
     * tag.
     */
    public HotMailTop5Request(String url, String params, Response.Listener<HotMailTop5Info> mListener, Response.ErrorListener errorListener) {
        super(url, params, mListener, errorListener);
    }

    @Override
    protected Response<HotMailTop5Info> parseNetworkResponse(NetworkResponse response) {
        try {
            String top5String = new String(response.data);
            // Logging happens before parsing, so the full body reaches logcat even when binding
            // later fails.
            Log.i("Top5555=",top5String);
            JSONObject jsonObject = JSON.parseObject(top5String);
            String jsonString = jsonObject.toJSONString();
            HotMailTop5Info mTop5Info = JSON.parseObject(jsonString, HotMailTop5Info.class);
            return Response.success(mTop5Info, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
