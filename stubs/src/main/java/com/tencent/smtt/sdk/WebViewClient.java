// Stand-in for the Tencent X5 web view (TBS): page-loading callbacks, as android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /**
     * false lets the web view load the url itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
