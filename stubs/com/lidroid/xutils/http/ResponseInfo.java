// Stand-in for the xUtils library's ResponseInfo: the result handed to RequestCallBack.onSuccess
// (the response text for HttpUtils.send, the written file for HttpUtils.download).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
