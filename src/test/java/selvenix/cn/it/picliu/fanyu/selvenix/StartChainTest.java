/*
 * Walks through the app's start under Robolectric. LogoActivity asks the server for the current
 * version and refreshes the token, then either shows an update dialog or starts LuachActivity.
 * LuachActivity shows an advert with a countdown and hands on to Guide2Activity, or to login once
 * the guide flag is stored. One server serves the whole class, so each test that sets a newer
 * version puts the app's own version back on its last line.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.Guide2Activity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LogoActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LuachActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: update check, advert screen, guide. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * As a ClassRule this server starts once for the whole class and keeps its state between
     * tests, unlike a per-test rule.
     */
    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    private final AppDriver driver = new AppDriver();

    @Test
    public void sameVersionGoesOnThroughTheAdvertToTheGuide() {
        // With the server at the app's own version, the check finds nothing newer, so no dialog
        // may appear and the advert screen starts.
        SERVER.stub.setVersion(StubServer.appVersion(), "http://updates.example/selvenix.apk");
        driver.launch(LogoActivity.class);
        Intent luach = driver.waitForStart(LuachActivity.class, 10);
        assertNotNull(luach);
        assertNull(AppDriver.latestDialog());
        assertTrue(SERVER.stub.calls().contains("refreshtoken"));

        Activity advert = driver.launch(luach);
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("getadvertbanner"), 10000));
        // Time is moved on so the countdown text updates; it must end with 秒, and the guide must
        // start after it ends.
        driver.passTime(2);
        assertTrue(((TextView) advert.findViewById(R.id.tv_txtView)).getText().toString().endsWith("秒"));
        assertNotNull(driver.waitForStart(Guide2Activity.class, 6));
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndHandsTheDownloadToTheInstaller() {
        SERVER.stub.setVersion("9.9", "http://updates.example/selvenix-9.9.apk");
        // Both storage permissions are granted so the download does not stop at a request. The
        // installer added below accepts content package archives, so the install intent can
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("content");
        try {
            filter.addDataType("application/vnd.android.package-archive");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception; a bad type here is a broken test, so it
            // becomes an AssertionError.
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(installer, filter);

        driver.launch(LogoActivity.class);
        assertTrue(driver.waitFor(() -> AppDriver.latestDialog() != null, 10000));
        AlertDialog dialog = (AlertDialog) AppDriver.latestDialog();
        // The dialog title must name the newer version, 9.9.
        assertTrue(shadowOf(dialog).getTitle().toString().contains("9.9"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent install = null;
        // The download runs in the background, so the loop polls up to 60 times, settling between
        // polls, until the app has started something.
        for (int i = 0; i < 60 && install == null; i++) {
            driver.settle(250);
            install = driver.nextStarted();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The shared server is set back to the app's version for the tests that follow.
        SERVER.stub.setVersion(StubServer.appVersion(), "http://updates.example/selvenix.apk");
    }

    @Test
    public void refusedOptionalUpdateIsNotOfferedAgainButAForcedOneCannotBeRefused() {
        // With 0 the dialog offers a refusal; with 1 (below) its negative button is gone.
        SERVER.stub.setVersion("9.8", "http://updates.example/selvenix-9.8.apk", "0");
        driver.launch(LogoActivity.class);
        assertTrue(driver.waitFor(() -> AppDriver.latestDialog() != null, 10000));
        AlertDialog dialog = (AlertDialog) AppDriver.latestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNotNull(driver.waitForStart(LuachActivity.class, 2));

        driver.launch(LogoActivity.class);
        assertNotNull(driver.waitForStart(LuachActivity.class, 10));
        // On a second start at the same 9.8, the advert screen starts and the latest dialog must
        // not be showing, so the refused update is not offered again.
        assertFalse(AppDriver.latestDialog().isShowing());

        SERVER.stub.setVersion("9.9", "http://updates.example/selvenix-9.9.apk", "1");
        // dialog is reassigned below, so the lambda compares against this final copy of the
        // refused one.
        final Dialog refused = dialog;
        driver.launch(LogoActivity.class);
        assertTrue(driver.waitFor(() -> AppDriver.latestDialog() != refused, 10000));
        dialog = (AlertDialog) AppDriver.latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        SERVER.stub.setVersion(StubServer.appVersion(), "http://updates.example/selvenix.apk");
    }

    @Test
    public void leavingTheStartBeforeTheUpdateCheckEndsShowsNothing() {
        SERVER.stub.setVersion("9.9", "http://updates.example/selvenix-9.9.apk");
        // The Logo screen goes through its whole life cycle at once and is destroyed before the
        // check can answer; after the settle, no dialog may have appeared.
        Robolectric.buildActivity(LogoActivity.class).create().start().postCreate(null).resume().pause().stop().destroy();
        driver.settle(3000);
        assertNull(AppDriver.latestDialog());
        SERVER.stub.setVersion(StubServer.appVersion(), "http://updates.example/selvenix.apk");
    }

    @Test
    public void expiredTokenLogsTheUserOutAtStart() {
        // A login is set up by hand: islogin through SPUtils and a Token in the default
        // preferences, which the server then marks as expired.
        SPUtils.put(RuntimeEnvironment.getApplication(), "islogin", true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Token", SERVER.stub.tokenFor("13800000000")).commit();
        SERVER.stub.expireTokens();
        driver.launch(LogoActivity.class);
        assertNotNull(driver.waitForStart(LuachActivity.class, 10));
        assertTrue(driver.waitFor(() -> !(Boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "islogin", true), 10000));
        // The Token must be emptied, and "" as the default makes a missing key pass as well.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Token", ""));
    }

    @Test
    public void tappingTheAdvertSkipsTheCountdown() {
        Activity advert = driver.launch(LuachActivity.class);
        driver.settle(500);
        // Tapping the advert background must start the guide at once, without any time passing.
        advert.findViewById(R.id.lin_databg).performClick();
        Intent next = driver.nextStarted();
        assertNotNull(next);
        assertEquals(Guide2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideButtonOnTheLastPageStoresTheFlagAndOpensLogin() {
        Activity guide = driver.launch(Guide2Activity.class);
        View go = guide.findViewById(R.id.btn_go);
        assertEquals(View.GONE, go.getVisibility());
        ViewPager pager = (ViewPager) AppDriver.find(guide.getWindow().getDecorView(), v -> v instanceof ViewPager);
        // Page 2 is taken as the last page, and the go button must show there after a settle.
        pager.setCurrentItem(2);
        driver.settle(100);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(LoginActivity.class.getName(), driver.nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // the next start skips the guide
        Activity advert = driver.launch(LuachActivity.class);
        advert.findViewById(R.id.lin_databg).performClick();
        assertEquals(LoginActivity.class.getName(), driver.nextStarted().getComponent().getClassName());
        // The flag is read through com.crm.rhutils SPUtils with true as the default, so false
        // proves that it was stored.
        assertFalse(com.crm.rhutils.utils.SPUtils.getInstance().getBoolean("app_first_enter_guide", true));
    }
}
