/*
 * Parses a GET reply into BannerAdInfos, with an optional step that hands the raw body to
 * SharedPreferencesUtils before parsing. The body is read as a JSON object, written back out as
 * text, and then bound to the bean class. Success is returned with cache metadata from the
 * headers. Any exception yields a VolleyError that wraps the NetworkResponse.
 */
package com.telvidor.protocol.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BannerAdInfos;
import com.telvidor.protocol.YouGetRequest;
import com.telvidor.tool.SharedPreferencesUtils;

public class GetBannerRequest extends YouGetRequest<BannerAdInfos> {

    /**
     * Gate for the save step in parseNetworkResponse. While it is null, the body is not handed to
     * SharedPreferencesUtils and the method only parses.
     */
    private Context ctx;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;

    public GetBannerRequest(String url, String Params, Response.Listener<BannerAdInfos> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<BannerAdInfos> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // When a context is set, the raw body goes to SharedPreferencesUtils under the key
            // "categories" before parsing, so this call happens even for a body that then fails to parse.
            if (ctx != null) {
                SharedPreferencesUtils.saveStringData(ctx,"categories",str);
            }
            // JSON.parseObject throws if the body is not a JSON object, which sends control to the
            // catch below.
            String obj = JSON.parseObject(str).toJSONString();
            BannerAdInfos bannerAdInfos = JSON.parseObject(obj, BannerAdInfos.class);
            return Response.success(bannerAdInfos, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
