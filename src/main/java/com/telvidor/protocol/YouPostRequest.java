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
        // The timeout is 2,000,000 ms, about 33 minutes. The one retry doubles it because the
        // multiplier is 1.0.
        super.setRetryPolicy(new DefaultRetryPolicy(2000000, 1, 1.0f));
    }

}
