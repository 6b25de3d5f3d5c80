package com.telvidor.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

/**
 * POST请求
 */
public abstract class YouPostRequest<T> extends JsonRequest<T> {

    public YouPostRequest(String url, String requestData, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, requestData, listener, errorListener);
        // The POST is sent once with no retry, and given a 20 s timeout as YouGetRequest is.
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
    }

}
