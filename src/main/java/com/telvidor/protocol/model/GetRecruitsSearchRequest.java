/*
 * Turns a POST search reply into a RecruitSearch bean: the body is decoded, logged, bound directly
 * to the bean and returned with cache data from the headers, while any failure goes to the error
 * listener.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.RecruitSearch;
import com.telvidor.protocol.YouPostRequest;

public class GetRecruitsSearchRequest extends YouPostRequest<RecruitSearch> {

    public GetRecruitsSearchRequest(String url, String params, Response.Listener<RecruitSearch> listener, Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    @Override
    protected Response<RecruitSearch> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String result = new String(networkResponse.data);
            // The log line runs before parsing, so even a reply that fails to bind is visible in
            // the log.
            LogUtils.e("搜索服务的结果:" + result);

            // 将json格式的字符串转为bean对象
            RecruitSearch bean = JSON.parseObject(result, RecruitSearch.class);
            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
