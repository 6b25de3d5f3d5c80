/*
 * Binds the body of a POST reply directly to a NewsListInfo bean and returns it with cache data
 * parsed from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.protocol.YouPostRequest;

public class GetRecruitsRequest extends YouPostRequest<NewsListInfo> {

    public GetRecruitsRequest(String url, String params, Response.Listener<NewsListInfo> listener,
                              Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    @Override
    protected Response<NewsListInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoding and binding happen in one step; if the text is not JSON matching the bean,
            // the exception is caught and reported as a VolleyError carrying the raw response.
            NewsListInfo baseBean = JSON.parseObject(new String(response.data), NewsListInfo.class);
            return Response.success(baseBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
