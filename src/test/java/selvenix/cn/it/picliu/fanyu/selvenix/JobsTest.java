/*
 * Base of the job tests: each test class gets one server for all its tests through a class rule,
 * and each test gets a fresh driver. The helpers chain from a login to a screen: signIn, then tabs
 * (or login for both), then open, row, tapText and sees, so a test can reach a screen and check
 * what it shows. Every helper that waits goes through the driver's settle, until or waitFor, so
 * assertions run only after the app has reacted. The as helper writes another user's token into
 * the default preferences, so it must run before any login here, because a login writes its own
 * Token there.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the job tests share: the server stand-in for the class, the driver, a login through LoginActivity, taps. */
public abstract class JobsTest {

    /**
     * A class rule brings the server up once for the whole test class, not once per test.
     */
    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    /**
     * JUnit makes one instance per test method, so each test starts with a new driver.
     */
    protected final AppDriver driver = new AppDriver();

    /** Logs in through LoginActivity and opens the main screen on the given tab. */
    protected Activity login(String mobile, int tab) {
        return tabs(signIn(mobile), tab);
    }

    /** Logs in through LoginActivity; returns the main screen it starts. */
    protected Intent signIn(String mobile) {
        // Every mobile the helpers log in with uses this same password. The assert fails the test
        // at once when the login starts no screen.
        Intent main = driver.login(mobile, "123456");
        assertNotNull(main);
        return main;
    }

    /** Opens the main screen the login started, on the given tab. */
    protected Activity tabs(Intent main, int tab) {
        Activity tabs = driver.launch(main);
        ((ViewPager) tabs.findViewById(R.id.main_viewpage)).setCurrentItem(tab);
        // Showing the tab makes it load; the 1500 ms settle lets its requests answer before
        // callers look for its views.
        driver.settle(1500);
        // the permission request the main screen starts
        while (driver.nextStarted() != null) {
        }
        // By now every recorded start has been drained, so a later nextStarted, in open or in a
        // test, sees only what was started after this point.
        return tabs;
    }

    /** Makes a call of the app's own managers as another registered user, before any login here. */
    protected void as(String mobile, String action, Runnable call) {
        // commit writes synchronously, so the manager call made just below already reads this
        // token.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("Token", SERVER.stub.tokenFor(mobile)).commit();
        // Taking the count before the call lets the wait catch this call's request even when the
        // action ran earlier. For example, 2 calls before means waiting for 3 or more.
        int before = SERVER.calls(action);
        call.run();
        driver.waitFor(() -> SERVER.calls(action) > before, 5000);
        // The short settle lets the response handler run on the main looper after the request is
        // counted.
        driver.settle(100);
    }

    /** Logs in and opens the entry of the Me tab, which must lead to the screen of the class. */
    protected Activity fromMe(String mobile, int entry, Class<? extends Activity> screen) {
        Activity opened = open(login(mobile, 4).findViewById(entry));
        assertEquals(screen, opened.getClass());
        return opened;
    }

    /** The mall's book of the day (tab 1, page 0), once its title shows. */
    View bookOfTheDay(Activity tabs) {
        assertTrue(driver.until(() -> tabs.findViewById(R.id.lly_jrbd_title) != null
                && ((TextView) tabs.findViewById(R.id.lly_jrbd_title).findViewById(R.id.tv_title)).getText().length() > 0));
        return tabs.findViewById(R.id.lly_jrbd_title);
    }

    /** Taps the view and opens the screen the app starts for it (null if none). */
    protected Activity open(View view) {
        // The reset makes any toast a caller checks after the tap come from this tap only.
        ShadowToast.reset();
        view.performClick();
        driver.settle(300);
        Intent next = driver.nextStarted();
        // A tap that starts nothing, or an intent with no component, gives null instead of a
        // launched screen.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Activity screen = driver.launch(next);
        driver.settle(2000);
        return screen;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The visible TextView showing the text under the view, or null. */
    static TextView shown(View v, String text) {
        return AppDriver.shown(v, text);
    }

    /** Waits for the text under the view and taps the row or button that holds it. */
    void tapText(View root, String text) {
        assertTrue(text + " shown", driver.shows(root, text));
        AppDriver.tap(root, text);
    }

    /** The row view at the adapter position of the first list under the view. */
    protected View row(View root, int position) {
        // a list shows once its rows have come
        assertTrue(driver.until(() -> list(root) != null && list(root).getAdapter().getItemCount() > position));
        RecyclerView list = list(root);
        // A RecyclerView binds holders only for positions on screen, so the list is scrolled
        // first; without it, findViewHolderForAdapterPosition gives null for far rows.
        list.scrollToPosition(position);
        driver.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first shown list under the view, or null. */
    protected static RecyclerView list(View view) {
        // The isShown check skips lists on hidden pages or tabs, such as a ViewPager's off-screen
        // page.
        return (RecyclerView) AppDriver.find(view, v -> v instanceof RecyclerView && v.isShown());
    }

    /** Waits until the screen shows all the texts, then asserts that it does. */
    protected void sees(Activity screen, String... texts) {
        // The result of this wait is ignored. The loop below then names each missing text, with
        // the screen's texts as the failure message.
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
