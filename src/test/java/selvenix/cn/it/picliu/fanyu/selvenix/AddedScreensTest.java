/*
 * Covers the web pages, the scan entry and the lock screen by driving the app through AppDriver
 * against a stub server that a class rule starts once for the whole class. A new AppDriver comes
 * with each test, since JUnit makes a new instance per test method, and its constructor resets the
 * play service the app holds. Screens are checked by the texts of their visible views, by the URL
 * a WebView last loaded, and by the result Intent a screen finishes with.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.CaptureActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ManagemengActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SettingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WriteActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.lock.LockAudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens added to the first commit's code (web pages, lock screen, scan). */
@RunWith(RobolectricTestRunner.class)
public class AddedScreensTest {

    /**
     * Started before the first test and stopped after the last, so server records and the call
     * list carry over between tests in this class.
     */
    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    private final AppDriver driver = new AppDriver();

    /**
     * Visible non-empty texts of the whole window, read from its decor view.
     */
    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void scanEntryOfTheWriteScreenHandsBackTheCode() {
        // The returned main-screen Intent is not opened; the management screen is launched
        // directly with the login already stored.
        assertNotNull(driver.login("13800000002", "123456"));
        Activity manage = driver.launch(new Intent(RuntimeEnvironment.getApplication(), ManagemengActivity.class));
        // Waits for a title from the server's data, so the list has loaded before the new-chapter
        // row is tapped.
        assertTrue(driver.waitFor(() -> texts(manage).contains("夜听江湖"), 10000));
        manage.findViewById(R.id.lin_chapter_write_new).performClick();
        Activity write = driver.open(WriteActivity.class);
        write.findViewById(R.id.lin_scan_save).performClick();
        Activity capture = driver.open(CaptureActivity.class);
        ((TextView) capture.findViewById(R.id.et_capture_content)).setText("code-1");
        capture.findViewById(R.id.btn_capture_ok).performClick();
        // The scan screen must finish with the typed text under the codedContent extra.
        assertEquals("code-1", shadowOf(capture).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void agreementAndRulesOpenTheirPages() throws Exception {
        // The agreement link is on the login screen and the rules row is on the settings screen;
        // both open the same web activity.
        driver.launch(LoginActivity.class).findViewById(R.id.tv_login_argeement).performClick();
        checkPage(driver.open(WebViewAcitivy.class), "用户协议");
        driver.launch(SettingActivity.class).findViewById(R.id.rl_setting_specification).performClick();
        checkPage(driver.open(WebViewAcitivy.class), "社区规范");
    }

    private void checkPage(Activity web, String title) throws Exception {
        // The shadow WebView fetches nothing, so the test reads the address it was told to load
        // and fetches that address itself.
        String url = shadowOf((WebView) web.findViewById(R.id.web_page)).getLastLoadedUrl();
        // what the WebView would show: the page the stand-in serves at that address
        try (InputStream in = new URL(url).openStream()) {
            // A \A delimiter makes Scanner read the whole stream as one token. The check matches
            // only the start of the title tag's text, and the URL is the failure message.
            assertTrue(url, new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>" + title));
        }
    }

    @Test
    public void screenOffDuringPlaybackOpensTheLockScreen() {
        // A service built here and registered with the helper, so the app's screen-off handling
        // finds a playing service.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        BaseAppHelper.get().setPlayService(service);
        AudioBean chapter = new AudioBean();
        chapter.setTitle("第一章 出山");
        chapter.setVoiceUrl("http://res.example/1.mp3");
        chapter.setPath("http://res.example/1.mp3");
        // Registers the chapter's address with the shadow media player as 60000 ms long with no
        // preparation delay; without it the shadow player has no media for that address and
        // playback cannot start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://res.example/1.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        service.play(Arrays.asList(chapter), 0);
        assertTrue(driver.waitFor(service::isPlaying, 5000));

        // Screen-off is broadcast by the app itself here, since nothing else in the test sends it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        driver.settle(200);
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records startService, so the recorded command is handed to
        // onStartCommand by hand; that run is what starts the lock screen.
        service.onStartCommand(command, 0, 1);
        Activity lock = driver.open(LockAudioActivity.class);
        // The lock screen must show the chapter title and its four control labels; the list of
        // texts found is the failure message.
        assertTrue(texts(lock).toString(), texts(lock).containsAll(Arrays.asList("第一章 出山", "上一章", "暂停", "下一章", "解锁")));
    }
}
