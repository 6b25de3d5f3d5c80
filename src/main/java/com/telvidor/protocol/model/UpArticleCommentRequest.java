/*
 * Volley request that reads the reply into a BaseBean. It parses the body once as a JSONObject,
 * re-serializes it and binds it to BaseBean, and it reports any failure to the error listener by
 * way of a VolleyError.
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

public class UpArticleCommentRequest  extends YouPostRequest<BaseBean> {

    public UpArticleCommentRequest(String baseUrlPrex, String params,
                                   Response.Listener<BaseBean> listener,
                                   Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes are decoded using the platform default charset, so a server that sends a
            // different encoding could garble non-ASCII text.
            String requestString = new String(response.data);
            JSONObject jo = JSON.parseObject(requestString);
            String dataEntity = jo.toJSONString();
            // The cache entry comes from the reply headers, so whether Volley reuses this reply
            // depends on those headers.
            return Response.success(
                    JSON.parseObject(dataEntity, BaseBean.class),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
