/*
 * Parses a GET response into a RestaurantDetailBean: the body is decoded, parsed into a
 * JSONObject, serialized again and bound. The bean is returned with cache data drawn from the
 * response headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.RestaurantDetailBean;
import com.telvidor.protocol.YouGetRequest;

/**
 * 餐厅详情
 */
public class RestaurantDetailRequest extends YouGetRequest<RestaurantDetailBean> {

    public RestaurantDetailRequest(String url, String tag,
                                   Response.Listener<RestaurantDetailBean> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<RestaurantDetailBean> parseNetworkResponse(
            NetworkResponse response) {
        try {
            // Uses the platform default charset for decoding, whatever charset the server
            // declares.
            String json = new String(response.data);
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            String dataString = jsonObject.toJSONString();

            RestaurantDetailBean productDetailInfo = JSON.parseObject(dataString, RestaurantDetailBean.class);
            return Response.success(productDetailInfo,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from the steps above is printed and then replaced by this error, which
        // wraps the raw NetworkResponse.
        return Response.error(new VolleyError(response));
    }

}
