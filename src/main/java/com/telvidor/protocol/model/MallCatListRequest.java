/*
 * Maps a POST reply onto MallGoodCat. The body is logged at error level with a fixed tag, checked
 * as a JSONObject, re-serialized and bound, then returned with a cache entry from the response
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
import com.telvidor.bean.MallGoodCat;
import com.telvidor.protocol.YouPostRequest;

public class MallCatListRequest extends YouPostRequest<MallGoodCat> {

    public MallCatListRequest(String url, String tag, Response.Listener<MallGoodCat> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<MallGoodCat> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data);
            Log.e("分类列表",json);
            JSONObject jsonObject = JSON.parseObject(json);
            String str = jsonObject.toJSONString();
            MallGoodCat mall = JSON.parseObject(str, MallGoodCat.class);
            return Response.success(mall, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // Parsing failures land here: the stack trace is printed and the reply is wrapped in a
            // VolleyError for the error listener.
            return Response.error(new VolleyError(response));
        }

    }
}
