/*
 * Parses the POST reply into an IsBindWeChatBean: the body is parsed as a JSONObject, serialized
 * back and bound, then returned with header-derived cache data. Any exception yields a VolleyError
 * over the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.IsBindWeChatBean;
import com.telvidor.protocol.YouPostRequest;

/**
 * 推送account到wechat
 *
 */

public class PushBillToWeChat extends YouPostRequest<IsBindWeChatBean> {
    public PushBillToWeChat(String url, String tag, Response.Listener<IsBindWeChatBean> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<IsBindWeChatBean> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String json = new String(response.data);
            // A non-object body such as [1] throws here, so the method skips to the catch and then
            // to the error return.
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            String dataString = jsonObject.toJSONString();
            IsBindWeChatBean isBindWeChatBean = JSON.parseObject(dataString, IsBindWeChatBean.class);
            return Response.success(isBindWeChatBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cause is only printed; the error listener gets the wrapped response.
        return Response.error(new VolleyError(response));
    }
}
