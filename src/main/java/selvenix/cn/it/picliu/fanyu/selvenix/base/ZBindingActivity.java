/*
 * Base activity for screens built on data binding. onCreate inflates the subclass layout into the
 * binding, applies the navigation-bar workaround and the status-bar styling, then calls the
 * subclass hooks initComp, initData and initListener in that order. Static binding adapters let
 * layout XML load images through Glide by attribute name, each with its own placeholder and shape.
 * Protected helpers build and place EasyPopup windows, reach the shared PlayService held by
 * BaseAppHelper, and start the quit timer.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crm.rhutils.utils.AndroidWorkaroundUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SizeUtils;
import com.crm.rhutils.utils.ToastUtils;
import com.crm.rhutils.utils.Utils;
import com.crm.rhutils.view.easyPop.EasyPopup;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.common.AppManager;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.QuitTimer;

/**
 *   描述：使用ViewDataBinding的基础Activity基类
 */

public abstract class ZBindingActivity extends ZBaseActivity {
    /**
     * Used to inflate the Data layout and assign the binding to the content view.
     */
    protected ViewDataBinding binder;
    private static final String TAG = "ZBindingActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLayoutId comes from the subclass, and binder is assigned here before any hook runs,
        // so initComp and the later hooks can already use it.
        binder = DataBindingUtil.setContentView(this, getLayoutId());
        // The workaround is applied only on devices that report a navigation bar. It must come
        // after setContentView, because the content view has to exist before it can be passed in.
        if (AndroidWorkaroundUtils.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaroundUtils.assistActivity(findViewById(android.R.id.content));
        }

        setStatusBar();
        setStatusBarFontColor();//设置状态栏字体颜色

        // The hooks run in a fixed order: components first, then data, then listeners, so data
        // setup can rely on components that are already prepared.
        initComp();
        initData();
        initListener();
    }

    /**
     * Binds the imageUrl attribute. The image is cropped to a circle by CropCircleTransformation,
     * which is built with the application context, and default_avatar shows while the image loads
     * and when the load fails.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.default_avatar)//uri加载出错、或者加载中  的图片
                .error(R.drawable.default_avatar)
                .bitmapTransform(new CropCircleTransformation(Utils.getApp()))//圆形图片
                .into(imageView);
    }

    /**
     * Binds imageBanUrl. The raw string is turned into a Uri by the project's Utils.getImageUrl
     * before loading, and both forms are logged so that a wrong address can be traced.
     * DiskCacheStrategy.ALL caches both the source and the resized result.
     */
    @BindingAdapter("imageBanUrl")
    public static void loadBanImage(ImageView imageView, String url) {
        LogUtils.d(TAG, "loadBanImage:--url--- " + url);
        Uri imageUrl = selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils.getImageUrl(url);
        LogUtils.d(TAG, "loadBanImage:--imageUrl--- " + imageUrl);
        Glide.with(imageView.getContext()).load(imageUrl)
                .placeholder(R.drawable.placeholder_banner)//uri加载出错、或者加载中  的图片
                .error(R.drawable.placeholder_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//开启磁盘缓存
                .into(imageView);
    }


    @BindingAdapter("roundImageUrl")
    public static void loadRoundImage(ImageView imageView, String url) {
        // For a null or empty url, a fixed default address is loaded instead, so an empty value
        // still starts a network load rather than going straight to the error drawable.
        String imageUrl = TextUtils.isEmpty(url) ?
                "http://images.example/upload/image/201712/27/201712279275919839" :
                url;

        Glide.with(imageView.getContext()).load(imageUrl)
                .placeholder(R.drawable.loading_h)//uri加载出错、或者加载中  的图片
                .error(R.drawable.loading_h)
                .into(imageView);
    }

    /**
     * Binds photoUrl as a plain load, with loading_img as both placeholder and error image, no
     * transformation and default caching.
     */
    @BindingAdapter("photoUrl")
    public static void loadImage_(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.loading_img)//uri加载出错、或者加载中  的图片
                .error(R.drawable.loading_img)
                .into(imageView);
    }

    /**
     * 判断当前线程是否为主线程
     *
     * @return boolean
     */
    public static boolean isOnMainThread() {
        // myLooper returns null on a thread that has no Looper, so such a thread counts as off the
        // main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Binds circleUrl. The image is loaded as a Bitmap and center-cropped, then the custom target
     * wraps it in a circular RoundedBitmapDrawable, so the circle is drawn by the drawable and not
     * by a Glide transformation.
     */
    @BindingAdapter("circleUrl")
    public static void setRoundImage(final ImageView view, String url) {
        try {
            // Glide requires into to be called on the main thread, so off it the method returns
            // and nothing is loaded.
            if (!isOnMainThread()) return;
            Glide.with(view.getContext()).load(url).asBitmap()
                    .placeholder(R.drawable.default_avatar)//uri加载出错、或者加载中  的图片
                    .error(R.drawable.default_avatar)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // setResource receives the decoded bitmap. setCircular(true) sets the
                            // corner radius to half the smaller side, which turns the square crop
                            // into a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 基本的 EasyPopup ，在需要的地方直接调用就可以了
     */
    protected EasyPopup getBasicEasyPop(int layoutId) {
        // Builds a popup from a layout resource with the QQPopAnim animation, and a touch outside
        // dismisses it. Unlike the View overload, it does not dim the background.
        return new EasyPopup(this)
                .setContentView(layoutId)
                .setAnimationStyle(R.style.QQPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .createPopup();
    }

    /**
     * Works the same as the layout overload but takes an already inflated view, and it dims the
     * window behind the popup while it is shown.
     */
    protected EasyPopup getBasicEasyPop(View contentView) {
        return new EasyPopup(this)
                .setContentView(contentView)
                .setAnimationStyle(R.style.QQPopAnim)
                //允许背景变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.4F)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .createPopup();
    }

    /**
     * Shows the popup under the anchor with the right edges aligned. Both offsets are dp2px(0), so
     * the popup is not shifted.
     */
    protected void showAlinRightBasicEasyPop(View basicView, EasyPopup mEasyPopup) {

        //指定show的位置
        mEasyPopup.showAtAnchorView(basicView, EasyPopup.BELOW,
                EasyPopup.ALIGN_RIGHT, SizeUtils.dp2px(0), SizeUtils.dp2px(0));
    }

    /**
     * Left-aligned variant with a margin of zero.
     */
    protected void showAlinLeftBasicEasyPop(View basicView, EasyPopup mEasyPopup) {
        showAlinLeftBasicEasyPop(basicView, mEasyPopup, 0);
    }

    /**
     * The single margin, given in dp, is converted to pixels and used for both the horizontal and
     * the vertical offset. For example, margin 8 shifts the popup by dp2px(8) on both axes.
     */
    protected void showAlinLeftBasicEasyPop(View basicView, EasyPopup mEasyPopup, int margin) {
        //指定show的位置
        mEasyPopup.showAtAnchorView(basicView, EasyPopup.BELOW,
                EasyPopup.ALIGN_LEFT, SizeUtils.dp2px(margin), SizeUtils.dp2px(margin));
    }

    /**
     * Returns the shared service from BaseAppHelper. When the service is absent, a
     * NullPointerException with a message is thrown, so code that may run before the service
     * exists should call checkServiceAlive first.
     */
    public PlayService getPlayService() {
        PlayService service = BaseAppHelper.get().getPlayService();

        if (service == null) {
            throw new NullPointerException("play service is null");
        }

        return service;
    }

    /**
     * When the service is missing, MainActivity is started with is_live_player_service set to
     * true, the activity that AppManager reports as current is finished, and false is returned. A
     * result of true means the service is available.
     */
    protected boolean checkServiceAlive() {
        if (BaseAppHelper.get().getPlayService() == null) {
            LogUtils.d(TAG, "checkServiceAlive: ");
            startActivity(new Intent(this, MainActivity.class).putExtra("is_live_player_service", true));
            AppManager.getInstance().getCurrentActivity().finish();
            return false;
        }
        return true;
    }

    /**
     * The play-event listener is detached before the service quits, so no callback reaches a
     * closing screen. AppManager is then asked to close the app even when no service exists.
     */
    private static void exit(Context context) {
        PlayService service = BaseAppHelper.get().getPlayService();
        if (service != null) {
            service.setOnPlayEventListener(null);
            service.quit();
        }
        AppManager.getInstance().clsoeApp(context);
    }

    /**
     * time counts steps of ten minutes. For example, time 3 gives 3 × 10 × 60 × 1000 = 1,800,000
     * ms and a toast reading 30分钟. A value of zero or less is still passed to start, and the
     * cancel toast is shown. The int product stays in range for time up to 3579.
     */
    protected static void startTimer(Activity activity, int time) {
        QuitTimer.getInstance().start(time * 10 * 60 * 1000);
        if (time > 0) {
            ToastUtils.showShort(activity.getString(R.string.timer_set, String.valueOf(time * 10) + "分钟"));
        } else {
            ToastUtils.showShort(R.string.timer_cancel);
        }
    }

    /**
     * Takes milliseconds as given and shows no toast.
     */
    protected static void startTimer(Activity activity, long time) {
        QuitTimer.getInstance().start(time);
    }
}
