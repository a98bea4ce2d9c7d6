/*
 * Shows a page in a WebView with JavaScript and DOM storage turned on, and keeps the title bar
 * filled. iniData binds the views, sets the fixed title if one was given and hooks page-finished
 * to show the page title otherwise. Only then does it load the "url" extra. webTitle is shared
 * between iniData and that callback, and onKeyDown and onDestroy both rely on iniData having
 * assigned web_page.
 */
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
    private WebView web_page;
    private TextView tv_web_page_title;
    /**
     * The "webtitle" extra; null or empty means the loaded page's own title is shown.
     */
    private String webTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void iniData() {
        web_page = (WebView) findViewById(R.id.web_page);
        tv_web_page_title = (TextView) findViewById(R.id.tv_web_page_title);
        webTitle = getIntent().getStringExtra("webtitle");
        tv_web_page_title.setText(webTitle);
        web_page.getSettings().setJavaScriptEnabled(true);
        web_page.getSettings().setDomStorageEnabled(true);
        web_page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked after every finished page, so without a fixed title the bar follows each
                // page the user navigates to.
                if (TextUtils.isEmpty(webTitle)) {
                    tv_web_page_title.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With a missing or empty url nothing is loaded and the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            web_page.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is used up while the WebView has history; only when it has none does the default
        // handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_page.canGoBack()) {
            web_page.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down.
        web_page.destroy();
        super.onDestroy();
    }
}
