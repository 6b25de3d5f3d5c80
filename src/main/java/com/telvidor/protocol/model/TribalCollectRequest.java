/*
 * Turns the reply to this YouPostRequest into a TribalDynamicInfo. It logs the raw body, parses
 * and re-serializes it as a JSONObject, then binds it to the bean. Success and failure reach the
 * two listeners given to the constructor.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.TribalDynamicInfo;
import com.telvidor.protocol.YouPostRequest;

public class TribalCollectRequest extends YouPostRequest<TribalDynamicInfo> {

    public TribalCollectRequest(String baseUrlPrex, String params,
                                Response.Listener<TribalDynamicInfo> listener,
                                Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<TribalDynamicInfo> parseNetworkResponse(NetworkResponse response) {
        try {

            String requestString = new String(response.data);
            // The full body is logged at error level through xUtils LogUtils on each reply,
            // whether or not it later parses.
            LogUtils.e("===========string===" + requestString);
            JSONObject jo = JSON.parseObject(requestString);
            // An empty or non-object body fails on this line or the one before it, and the error
            // is delivered through the catch block.
            String dataEntity = jo.toJSONString();
            return Response.success(
                    JSON.parseObject(dataEntity, TribalDynamicInfo.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
