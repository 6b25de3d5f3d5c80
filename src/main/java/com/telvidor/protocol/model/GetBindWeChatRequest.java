/*
 * Binds the reply to a POST request to an IsBindWeChatBean. The body is checked to be a JSON
 * object, re-serialized, and mapped onto the bean. The result is returned with cache metadata from
 * the headers. Any exception is printed and delivered as a VolleyError that wraps the response.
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
 * 是否绑定微信模型类
 */
public class GetBindWeChatRequest extends YouPostRequest<IsBindWeChatBean> {

    public GetBindWeChatRequest(String url, String Params, Response.Listener<IsBindWeChatBean> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<IsBindWeChatBean> parseNetworkResponse(NetworkResponse response) {
        try {
            // Building the String without a charset decodes the bytes with the platform default
            // charset.
            String str=new String(response.data);
            String obj = JSON.parseObject(str).toJSONString();
            IsBindWeChatBean bindWeChatBean = JSON.parseObject(obj, IsBindWeChatBean.class);
            return Response.success(bindWeChatBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
