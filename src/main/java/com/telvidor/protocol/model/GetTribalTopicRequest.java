/*
 * Reads a reply into a TopicsInfo bean: the body is decoded, logged, parsed as a JSON object,
 * written back to text and bound, and the bean is returned with cache data from the headers or, on
 * any exception, as a VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.TopicsInfo;
import com.telvidor.protocol.YouGetRequest;

//部落专题
public class GetTribalTopicRequest extends YouGetRequest<TopicsInfo> {

    public GetTribalTopicRequest(String url, String params, Response.Listener<TopicsInfo> listener, Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    @Override
    protected Response<TopicsInfo> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // 将json字符串转换为bean对象
            String string = new String(networkResponse.data);
            // Logs the full body at error level before parsing, so the raw text is available when
            // the binding below fails.
            LogUtils.e("============string====" + string);
            JSONObject jsonObject = JSON.parseObject(string);
            TopicsInfo bean = JSON.parseObject(jsonObject.toJSONString(), TopicsInfo.class);
            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }

}
