/*
 * Converts a reply into a TribalDynamicInfo bean by decoding the body, logging it, parsing it as a
 * JSON object, then re-serializing and binding it; the bean reaches the listener with cache data
 * from the headers, and failures reach the error listener.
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
import com.telvidor.protocol.YouGetRequest;

//部落动态
public class GetTribalDynamicRequest extends YouGetRequest<TribalDynamicInfo> {

    public GetTribalDynamicRequest(String url, String params, Response.Listener<TribalDynamicInfo> listener, Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    @Override
    protected Response<TribalDynamicInfo> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // 将json字符串转换为bean对象
            String string = new String(networkResponse.data);
            LogUtils.e("============string====" + string);
            JSONObject jsonObject = JSON.parseObject(string);
            TribalDynamicInfo bean = JSON.parseObject(jsonObject.toJSONString(), TribalDynamicInfo.class);
            // Reached only when every step above succeeded; parseCacheHeaders reads the response
            // headers to build the cache entry stored with this result.
            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }

}
