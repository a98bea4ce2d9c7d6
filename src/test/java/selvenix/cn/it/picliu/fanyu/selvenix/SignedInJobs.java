package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.ClassRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests that start signed in: the server stand-in, a login through LoginActivity, taps. */
public abstract class SignedInJobs {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    protected final AppDriver driver = new AppDriver();

    /** Logs in through LoginActivity and opens the main screen on the given tab. */
    protected Activity login(String mobile, int tab) {
        return tabs(signIn(mobile), tab);
    }

    /** Logs in through LoginActivity; returns the main screen it starts. */
    protected Intent signIn(String mobile) {
        Intent main = driver.login(mobile, "123456");
        assertNotNull(main);
        return main;
    }

    /** Opens the main screen the login started, on the given tab. */
    protected Activity tabs(Intent main, int tab) {
        Activity tabs = driver.launch(main);
        ((ViewPager) tabs.findViewById(R.id.main_viewpage)).setCurrentItem(tab);
        driver.settle(1500);
        // the permission request the main screen starts
        while (driver.nextStarted() != null) {
        }
        return tabs;
    }

    /** Makes a call of the app's own managers as another registered user, before any login here. */
    protected void as(String mobile, String action, Runnable call) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("Token", SERVER.stub.tokenFor(mobile)).commit();
        int before = Collections.frequency(SERVER.stub.calls(), action);
        call.run();
        driver.waitFor(() -> Collections.frequency(SERVER.stub.calls(), action) > before, 5000);
        driver.settle(100);
    }

    /** Logs in and opens the entry of the Me tab, which must lead to the screen of the class. */
    protected Activity fromMe(String mobile, int entry, Class<? extends Activity> screen) {
        Activity opened = open(login(mobile, 4).findViewById(entry));
        assertEquals(screen, opened.getClass());
        return opened;
    }

    /** Taps the view and opens the screen the app starts for it (null if none). */
    protected Activity open(View view) {
        ShadowToast.reset();
        view.performClick();
        driver.settle(300);
        Intent next = driver.nextStarted();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Activity screen = driver.launch(next);
        driver.settle(2000);
        return screen;
    }

    /** The row view at the adapter position of the first list under the view. */
    protected View row(View root, int position) {
        // a list shows once its rows have come
        assertTrue(driver.until(() -> list(root) != null && list(root).getAdapter().getItemCount() > position));
        RecyclerView list = list(root);
        list.scrollToPosition(position);
        driver.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup window the app showed last. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until the screen shows all the texts, then asserts that it does. */
    protected void sees(Activity screen, String... texts) {
        driver.until(() -> Arrays.stream(texts).allMatch(t -> shown(screen).contains(t)));
        for (String t : texts) {
            assertTrue(shown(screen), shown(screen).contains(t));
        }
    }

    /** The texts on the screen, joined. */
    protected static String shown(Activity screen) {
        return AppDriver.texts(screen.getWindow().getDecorView()).toString();
    }
}
