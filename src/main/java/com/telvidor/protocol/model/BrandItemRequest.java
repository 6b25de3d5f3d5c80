/*
 * Posts requestData and binds the reply's JSON object to BrandCommodityInfo with fastjson;
 * decoding, parsing or binding errors become a VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BrandCommodityInfo;
import com.telvidor.protocol.YouPostRequest;

public class BrandItemRequest extends YouPostRequest<BrandCommodityInfo> {

    public BrandItemRequest(String url, String requestData, Response.Listener<BrandCommodityInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<BrandCommodityInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // For example a body of "{}" parses to an empty object and binds to a
            // BrandCommodityInfo with default field values.
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, BrandCommodityInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The error path keeps only the response; the exception itself goes no further than the
        // printed trace.
        return Response.error(new VolleyError(response));
    }
}
