/*
 * Base for GET requests whose subclasses supply parseNetworkResponse; each instance is sent once,
 * with a 20 s socket timeout and no retry.
 */
package com.telvidor.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

/**
 * GET请求
 */
public abstract class YouGetRequest<T> extends JsonRequest<T> {

    public YouGetRequest(String url, String requestData, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, requestData, listener, errorListener);
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
    }

}
