/*
 * Maps a GET reply straight onto HotSearchInfo in one fastjson call, without the JSONObject round
 * trip used elsewhere, and returns it with a cache entry from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.HotSearchInfo;
import com.telvidor.protocol.YouGetRequest;

public class HotSearchRequest extends YouGetRequest<HotSearchInfo> {

    public HotSearchRequest(String url, String tag, Response.Listener<HotSearchInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<HotSearchInfo> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String str = new String(networkResponse.data);
            // The whole body is written to the xUtils error log with a fixed prefix before
            // binding.
            LogUtils.e("获取新闻:" + str);
            HotSearchInfo newsInfo = JSON.parseObject(str,HotSearchInfo.class);
            return Response.success(newsInfo, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            // Binding errors end here and reach the error listener as a VolleyError.
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
