/*
 * Volley request that maps the reply body straight onto an ISpre in a single parse, with its
 * constructor forwarding all arguments to YouPostRequest.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ISpre;
import com.telvidor.protocol.YouPostRequest;

public class StatisticsNewRequest extends YouPostRequest<ISpre> {
    public StatisticsNewRequest(String baseUrlPrex, String params,
                                Response.Listener<ISpre> listener,
                                Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<ISpre> parseNetworkResponse(NetworkResponse response) {
        try {

            // The bytes are decoded with the platform default charset, since none is named.
            String requestString = new String(response.data);

            // There is no intermediate JSONObject step here, so the raw text goes straight to
            // ISpre, and any parse exception falls through to the catch below.
            return Response.success(
                    JSON.parseObject(requestString, ISpre.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
