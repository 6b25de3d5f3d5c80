/*
 * Binds a POST reply straight onto NewsListInfo after passing the raw body text to a NetString
 * callback registered through setmNetString. The callback must be set before the reply arrives.
 * Without it the call throws NullPointerException, which the catch turns into an error response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.protocol.YouPostRequest;

public class NewArticleListRequest extends YouPostRequest<NewsListInfo> {
    public NewArticleListRequest(String url, String tag, Response.Listener<NewsListInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<NewsListInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str = new String(response.data);

            // This is called on a Volley worker thread rather than the main thread, so the
            // callback runs there too.
            mNetString.sendString(str);
            NewsListInfo newsListInfo = JSON.parseObject(str, NewsListInfo.class);
            return Response.success(newsListInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }

    NetString mNetString;

    public void setmNetString(NetString mNetString){
        this.mNetString= mNetString;
    }
    public interface  NetString{
        void sendString(String str);
    }
}
