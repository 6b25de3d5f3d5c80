/*
 * Parses a GET reply into an ExChangeRateInfo. The constructor also takes an Android Context,
 * which it keeps in a field. The body is parsed as a JSON object, serialized again, and bound to
 * the bean. Success comes with cache metadata, and any exception becomes a VolleyError that wraps
 * the raw response.
 */
package com.telvidor.protocol.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ExChangeRateInfo;
import com.telvidor.protocol.YouGetRequest;

public class GetExChangeRateRequest extends YouGetRequest<ExChangeRateInfo> {

    private Context ctx;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;


    /**
     * Unlike GetBannerRequest, this constructor takes a Context first and stores it in ctx. The
     * other four arguments pass to YouGetRequest unchanged.
     */
    public GetExChangeRateRequest(Context ctx, String url, String Params, Response.Listener<ExChangeRateInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
        this.ctx=ctx;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<ExChangeRateInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // Any body that is not a JSON object throws here and goes to the catch.
            String obj = JSON.parseObject(str).toJSONString();
            ExChangeRateInfo exChangeRateInfo = JSON.parseObject(obj, ExChangeRateInfo.class);
            return Response.success(exChangeRateInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
