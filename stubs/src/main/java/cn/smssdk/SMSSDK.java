// Stand-in for SMSSDK (MobTech): no SMS service; a code request is answered with an error, and nothing is ever verified.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    /**
     * Reports failure on the main thread; the Throwable's message is JSON with a "detail" text.
     */
    public static void getVerificationCode(String country, String phone) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<EventHandler>(handlers);
        }
        final Throwable error = new Throwable("{\"status\":0,\"detail\":\"短信验证服务不可用\"}");
        // Handlers run on the main thread here, unlike SMSSDK, which calls afterEvent on a worker
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : targets) {
                    h.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
                }
            }
        });
    }
}
