// Stand-in for the Tencent X5 SDK's SslError: the certificate error of a page, read from
// android.net.http.SslError by com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
