/*
 * Posts requestData and delivers the JSON object in the reply as an ArtilDetailMSG, or a
 * VolleyError if decoding or binding throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ArtilDetailMSG;
import com.telvidor.protocol.YouPostRequest;

public class ArtilDetail extends YouPostRequest<ArtilDetailMSG> {

    public ArtilDetail(String url, String requestData, Response.Listener<ArtilDetailMSG> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<ArtilDetailMSG> parseNetworkResponse(NetworkResponse response) {

        try {

            // The body is decoded with the platform default charset before fastjson sees it.
            String requestString = new String(response.data);
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            // Success carries the bound bean plus a cache entry derived from the response headers,
            // which may be null if the headers forbid caching.
            return Response
                    .success(JSON.parseObject(jsonStr, ArtilDetailMSG.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
