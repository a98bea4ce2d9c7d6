package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Sizes from the system display metrics.
 */
public class ScreenUtils {

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    public static int dpToPxInt(float dp) {
        return (int) (dpToPx(dp) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * brightness is 0..100 (the reader's seek bar); it sets this window only.
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
