/*
 * Initialises the app-wide utilities, the request platform, the HTTP client, the local database,
 * the share SDK and the upload service in onCreate. It also keeps the instance and the application
 * context in static fields for code that has no Context. The like, favourite and follow actions
 * each read the current state from the bean and send the opposite to DiscoverManager. Through the
 * shared Callback, they update the bean and views only when the server answers status 1.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.media.WantuService;
import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

import cn.sharesdk.framework.ShareSDK;
import cn.ycbjie.ycthreadpoollib.PoolThread;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseConfig;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.common.AppManager;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.HttpConstant;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.http.SyPlatform;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * Sets up the libraries and the request platform, and offers the like / favourite / follow
 * actions of the works screens. Those actions use no state of this object: some adapters call
 * them on a plain new MyApplication().
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static Context context;
    /**
     * Image upload service (avatar, invitation poster).
     */
    public static WantuService wantuService;
    private PoolThread executor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library calls below, so getInstance and getContext already return values
        // while those calls run.
        instance = this;
        context = getApplicationContext();
        com.crm.rhutils.utils.Utils.init(this);
        SyPlatform.Init(this, "SIGN_KEY_PLACEHOLDER", HttpConstant.URL, "api.app.example");
        OkGo.getInstance().init(this);
        LitePal.initialize(this);
        ShareSDK.initSDK(this);
        wantuService = WantuService.getInstance();
        wantuService.asyncInit(this);
        BaseConfig.INSTANCE.initConfig();
        // From here on AppManager receives every activity lifecycle event.
        registerActivityLifecycleCallbacks(AppManager.getInstance());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Pool for background work of the screens.
     */
    public synchronized PoolThread getExecutor() {
        // Created on first use and then reused; synchronized so two threads calling at once still
        // get one pool.
        if (executor == null) {
            executor = new PoolThread(3);
        }
        return executor;
    }

    /**
     * Likes the work, or takes the like back; on success the bean, icon and count follow.
     */
    public void likeWork(final DiscoverRes.InfoBean info, int workid, final ImageView icon, final TextView count) {
        // A current value of 0 means not liked, so the request likes the work; any other value
        // unlikes it. E.g. with isSupport 0 and 5 likes it sends 1, then the bean becomes 1 with 6
        // likes and the icon shows like.
        final boolean like = info.getIsSupport() == 0;
        DiscoverManager.thumbsup(workid, like ? 1 : 0, new Callback() {
            @Override
            void done() {
                info.setIsSupport(like ? 1 : 0);
                // The count is changed locally from the bean's own number, not read from the
                // response; a failed request leaves the bean and views unchanged.
                info.setThumbsupNum(info.getThumbsupNum() + (like ? 1 : -1));
                icon.setImageResource(like ? R.drawable.like : R.drawable.dislike);
                count.setText(info.getThumbsupNum() + "");
            }
        });
    }

    /**
     * Adds the work to the favourites, or removes it; on success the bean, icon and count follow.
     */
    public void favoriteWork(final DiscoverRes.InfoBean info, int workid, final ImageView icon, final TextView count) {
        // Same toggle as likeWork: isFavorite 0 adds the work (sends 1) and raises the count; any
        // other value removes it (sends 0) and lowers the count.
        final boolean add = info.getIsFavorite() == 0;
        DiscoverManager.addfavorite(workid, add ? 1 : 0, new Callback() {
            @Override
            void done() {
                info.setIsFavorite(add ? 1 : 0);
                info.setFavoriteCount(info.getFavoriteCount() + (add ? 1 : -1));
                icon.setImageResource(add ? R.drawable.collect : R.drawable.discollect);
                count.setText(info.getFavoriteCount() + "");
            }
        });
    }

    /**
     * Follows the work's author, or unfollows; on success the bean and icon follow.
     */
    public void focususer(final DiscoverRes.InfoBean info, int userId, final ImageView icon) {
        // Following has no counter; only the flag and icon change after success.
        final boolean follow = info.getIsFocus() == 0;
        DiscoverManager.focususer(userId, follow ? 1 : 0, new Callback() {
            @Override
            void done() {
                info.setIsFocus(follow ? 1 : 0);
                icon.setImageResource(follow ? R.drawable.followed : R.drawable.attention);
            }
        });
    }

    /**
     * Status 1 is success; anything else shows the server's message.
     */
    private abstract static class Callback implements IHttpCallBack<BaseRes> {
        /**
         * Runs only for status 1, so the caller's updates happen after the server confirms.
         */
        abstract void done();

        @Override
        public void onSuccess(BaseRes res) {
            if (res == null) {
                // A null response is reported as a network failure.
                ToastUtils.showSingleToast("网络连接失败，错误代码-1");
            } else if (res.getStatus() == 1) {
                done();
            } else {
                ToastUtils.showSingleToast(res.getStatus_msg());
            }
        }

        @Override
        public void onError(Throwable ex) {
            ToastUtils.showSingleToast("网络错误");
        }
    }
}
