/*
 * Parses a GET reply into a LauncherInfo. The class extends YouGetRequest as a raw type, which is
 * what lets this override declare Response<LauncherInfo> as its return type. The body passes
 * through a JSONObject before being bound. A success or a VolleyError is returned the same way as
 * in the typed requests.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.LauncherInfo;
import com.telvidor.protocol.YouGetRequest;

public class GetLauncer extends YouGetRequest {


    public GetLauncer(String url, String Params, Response.Listener<LauncherInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<LauncherInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            String obj = JSON.parseObject(str).toJSONString();
            // Binding from the re-serialized JSON object means only object-shaped bodies reach
            // this line.
            LauncherInfo launcherInfo = JSON.parseObject(obj, LauncherInfo.class);
            return Response.success(launcherInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
