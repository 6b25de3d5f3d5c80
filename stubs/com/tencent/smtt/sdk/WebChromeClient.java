// Stand-in for the Tencent X5 SDK's WebChromeClient: the progress callback the app overrides, with the
// X5 WebView type. com.tencent.smtt.sdk.WebView calls it from an android.webkit chrome client.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
