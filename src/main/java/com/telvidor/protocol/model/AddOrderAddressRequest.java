/*
 * Posts requestData and turns the JSON object in the reply into an AddOrderInfo, sending any
 * failure to the error listener instead.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.AddOrderInfo;
import com.telvidor.protocol.YouPostRequest;

public class AddOrderAddressRequest extends YouPostRequest<AddOrderInfo> {

    public AddOrderAddressRequest(String url, String requestData, Response.Listener<AddOrderInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<AddOrderInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // A body that is empty, not JSON, or a JSON array rather than an object throws on this
            // line or the next and ends in the catch below.
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            // The cache entry built from the reply headers lets Volley store this result.
            return Response
                    .success(JSON.parseObject(jsonStr, AddOrderInfo.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
