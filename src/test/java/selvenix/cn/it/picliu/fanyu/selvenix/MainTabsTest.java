/*
 * Walks the whole start path in one test. The logo screen leads to the guide, the guide's button
 * to login, and the login to MainActivity, whose launch binds PlayService. The test then checks
 * that the pager holds five tabs and opens on index 1, and that every tab can be shown. It also
 * checks that the server saw the banner, store menu, shelf and user-info requests, and that the
 * user's nickname from the server appears on screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.Guide2Activity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LogoActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five tabs of the main screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    private final AppDriver driver = new AppDriver();

    @Test
    public void fromTheLauncherThroughGuideAndLoginToFiveTabsThatShowWhatTheServerSends() {
        driver.launch(LogoActivity.class);
        Activity guide = driver.follow(10);
        assertEquals(Guide2Activity.class, guide.getClass());
        ((ViewPager) ((ViewGroup) guide.findViewById(R.id.y_banner)).getChildAt(0)).setCurrentItem(2);
        guide.findViewById(R.id.btn_go).performClick();
        Activity login = driver.launch(driver.nextStarted());
        ((TextView) login.findViewById(R.id.et_login_username)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.fl_feedback_upload_login).performClick();
        Intent main = driver.waitForStart(MainActivity.class, 10);
        assertNotNull(main);
        Activity tabs = driver.launch(main);
        // the service is bound a second later, from the app's pool thread
        assertTrue(driver.waitFor(() -> BaseAppHelper.get().getPlayService() != null, 10000));

        // The started-service record is read only after the bind wait, so the PlayService start
        // has been recorded by then.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayService.class.getName(), service.getComponent().getClassName());

        ViewPager pager = (ViewPager) tabs.findViewById(R.id.main_viewpage);
        assertEquals(5, pager.getAdapter().getCount());
        // The main screen opens on index 1, not 0. The loop then visits every index so that each
        // tab loads.
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < 5; i++) {
            driver.showTab(tabs, i);
            assertEquals(i, pager.getCurrentItem());
        }
        // Waiting for getuserinfo also lets its reply arrive before the nickname check at the end.
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("getuserinfo"), 10000));
        List<String> calls = SERVER.stub.calls();
        for (String action : new String[]{"getadvertbanner", "getbookstoremenu", "getshelflist", "getuserinfo"}) {
            assertTrue(action + " in " + calls, calls.contains(action));
        }
        // User 1 is the id this mobile is stored under, as LoginTest asserts, so that user's
        // nickname must appear on the tabs.
        String nick = SERVER.stub.user(1).get("NickName").getAsString();
        assertTrue(AppDriver.texts(tabs.getWindow().getDecorView()).toString(),
                AppDriver.texts(tabs.getWindow().getDecorView()).contains(nick));
    }
}
