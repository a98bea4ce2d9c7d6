// Stand-in for the Tencent X5 web view (TBS): browser-UI callbacks, as android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
