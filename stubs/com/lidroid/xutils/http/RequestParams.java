// Stand-in for the xUtils library's RequestParams: the request body that HttpUtils.send writes
// (a StringEntity of JSON, a MultipartEntity of files and fields, or any other HttpEntity).
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

public class RequestParams {

    private HttpEntity bodyEntity;

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
