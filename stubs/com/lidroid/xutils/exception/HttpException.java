// Stand-in for the xUtils library's HttpException: the error that RequestCallBack.onFailure receives.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
