/*
 * Posts requestData and turns the reply into ArticleListInfos by parsing it as a JSON object and
 * then binding that object through fastjson.
 */
package com.telvidor.protocol.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ArticleListInfos;
import com.telvidor.protocol.YouPostRequest;

public class ArticleListRequest extends YouPostRequest<ArticleListInfos> {

    /**
     * Context and URL given to the constructor are kept on the instance; the URL also goes to the
     * superclass.
     */
    private Context ctx;
    private String url;

    public ArticleListRequest(Context ctx, String url, String requestData, Response.Listener<ArticleListInfos> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
        this.url = url;
        this.ctx = ctx;
    }

    @Override
    protected Response<ArticleListInfos> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            JSONObject jsonObject = JSON.parseObject(requestString);
            // The JSONObject round trip means only text that parses as a single JSON object
            // reaches the bean binding.
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, ArticleListInfos.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every exception path falls through to here after printing its trace.
        return Response.error(new VolleyError(response));
    }
}
