// Stand-in for the xUtils library's HttpRequest: only the HttpMethod names that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
