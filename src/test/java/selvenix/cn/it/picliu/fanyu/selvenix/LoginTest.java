/*
 * Drives LoginActivity through its own fields and button, using a private helper that waits until
 * the screen finishes or a toast appears. The tests then check the intent that was started, the
 * islogin and userid values SPUtils keeps, and the Token preference. The last test sets islogin
 * before launch to show that the screen forwards to the tabs with no typing at all.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login against the users the server stand-in has registered. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    private final AppDriver driver = new AppDriver();

    private Activity login(String account, String pwd) {
        final Activity login = driver.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(pwd);
        // The reset keeps the wait below from ending on a toast left by an earlier attempt in the
        // same test.
        ShadowToast.reset();
        login.findViewById(R.id.fl_feedback_upload_login).performClick();
        // until the app moves on or tells why not
        driver.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null, 10000);
        return login;
    }

    @Test
    public void registeredUserLogsInAndReachesTheTabs() {
        Activity login = login("13800000000", "123456");
        Intent next = driver.nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(true, SPUtils.get(login, "islogin", false));
        // The value is cast through Number, so the check holds for whatever numeric type SPUtils
        // gives back.
        assertEquals(1, ((Number) SPUtils.get(login, "userid", 0)).intValue());
        String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Token", "");
        assertFalse(token.isEmpty());
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysWithAMessage() {
        Activity login = login("13800000000", "wrong");
        // No recorded start means the failed login did not move on to the main screen.
        assertNull(driver.nextStarted());
        assertFalse(login.isFinishing());
        assertFalse((Boolean) SPUtils.get(login, "islogin", false));
        String message = ShadowToast.getTextOfLatestToast();
        assertNotNull(message);
        assertFalse(message.isEmpty());

        // A password of one space gets the same message as an empty one, so the check ignores
        // blanks.
        login("13800000000", " ");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Each call launches a fresh LoginActivity. An empty account with the right password is
        // refused, and none of the three attempts starts anything.
        login("", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(driver.nextStarted());
    }

    @Test
    public void loggedInUserIsForwardedAtOnce() {
        // Setting the flag before launch is what makes LoginActivity forward during its own
        // start-up, with no field touched.
        SPUtils.put(RuntimeEnvironment.getApplication(), "islogin", true);
        Activity login = driver.launch(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), driver.nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
