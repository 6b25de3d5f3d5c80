// Stand-in for the Tencent X5 SDK's SslErrorHandler: the answer to a certificate error, handed on
// to android.webkit's handler by com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();

    void proceed();
}
