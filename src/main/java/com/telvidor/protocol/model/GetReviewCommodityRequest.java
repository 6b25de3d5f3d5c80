/*
 * Parses the reply of a YouGetRequest subclass into a ReviewCommodityInfo bean: the body is
 * decoded, parsed as a JSON object, written back to text and bound, then returned with cache data
 * from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ReviewCommodityInfo;
import com.telvidor.protocol.YouGetRequest;

public class GetReviewCommodityRequest extends YouGetRequest<ReviewCommodityInfo> {

    public GetReviewCommodityRequest(String url, String params, Response.Listener<ReviewCommodityInfo> listener, Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    @Override
    protected Response<ReviewCommodityInfo> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // 将json字符串转换为bean对象
            String string = new String(networkResponse.data);
            // Throws for text that is not a JSON object; if parsing yields null, toJSONString on
            // the next line throws instead, and both cases end in the catch.
            JSONObject jsonObject = JSON.parseObject(string);
            ReviewCommodityInfo bean = JSON.parseObject(jsonObject.toJSONString(), ReviewCommodityInfo.class);
            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }

}
