/*
 * Posts requestData and binds the JSON object in the reply to NewCommentInfos, passing a
 * VolleyError to the error listener when decoding or binding fails.
 */
package com.telvidor.protocol.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewCommentInfos;
import com.telvidor.protocol.YouPostRequest;

public class ArticleCommentRequest extends YouPostRequest<NewCommentInfos> {

    public ArticleCommentRequest(Context ctx, String url, String requestData, Response.Listener<NewCommentInfos> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<NewCommentInfos> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // An empty body or one that is not a JSON object makes this or the following line
            // throw, which skips the success return.
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            // HttpHeaderParser builds the cache entry from headers such as Cache-Control, Expires
            // and ETag.
            return Response
                    .success(JSON.parseObject(jsonStr, NewCommentInfos.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
