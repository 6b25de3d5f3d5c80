/*
 * Parses the reply to a POST into BaseBean, the result type ModifyPWRequest and NewCollectRequest
 * also use, via a JSONObject round trip. The bean is returned with a cache entry from the response
 * headers, and failures become a VolleyError wrapping the reply.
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

public class ModifyNickNameRequest extends YouPostRequest<BaseBean> {
    public ModifyNickNameRequest(String url, String tag, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String strTemp = new String(response.data);
            // A body that is not a JSON object fails here, sending it to the catch.
            JSONObject jsonTemp = JSON.parseObject(strTemp);
            String str = jsonTemp.toJSONString();
            BaseBean baseBean = JSON.parseObject(str, BaseBean.class);
            return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
