package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;

/**
 * Toasts on the application context; callable from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast singleToast;

    /**
     * Replaces the toast on screen, so quick repeats do not queue up.
     */
    public static void showSingleToast(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (singleToast != null) {
                    singleToast.cancel();
                }
                singleToast = Toast.makeText(MyApplication.getContext(), String.valueOf(msg), Toast.LENGTH_SHORT);
                singleToast.show();
            }
        });
    }

    public static void showToast(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
