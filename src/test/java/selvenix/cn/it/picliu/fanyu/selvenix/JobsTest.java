package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;

import static org.junit.Assert.assertTrue;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.toast;

/** What the job tests share: the server stand-in for the class, the driver, a login and taps. */
public abstract class JobsTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    final AppDriver driver = new AppDriver();

    /** Logs the user in through LoginActivity and shows the given tab of the main screen. */
    Activity loginToTab(String mobile, int tab) {
        Activity tabs = driver.launch(driver.login(mobile, "123456"));
        ((ViewPager) tabs.findViewById(R.id.main_viewpage)).setCurrentItem(tab);
        driver.settle(300);
        return tabs;
    }

    /** The mall's book of the day (tab 1, page 0), once its title shows. */
    View bookOfTheDay(Activity tabs) {
        assertTrue(driver.until(() -> tabs.findViewById(R.id.lly_jrbd_title) != null
                && ((TextView) tabs.findViewById(R.id.lly_jrbd_title).findViewById(R.id.tv_title)).getText().length() > 0));
        return tabs.findViewById(R.id.lly_jrbd_title);
    }

    /** Taps the view and opens the screen of the given class that the app starts. */
    Activity tapAndOpen(Activity on, int id, Class<? extends Activity> cls) {
        on.findViewById(id).performClick();
        return driver.open(cls);
    }

    boolean toastSays(String text) {
        return driver.waitFor(() -> text.equals(toast()), 10000);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The visible TextView showing the text under the view, or null. */
    static TextView shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shown(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Lets the app run, its clock too (lists lay out their rows on a frame), until the text shows. */
    boolean showsText(View root, String text) {
        for (int i = 0; i < 40 && shown(root, text) == null; i++) {
            driver.passTime(1);
        }
        return shown(root, text) != null;
    }

    /** Waits for the text under the view and taps the row or button that holds it. */
    void tapText(View root, String text) {
        assertTrue(text + " shown", showsText(root, text));
        View v = shown(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
