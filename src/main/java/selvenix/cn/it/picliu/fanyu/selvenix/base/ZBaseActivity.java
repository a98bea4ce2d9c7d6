/*
 * Gives data-binding screens shared helpers: a context field set in onCreate, status bar styling
 * gated by API level, a connectivity check, soft-keyboard control for the focused view, and a
 * main-thread Handler. The Handler is created lazily, and its pending work is cleared in
 * onDestroy.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Base of the data-binding screens. ZBindingActivity sets the content view and calls
 * initComp / initData / initListener; this class supplies the context, the status bar and small
 * helpers.
 */
public abstract class ZBaseActivity extends AppCompatActivity implements InitBase {
    protected Context mContext;
    /**
     * Created on the first getHandler call and null until then, which onDestroy checks.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public abstract int getLayoutId();

    /**
     * White status bar.
     */
    public void setStatusBar() {
        // setStatusBarColor exists from API 21 on; older devices keep the theme colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Dark status bar icons, for the light bar.
     */
    public void setStatusBarFontColor() {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            // ORs the flag into the current visibility bits so other flags already set on the
            // decor view are kept; the light-bar flag exists from API 23 on.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public boolean netWorIsOk() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network that is not connected all give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the soft keyboard for the focused view, or hides it.
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without an input method service or a focused view there is nothing to show or hide, so
        // the call does nothing.
        if (imm == null || focus == null) {
            return;
        }
        if (isShow) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A handler on the main thread.
     */
    public Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper, so posted work runs on the UI thread whichever thread
            // calls this.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, so delayed work cannot
            // reach the activity after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
