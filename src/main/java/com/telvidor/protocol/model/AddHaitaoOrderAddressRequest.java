/*
 * Posts requestData and hands the response body to the listener as a plain String, with no JSON
 * parsing.
 */
package com.telvidor.protocol.model;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.protocol.YouPostRequest;

public class AddHaitaoOrderAddressRequest extends YouPostRequest<String> {

    public AddHaitaoOrderAddressRequest(String url, String requestData, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        try {

            // The body is decoded with the platform default charset, and the null cache entry
            // keeps Volley from caching this response.
            return  Response.success(new String(response.data), null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
