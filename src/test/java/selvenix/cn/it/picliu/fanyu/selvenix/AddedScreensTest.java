package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CreatActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ManagemengActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SettingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SixTraceTalkActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WriteActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.lock.LockAudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens added to the first commit's code (create, community, web pages, lock screen, scan) and the management list. */
@RunWith(RobolectricTestRunner.class)
public class AddedScreensTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    private final AppDriver driver = new AppDriver();

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void authorCreatesABookAndEntersTheCommunityFromTheTabs() {
        Activity tabs = driver.launch(driver.login("13800000002", "123456"));
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.main_viewpage);
        pager.setCurrentItem(4);
        // the user type comes with the user info
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("getuserinfo"), 10000));
        driver.settle(500);
        pager.setCurrentItem(2);
        driver.settle(300);
        tabs.findViewById(R.id.top_creat_management).performClick();
        Activity creat = driver.open(CreatActivity.class);
        assertTrue(texts(creat).containsAll(Arrays.asList("选择时代", "选择封面", "已完结", "提交")));

        pager.setCurrentItem(1);
        assertTrue(driver.waitFor(() -> tabs.findViewById(R.id.tv_community) != null, 10000));
        tabs.findViewById(R.id.tv_community).performClick();
        Activity talk = driver.open(SixTraceTalkActivity.class);
        assertTrue(driver.waitFor(() -> texts(talk).contains("深夜适合听什么书"), 10000));
        assertTrue(texts(talk).toString(), texts(talk).containsAll(Arrays.asList("社区", "你最喜欢的武侠人物是谁？")));
    }

    @Test
    public void managementShowsSeveralBooksAndLeadsToTheScanEntry() {
        assertNotNull(driver.login("13800000002", "123456"));
        Activity manage = driver.launch(new Intent(RuntimeEnvironment.getApplication(), ManagemengActivity.class));
        assertTrue(driver.waitFor(() -> texts(manage).contains("夜听江湖"), 10000));
        RecyclerView list = ((MYXRecyclerContentLayout) manage.findViewById(R.id.contentLayout_management)).getRecyclerView();
        // the author's three books are on the screen at once, each row a third of it at most
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.lin_chapter_manager) != null && row.getTop() < list.getHeight()) {
                assertTrue(row.getHeight() * 3 <= manage.getWindow().getDecorView().getHeight());
                rows++;
            }
        }
        assertEquals(3, rows);
        assertTrue(texts(manage).containsAll(Arrays.asList("章节管理", "写新章节", "编辑作品", "查看作品", "删除")));

        manage.findViewById(R.id.lin_chapter_write_new).performClick();
        Activity write = driver.open(WriteActivity.class);
        write.findViewById(R.id.lin_scan_save).performClick();
        Activity capture = driver.open(CaptureActivity.class);
        assertTrue(texts(capture).contains("确定"));
        ((TextView) capture.findViewById(R.id.et_capture_content)).setText("code-1");
        capture.findViewById(R.id.btn_capture_ok).performClick();
        assertEquals("code-1", shadowOf(capture).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void agreementAndRulesOpenTheirPages() throws Exception {
        driver.launch(LoginActivity.class).findViewById(R.id.tv_login_argeement).performClick();
        checkPage(driver.open(WebViewAcitivy.class), "用户协议");
        driver.launch(SettingActivity.class).findViewById(R.id.rl_setting_specification).performClick();
        checkPage(driver.open(WebViewAcitivy.class), "社区规范");
    }

    private void checkPage(Activity web, String title) throws Exception {
        String url = shadowOf((WebView) web.findViewById(R.id.web_page)).getLastLoadedUrl();
        // what the WebView would show: the page the stand-in serves at that address
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(url, new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>" + title));
        }
    }

    @Test
    public void screenOffDuringPlaybackOpensTheLockScreen() {
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        BaseAppHelper.get().setPlayService(service);
        AudioBean chapter = new AudioBean();
        chapter.setTitle("第一章 出山");
        chapter.setVoiceUrl("http://res.example/1.mp3");
        chapter.setPath("http://res.example/1.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://res.example/1.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        service.play(Arrays.asList(chapter), 0);
        assertTrue(driver.waitFor(service::isPlaying, 5000));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        driver.settle(200);
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.onStartCommand(command, 0, 1);
        Activity lock = driver.open(LockAudioActivity.class);
        assertTrue(texts(lock).toString(), texts(lock).containsAll(Arrays.asList("第一章 出山", "上一章", "暂停", "下一章", "解锁")));
    }
}
