/*
 * Binds the body of a POST reply to MallGoodInfo via a JSONObject round trip and returns it with a
 * cache entry derived from the headers. Any exception yields a VolleyError carrying the raw reply
 * instead.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.MallGoodInfo;
import com.telvidor.protocol.YouPostRequest;

public class MallGoodsRequest extends YouPostRequest<MallGoodInfo> {

    public MallGoodsRequest(String url, String tag, Response.Listener<MallGoodInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<MallGoodInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data);
            // An empty body or one that is not an object fails here or on the next line, which is
            // how such replies reach the catch.
            JSONObject jsonObject = JSON.parseObject(json);
            String str = jsonObject.toJSONString();
            MallGoodInfo mInfo = JSON.parseObject(str, MallGoodInfo.class);
            return Response.success(mInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
