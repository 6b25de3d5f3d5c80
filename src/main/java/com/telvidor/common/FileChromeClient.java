package com.telvidor.common;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands a page's file input to openFileChooser, the one place the screens
 * override, on every Android version (newer ones call onShowFileChooser). Progress, title and
 * icon go on to the client it wraps.
 */
public class FileChromeClient extends WebChromeClient {

    private final WebChromeClient mClient;

    public FileChromeClient(WebChromeClient client) {
        mClient = client;
    }

    /** Called for a file input; without an override no file is chosen. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        String acceptType = types != null && types.length > 0 ? types[0] : "";
        String capture = fileChooserParams != null && fileChooserParams.isCaptureEnabled() ? "camera" : "";
        openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
            }
        }, acceptType, capture);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mClient.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mClient.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        mClient.onReceivedIcon(view, icon);
    }
}
