/*
 * Decodes the reply to a GET request into a ConvenientBean and logs the raw body first. A success
 * result carries cache metadata built from the response headers. Any exception during decoding or
 * binding is printed and turned into a VolleyError around the NetworkResponse, which Volley
 * delivers to the error listener.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.protocol.YouGetRequest;

/**
 * 生活服务列表模型类
 */
public class GetAuditeServiceRequest extends YouGetRequest<ConvenientBean> {

    public GetAuditeServiceRequest(String url, String Params, Response.Listener<ConvenientBean> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<ConvenientBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // The log call comes before any parsing, so the body still reaches the log when the
            // later steps throw.
            LogUtils.e("service:"+str);
            String obj = JSON.parseObject(str).toJSONString();
            ConvenientBean convenientBean = JSON.parseObject(obj, ConvenientBean.class);
            return Response.success(convenientBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
