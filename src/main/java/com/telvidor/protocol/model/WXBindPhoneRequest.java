/*
 * Volley request that decodes the reply into a BaseBean. The body goes through a generic
 * JSONObject before it is bound to the bean. The success listener gets the bean, and the error
 * listener gets a VolleyError whenever decoding or parsing throws.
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

public class WXBindPhoneRequest extends YouPostRequest<BaseBean> {
    public WXBindPhoneRequest(String baseUrlPrex, String params,
                              Response.Listener<BaseBean> listener,
                              Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
        try {

            // Volley calls this on a network thread, so it must not touch UI state.
            String requestString = new String(response.data);
            JSONObject joString = JSON.parseObject(requestString);
            // If the first parse returns null, this call throws, which turns an empty reply into
            // an error response.
            String dataEntity = joString.toJSONString();

            // The cache entry comes from the reply headers through parseCacheHeaders.
            return Response.success(
                    JSON.parseObject(dataEntity, BaseBean.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
