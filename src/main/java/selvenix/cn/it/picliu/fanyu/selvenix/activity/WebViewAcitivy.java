package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;

/**
 * Shows the page given as extra "url" in a WebView under a title: "webtitle" when given,
 * otherwise the page's own title. Back goes back in the page history, then closes.
 */
public class WebViewAcitivy extends BaseActivity {
    private WebView webView;
    private TextView titleView;
    private String webTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void iniData() {
        webView = (WebView) findViewById(R.id.web_page);
        titleView = (TextView) findViewById(R.id.tv_web_page_title);
        webTitle = getIntent().getStringExtra("webtitle");
        titleView.setText(webTitle);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (TextUtils.isEmpty(webTitle)) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
