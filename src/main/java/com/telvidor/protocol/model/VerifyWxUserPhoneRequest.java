/*
 * Volley request whose reply is read into a ResultBean. It parses the body as a JSONObject,
 * re-serializes it, binds it to ResultBean and attaches a cache entry taken from the headers. Any
 * failure goes to the error listener as a VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ResultBean;
import com.telvidor.protocol.YouPostRequest;

public class VerifyWxUserPhoneRequest extends YouPostRequest<ResultBean> {

    public VerifyWxUserPhoneRequest(String baseUrlPrex, String params,
                                    Response.Listener<ResultBean> listener,
                                    Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<ResultBean> parseNetworkResponse(NetworkResponse response) {
        try {

            // The bytes are decoded with the platform default charset.
            String requestString = new String(response.data);
            JSONObject jo = JSON.parseObject(requestString);
            // If the first parse returns null, this call throws, so an empty reply becomes an
            // error response, not a null result.
            String dataEntity = jo.toJSONString();

            // parseCacheHeaders derives the cache entry from the reply headers.
            return Response.success(
                    JSON.parseObject(dataEntity,
                            ResultBean.class),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
