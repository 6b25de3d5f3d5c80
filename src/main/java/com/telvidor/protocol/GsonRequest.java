package com.telvidor.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.telvidor.tool.Constants;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request that binds the response body to an instance of mClass with Gson. The class token
 * is needed because T is erased at runtime.
 */
public class GsonRequest<T> extends Request<T> {
    private Gson mGson;
    private Class<T> mClass;
    private Response.Listener<T> mListener;
    Map mMap;

    /**
     * Make a request to Constants.url + action and return a parsed object from JSON.
     *  @param method GET или POST
     * @param map       request parameters
     * @param action action запроса
     * @param clazz     Relevant class object, for Gson's reflection
     * @param listener  Listener receiving a data object or an error message
     */
    public GsonRequest(int method, Map map, String action, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener eListener) {
        // The URL is Constants.url with action appended, so action holds only the path part.
        super(method, Constants.url + action, eListener);

        // Sets a 20 s first timeout and one retry. With multiplier 1.0, Volley doubles the
        // timeout, so the retry waits 40 s.
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));

        this.mGson = new Gson();
        this.mListener = listener;
        this.mClass = clazz;
        this.mMap = map;
    }

    public GsonRequest(int method, String action, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener eListener) {
        super(method, Constants.url + action, eListener);
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));

        this.mGson = new Gson();
        this.mListener = listener;
        this.mClass = clazz;
    }

    /**
     * Make a GET request and return a parsed object from JSON.
     *  @param url      URL of the request to make
     * @param clazz    Relevant class object, for Gson's reflection
     * @param listener Listener receiving a data object or an error message
     */
    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener eListener) {
        super(Method.GET, url, eListener);
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        this.mGson = new Gson();
        this.mListener = listener;
        this.mClass = clazz;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads this only when it builds a POST or PUT body. mMap stays null for the last
        // two constructors, so no form body is sent.
        return mMap;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from Content-Type. Volley's parser falls back to ISO-8859-1 when
            // none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));


            // Only charset failures become a ParseError here. A JsonSyntaxException from Gson is
            // not caught in this method.
            return Response.success(
                    mGson.fromJson(json, mClass),
                    HttpHeaderParser.parseCacheHeaders(response)
            );
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {

        mListener.onResponse(response);
    }


}
