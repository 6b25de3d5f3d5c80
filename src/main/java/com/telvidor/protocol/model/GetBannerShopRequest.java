/*
 * Binds the reply to a POST request to BannerShopInfos. The body becomes a JSON object, is
 * serialized back to text, and is then mapped onto the bean. The result goes to the listener with
 * cache metadata from the headers. Any thrown exception becomes a VolleyError that holds the raw
 * response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BannerShopInfos;
import com.telvidor.protocol.YouPostRequest;

public class GetBannerShopRequest extends YouPostRequest<BannerShopInfos> {

    public GetBannerShopRequest(String url, String Params, Response.Listener<BannerShopInfos> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<BannerShopInfos> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            String obj = JSON.parseObject(str).toJSONString();
            BannerShopInfos bannerShopInfos = JSON.parseObject(obj, BannerShopInfos.class);
            return Response.success(bannerShopInfos, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // The VolleyError keeps the NetworkResponse, so the error listener can still read the
            // status code and body of the failed reply.
            return Response.error(new VolleyError(response));
        }
    }
}
