/*
 * Decodes the reply to this YouPostRequest into a BaseBean. The constructor forwards its arguments
 * unchanged. parseNetworkResponse runs the body through a JSONObject and binds it to BaseBean, and
 * any exception becomes a VolleyError that wraps the original response.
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

public class VoteActivityCommentRequest extends YouPostRequest<BaseBean> {
    public VoteActivityCommentRequest(String baseUrlPrex, String params,
                                      Response.Listener<BaseBean> listener,
                                      Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
        try {

            String requestString = new String(response.data);
            // The intermediate JSONObject means only a JSON object body gets through, and anything
            // else throws into the catch block.
            JSONObject joString = JSON.parseObject(requestString);
            String dataEntity = joString.toJSONString();

            // The bean and the header-derived cache entry travel together, and Volley hands the
            // bean to the success listener.
            return Response.success(
                    JSON.parseObject(dataEntity, BaseBean.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            // Because every exception is caught here, the listener never receives a partially
            // built bean.
            return Response.error(new VolleyError(response));
        }
    }
}
