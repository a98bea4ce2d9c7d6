package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yinglan.alphatabs.AlphaTabView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.LauncherActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as the system would: starts the activities the app starts, lets its
 * threads, requests and timers run, and reads what is on screen.
 */
public class AppDriver {

    private ActivityController<? extends Activity> current;

    public AppDriver() {
        // as in a new process: the app's statics outlive a test here, so no play service of an earlier test stays registered
        BaseAppHelper.get().setPlayService(null);
        // as the system does: a bind to the play service reaches the running service
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(null));
    }

    public Activity launch(Class<? extends Activity> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current.get();
    }

    public Activity current() {
        return current.get();
    }

    /** Leaves the current screen as the back key does: it is paused, stopped and destroyed. */
    public void leave() {
        current.pause().stop().destroy();
    }

    /** Lets background replies arrive and the main looper run, for about the given real time. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the condition holds, for at most the given real time; tells whether it held. */
    public boolean waitFor(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(50);
        }
        return true;
    }

    /** Like waitFor for up to ten seconds, moving the app's clock on a second at a time (for the refreshes lists start later). */
    public boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 10; i++) {
            if (waitFor(condition, 1000)) {
                return true;
            }
            passTime(1);
        }
        return false;
    }

    /** Moves the app's clock on, a second at a time, so that its timers fire. */
    public void passTime(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle(50);
        }
    }

    /** The next activity the app started, or null. */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Follows the app from screen to screen: each started activity is created, until none starts
     * within the wait (timers are moved on meanwhile). Returns the activity it rests on.
     */
    public Activity follow(int maxSeconds) {
        for (int i = 0; i < maxSeconds * 4; i++) {
            settle(200);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null) {
                launch(next);
                i = 0;
            } else if (i % 4 == 3) {
                passTime(1);
            }
        }
        return current();
    }

    /** Waits (in real time, moving the clock on) until a started activity of the class shows up. */
    public Intent waitForStart(Class<? extends Activity> cls, int maxSeconds) {
        for (int i = 0; i < maxSeconds * 4; i++) {
            settle(200);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
            if (i % 4 == 3) {
                passTime(1);
            }
        }
        return null;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The views under v with the id, added to out. */
    public static List<View> collect(View v, int id, List<View> out) {
        if (v.getId() == id && !out.contains(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    /** A finger drags the view by dy pixels from its middle and lets go: a pull down (dy > 0) or up. */
    public static void drag(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Logs in through LoginActivity's form and waits until it moves on; returns the main screen's Intent. */
    public Intent login(String mobile, String pwd) {
        final Activity login = launch(selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_login_username)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(pwd);
        login.findViewById(R.id.fl_feedback_upload_login).performClick();
        if (!waitFor(login::isFinishing, 10000)) {
            throw new AssertionError("login of " + mobile + " did not go on");
        }
        return waitForStart(selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity.class, 10);
    }

    /** A @ClassRule that starts the server stand-in as the app's proxy before the class and stops it after. */
    public static class Server extends org.junit.rules.ExternalResource {
        public stubserver.StubServer stub;

        @Override
        protected void before() {
            stub = stubserver.StubServer.startAsProxy();
        }

        @Override
        protected void after() {
            stub.stop();
        }

        /** The stand-in's record with these field values, or null. */
        public com.google.gson.JsonObject find(String table, Object... kv) {
            for (com.google.gson.JsonObject r : stub.records(table)) {
                boolean match = true;
                for (int i = 0; i < kv.length; i += 2) {
                    match &= r.has((String) kv[i]) && r.get((String) kv[i]).getAsString().equals(String.valueOf(kv[i + 1]));
                }
                if (match) {
                    return r;
                }
            }
            return null;
        }

        public boolean has(String table, Object... kv) {
            return find(table, kv) != null;
        }

        /** How many times the app has sent the action. */
        public int calls(String action) {
            return java.util.Collections.frequency(stub.calls(), action);
        }

        /** The bytes the stand-in serves at the address (an uploaded file's, say). */
        public byte[] served(String url) throws java.io.IOException {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        }
    }

    /** Waits for the app to start a screen of the class and opens it. */
    public Activity open(Class<? extends Activity> cls) {
        Intent next = waitForStart(cls, 10);
        assertNotNull(cls.getSimpleName() + " started", next);
        return launch(next);
    }

    /** From the older launcher (activity.LauncherActivity) to its four tabs, on the given tab. */
    public Activity startOlder(int tab) {
        launch(LauncherActivity.class);
        Intent main = waitForStart(MainActivity.class, 10);
        assertNotNull(main);
        Activity tabs = launch(main);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(tab);
        settle(500);
        return tabs;
    }

    /** Waits until the latest toast says the text; tells whether it does. */
    public boolean toastSays(String text) {
        return waitFor(() -> text.equals(toast()), 10000);
    }

    /** The text of the latest toast, plain or with a view of its own (null if none). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join("", texts(toast.getView()));
    }

    /** Taps the view and opens the screen of the class that the app starts for it. */
    public Activity open(View view, Class<? extends Activity> cls) {
        view.performClick();
        return open(cls);
    }

    /** Waits for the view with the id to show, taps it and opens the screen of the class that the app starts. */
    public Activity open(Activity from, int id, Class<? extends Activity> cls) {
        assertTrue(until(() -> from.findViewById(id) != null && from.findViewById(id).isShown()));
        return open(from.findViewById(id), cls);
    }

    /** Lets the app run, its clock too (lists lay out their rows on a frame), until the text shows under the view; tells whether it does. */
    public boolean shows(View root, String text) {
        for (int i = 0; i < 40; i++) {
            if (waitFor(() -> shown(root, text) != null, 250)) {
                return true;
            }
            passTime(1);
        }
        return false;
    }

    /** The first view under the root (the root included) that passes the test, or null. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible TextView showing the text under the view, or null. */
    public static TextView shown(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)
                && visibleUnder(root, v));
    }

    private static boolean visibleUnder(View root, View v) {
        for (; v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return root.getVisibility() == View.VISIBLE;
    }

    /** Taps the view showing the text under the root, or the row or button around it that takes taps. */
    public static void tap(View root, String text) {
        View v = shown(root, text);
        assertNotNull(text + " shown", v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The row of a list (a child of a RecyclerView) that shows the text under the root. */
    public static View row(View root, String text) {
        View v = shown(root, text);
        assertNotNull(text + " shown", v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The popup window the app showed last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The window shown last, e.g. a popup. */
    public static View topWindow() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /** Shows the tab of the main screen (0 home, 1 mall, 2 create, 3 shelf, 4 me) by tapping its button in the tab bar. */
    public Activity showTab(Activity tabs, int index) {
        ViewGroup indicator = (ViewGroup) tabs.findViewById(R.id.alphaIndicator);
        List<View> bar = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i) instanceof AlphaTabView) {
                bar.add(indicator.getChildAt(i));
            }
        }
        bar.get(index).performClick();
        settle(300);
        return tabs;
    }

    /** For calls whose answer only the server's state shows. */
    public static final IHttpCallBack<BaseRes> IGNORED = new IHttpCallBack<BaseRes>() {
        @Override
        public void onSuccess(BaseRes res) {
        }

        @Override
        public void onError(Throwable ex) {
        }
    };
}
