package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.util.Log;

/**
 * Logcat shortcuts; the one-argument forms log under a common tag.
 */
public class LogUtils {
    private static final String TAG = "selvenix";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
