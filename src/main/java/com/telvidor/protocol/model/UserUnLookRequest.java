/*
 * Sends requestData through YouPostRequest and gives the listener the answer body as UTF-8 text;
 * it does not parse the JSON.
 */
package com.telvidor.protocol.model;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.protocol.YouPostRequest;

/**
 * Posts the JSON body and hands the raw answer text to the listener.
 */
public class UserUnLookRequest extends YouPostRequest<String> {

    public UserUnLookRequest(String url, String requestData, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // A null cache entry means Volley does not cache this answer. The header charset is
            // ignored, and the body is always decoded as UTF-8.
            return Response.success(new String(response.data, "UTF-8"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Response.error(new VolleyError(response));
    }
}
