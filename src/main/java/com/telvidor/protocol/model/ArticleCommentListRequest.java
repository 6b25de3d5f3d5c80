/*
 * Posts requestData and delivers the reply as NewCommentListInfos, binding the JSON object in the
 * body by property name with fastjson.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewCommentListInfos;
import com.telvidor.protocol.YouPostRequest;

public class ArticleCommentListRequest extends YouPostRequest<NewCommentListInfos> {

    public ArticleCommentListRequest(String url, String requestData, Response.Listener<NewCommentListInfos> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<NewCommentListInfos> parseNetworkResponse(NetworkResponse response) {

        try {

            // new String(byte[]) uses the platform default charset, not one read from the
            // Content-Type header.
            String requestString = new String(response.data);
            JSONObject jsonObject = JSON.parseObject(requestString);
            String jsonStr = jsonObject.toJSONString();

            // The second parse binds the re-serialized text to NewCommentListInfos; keys with no
            // matching property are skipped by fastjson's default settings.
            return Response
                    .success(JSON.parseObject(jsonStr, NewCommentListInfos.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
