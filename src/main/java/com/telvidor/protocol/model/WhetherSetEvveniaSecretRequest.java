/*
 * Reads the reply to this YouPostRequest into a BaseBean. The constructor forwards all its
 * arguments. parseNetworkResponse parses the body into a JSONObject, re-serializes it and binds
 * BaseBean, and it reports any exception as a VolleyError that wraps the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BaseBean;
import com.telvidor.protocol.YouPostRequest;

public class WhetherSetEvveniaSecretRequest extends YouPostRequest<BaseBean> {
    public WhetherSetEvveniaSecretRequest(String baseUrlPrex, String params,
                                            Response.Listener<BaseBean> listener,
                                            Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
        try {

            // The bytes are decoded with the platform default charset, since none is given.
            String requestString = new String(response.data);
            // A body that is not a JSON object, such as an array or plain text, fails here before
            // any bean is built.
            JSONObject joString = JSON.parseObject(requestString);
            String dataEntity = joString.toJSONString();

            // The bean and the header-derived cache entry go back together, and Volley hands the
            // bean to the success listener.
            return Response.success(
                    JSON.parseObject(dataEntity, BaseBean.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
