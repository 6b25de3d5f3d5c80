/*
 * Turns a GET reply into HelpInfos. The body is parsed as a JSON object, re-serialized, and bound
 * to the bean class. The bean reaches the listener with cache metadata from the headers. Any
 * exception is printed and becomes a VolleyError around the raw response.
 */
package com.telvidor.protocol.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.HelpInfos;
import com.telvidor.protocol.YouGetRequest;

public class GetHelpListRequest extends YouGetRequest<HelpInfos> {

    private Context ctx;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;


    public GetHelpListRequest(String url, String Params, Response.Listener<HelpInfos> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<HelpInfos> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // A body that is not a JSON object throws here instead of producing an empty bean.
            String obj = JSON.parseObject(str).toJSONString();
            HelpInfos helpInfos = JSON.parseObject(obj, HelpInfos.class);
            return Response.success(helpInfos, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // The wrapped NetworkResponse lets the error listener inspect the status code and
            // bytes of the failed reply.
            return Response.error(new VolleyError(response));
        }
    }
}
