// Stand-in for the Tencent X5 SDK's WebView: the system android.webkit.WebView under the X5 name.
// setWebViewClient(X5 client) installs an android.webkit client that hands each page callback on to
// the X5 client, with the X5 SSL types wrapping the android ones; setWebChromeClient does the same
// for the X5 chrome client's progress callback.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;

/**
 * Always the system android.webkit.WebView, unlike the X5 WebView, a FrameLayout wrapping the X5
 * core or, failing that, a system WebView; setWebViewClient hands on only
 * shouldOverrideUrlLoading, onPageFinished and onReceivedSslError, and setWebChromeClient only
 * onProgressChanged, so other X5 client callbacks never run.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        });
    }

    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            super.setWebViewClient(new android.webkit.WebViewClient());
            return;
        }
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler,
                                           final SslError error) {
                client.onReceivedSslError(WebView.this,
                        new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                            @Override
                            public void cancel() {
                                handler.cancel();
                            }

                            @Override
                            public void proceed() {
                                handler.proceed();
                            }
                        },
                        new com.tencent.smtt.export.external.interfaces.SslError() {
                            @Override
                            public int getPrimaryError() {
                                return error.getPrimaryError();
                            }

                            @Override
                            public String getUrl() {
                                return error.getUrl();
                            }
                        });
            }
        });
    }
}
