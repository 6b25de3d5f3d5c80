/*
 * Maps a POST response body straight onto an AuditNewsBenn in a single fastjson call. It returns
 * the bean with cache data from the headers, or a VolleyError wrapping the raw response if any
 * step throws.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.AuditNewsBenn;
import com.telvidor.protocol.YouPostRequest;

/**
 * 上传审核
 */
public class ReviewNewsRequest extends YouPostRequest<AuditNewsBenn> {


    public ReviewNewsRequest(String url, String tag,
                             Response.Listener<AuditNewsBenn> listener,
                             Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<AuditNewsBenn> parseNetworkResponse(NetworkResponse response) {

        try {
            String json = new String(response.data);

            // fastjson skips JSON keys that have no matching AuditNewsBenn property rather than
            // failing.
            AuditNewsBenn merDetaiInfo = JSON.parseObject(json, AuditNewsBenn.class);

            return Response.success(merDetaiInfo,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Only the stack trace records the cause; the VolleyError holds just the response.
            e.printStackTrace();
        }
        return Response.error(new VolleyError(response));

    }
}
