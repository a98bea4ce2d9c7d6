/*
 * Gives every classic screen one fixed start-up order. onCreate stores mContext and, when
 * getLayoutId is non-zero, sets the layout and runs ButterKnife. Next the subclass's own onCreate
 * runs. Then onPostCreate does the status bar, the title bar, iniData and finally inithead. The
 * remaining methods are shared helpers for the loading dialog, the bound PlayService and closing
 * the app.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.common.AppManager;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * Base of the classic screens. A subclass that returns a layout from getLayoutId() gets it set
 * as content view and its @Bind fields bound in onCreate. After the subclass's own onCreate has
 * run (onPostCreate) come the status bar, the shared title bar (title from getActivityTitle()
 * into head_content, its back button lin_comment_head_back closes the screen), iniData() and then
 * inithead(), which reads what iniData set (RankingActivity's head_image, EventDetailActivity's
 * position). Subclasses that return 0 set their own content view.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to the activity itself in onCreate, so subclasses and their listeners can use it once
     * super.onCreate has returned.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getLayoutId is called more than once, so it should return a constant. ButterKnife.bind
        // must come after setContentView because it looks views up in the content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // onPostCreate runs after the subclass's onCreate and onStart, so any views the subclass
        // built are in place.
        super.onPostCreate(savedInstanceState);
        setStatusBar();
        setStatusBarFontColor();
        // Screens that set their own content view skip the shared title bar.
        if (getLayoutId() != 0) {
            initTitleBar();
        }
        // An exception from iniData is only printed and inithead still runs, so inithead must cope
        // with fields iniData never set.
        try {
            iniData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        inithead();
    }

    private void initTitleBar() {
        // An empty title leaves head_content as it is: some screens write it themselves.
        String title = getActivityTitle();
        View head_content = findViewById(R.id.head_content);
        if (!TextUtils.isEmpty(title) && head_content instanceof TextView) {
            ((TextView) head_content).setText(title);
        }
        // Layouts without the back view simply get no listener.
        View lin_comment_head_back = findViewById(R.id.lin_comment_head_back);
        if (lin_comment_head_back != null) {
            lin_comment_head_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the subclass's finish, so overrides such as LockAudioActivity's flag
                    // reset still run.
                    finish();
                }
            });
        }
    }

    /**
     * The content layout, or 0 when the subclass sets its own content view.
     */
    public int getLayoutId() {
        return 0;
    }

    public String getActivityTitle() {
        return null;
    }

    public void inithead() {
    }

    public void iniData() throws Exception {
    }

    /**
     * White status bar.
     */
    public void setStatusBar() {
        // setStatusBarColor exists only from API 21; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Dark status bar icons, for the light bar.
     */
    public void setStatusBarFontColor() {
        // The light-bar flag exists only from API 23. It is ORed in so that UI flags already on
        // the decor view are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Closes the loading dialog opened with Utils.showloading; callable from any thread.
     */
    public void hideProgressDialog() {
        // Dialog work belongs on the UI thread, hence the post.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.closeloading();
            }
        });
    }

    /**
     * The bound play service, or null before MainActivity has bound it.
     */
    public PlayService getPlayService() {
        return BaseAppHelper.get().getPlayService();
    }

    /**
     * Stops playback and finishes every open screen.
     */
    public void exitApp(Activity activity) {
        // The listener is cleared before quit, so no play event reaches a screen that is closing.
        PlayService service = BaseAppHelper.get().getPlayService();
        if (service != null) {
            service.setOnPlayEventListener(null);
            service.quit();
        }
        // With playback stopped, clsoeApp closes the screens.
        AppManager.getInstance().clsoeApp(activity);
    }
}
