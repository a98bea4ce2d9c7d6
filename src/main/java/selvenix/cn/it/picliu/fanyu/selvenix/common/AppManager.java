/*
 * Tracks live activities in creation order through the activity lifecycle callbacks, using only
 * the created and destroyed events. The last list entry is treated as the current activity, and
 * clsoeApp finishes all of them starting from that end.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities. MyApplication registers it as lifecycle callbacks, so every
 * activity is added on create and removed on destroy.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * In creation order. An activity stays listed until its onActivityDestroyed runs, even while
     * it is finishing.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity, newest first.
     */
    public void clsoeApp(Context context) {
        // Loops over a copy because finishing can lead to onActivityDestroyed removing entries
        // from the list being walked.
        List<Activity> copy = new ArrayList<>(activities);
        for (int i = copy.size() - 1; i >= 0; i--) {
            // Activities already finishing are skipped so finish() is not requested twice.
            if (!copy.get(i).isFinishing()) {
                copy.get(i).finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
