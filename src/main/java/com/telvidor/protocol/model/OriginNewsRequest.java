/*
 * Reads a GET response as a NewsListInfo: the body text is parsed into a JSONObject, serialized
 * again, and that string is bound to the bean. Any exception turns into a Volley error response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.protocol.YouGetRequest;

/**
 *     新闻get请求
 *
 *
 */

public class OriginNewsRequest extends YouGetRequest<NewsListInfo>{

    public OriginNewsRequest(String url, String tag,
                       Response.Listener<NewsListInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<NewsListInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            // new String(byte[]) uses the device default charset, so the charset the server
            // declares plays no part here.
            String jsonString = new String(response.data);
            //把JSON文本parse为JSONObject
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonString);
            String dataString = jsonObject.toJSONString();
            NewsListInfo userInfo = JSON.parseObject(dataString, NewsListInfo.class);

            // parseCacheHeaders reads the response headers, so the server controls the cache
            // lifetime of this result.
            return Response.success(userInfo,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Response.error(new VolleyError(response));
    }
}
