/*
 * Turns a POST reply into MessageInfo by decoding the body, parsing it to a JSONObject,
 * re-serializing it and binding the text to the bean. The result is delivered with a cache entry
 * built from the response headers, and any exception becomes an error response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.MessageInfo;
import com.telvidor.protocol.YouPostRequest;

public class MessageRequest extends YouPostRequest<MessageInfo> {

    public MessageRequest(String url, String tag, Response.Listener<MessageInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<MessageInfo> parseNetworkResponse(NetworkResponse response) {
        try {

            String s = new String(response.data);
            // The intermediate object only serves to fail early on bodies that are not JSON
            // objects.
            JSONObject jsonObject2 = JSON.parseObject(s);
            String jsonString2 = jsonObject2.toJSONString();
            MessageInfo messageInfo = JSON.parseObject(jsonString2, MessageInfo.class);

                return Response.success(messageInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
