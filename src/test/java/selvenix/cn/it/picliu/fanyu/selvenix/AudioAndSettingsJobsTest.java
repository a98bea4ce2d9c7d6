package selvenix.cn.it.picliu.fanyu.selvenix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lzy.okserver.OkDownload;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.AudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CommentActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReadBookActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SettingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SixTraceDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VoiceBookActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.engine.Player;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayerService;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio player, the password change and cache clearing in Settings, the topic page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class AudioAndSettingsJobsTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    private final AppDriver driver = new AppDriver();
    private Activity main;

    /** Logs in to the main screen (which binds the play service) and opens the player for the voice book 7, as its row in the mall does. */
    private Activity openPlayer() {
        // the user grants the storage permission the main screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent tabs = driver.login("13800000000", "123456");
        // a bind left by an earlier test's main screen may have set the service meanwhile, and the main screen binds only if none is set
        BaseAppHelper.get().setPlayService(null);
        main = driver.launch(tabs);
        // its own bind done, its player button takes taps
        assertTrue(driver.waitFor(() -> main.findViewById(R.id.iv_player).hasOnClickListeners(), 10000));
        final Activity player = driver.launch(new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class).putExtra("book_id", 7));
        assertTrue(driver.waitFor(() -> player.findViewById(R.id.layout_loading).getVisibility() == View.GONE, 10000));
        return player;
    }

    /** The rows of the list in the player's bottom dialog. */
    private static XRecyclerView bottomRows(Activity player, int listId) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("BottomDialogFragment");
        return ((XRecyclerContentLayout) dialog.getDialog().findViewById(listId)).getRecyclerView();
    }

    @Test
    public void playerLeavesItsLoadingViewWithTheBook() {
        Activity player = openPlayer();
        assertTrue(AppDriver.texts(player.getWindow().getDecorView()).toString(),
                AppDriver.texts(player.getWindow().getDecorView()).contains("夜听江湖"));
        // the book is still being written
        assertTrue(AppDriver.texts(player.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("集(未完结)")));
    }

    @Test
    public void thePlayerOpensABookWhoseSavedChapterIsPastItsChapterList() {
        // the last listen stopped at a fifth chapter; the book now has two
        com.crm.rhutils.utils.SPUtils.getInstance().put("player_position7", 4);
        Activity player = openPlayer();
        assertTrue(AppDriver.texts(player.getWindow().getDecorView()).contains("第一回 醒木"));
    }

    @Test
    public void confirmingTheMobileDataWarningDownloadsTheChapter() {
        Activity player = openPlayer();
        player.findViewById(R.id.tv_catalog).performClick();
        driver.settle(500);
        bottomRows(player, R.id.myx_recycler_chapter).getChildAt(0).findViewById(R.id.iv_down).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(200);
        assertTrue(OkDownload.getInstance().hasTask("http://media.app.example/voice/7-1.mp3"));
    }

    @Test
    public void sleepTimerIsSetFromTheClockList() {
        Activity player = openPlayer();
        player.findViewById(R.id.tv_clocking).performClick();
        driver.settle(500);
        bottomRows(player, R.id.myx_recycler_clock).getChildAt(1).performClick();
        assertEquals("10分钟后停止播放", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the voice book page that the playing notification opens, its bind reaching the running player service, and taps play. */
    private Activity playVoiceBook() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.app.example/voice/8-1.mp3"), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // as the system does: the page's bind reaches the running player service
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), PlayerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), Robolectric.buildService(PlayerService.class).create().get().onBind(bind));
        // the page its playing notification opens
        Activity page = driver.launch(new Intent(RuntimeEnvironment.getApplication(), VoiceBookActivity.class));
        driver.settle(1000);
        page.findViewById(R.id.iv_music_play).performClick();
        return page;
    }

    @Test
    public void theVoiceBookPagesSleepTimerPausesAfterItsMinutes() {
        Activity page = playVoiceBook();
        assertEquals(Player.STATE_PLAY, Player.getPlayer().getState());
        page.findViewById(R.id.tv_timer).performClick();
        driver.settle(500);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((XRecyclerContentLayout) list.findViewById(R.id.MyxRec_chapterlist)).getRecyclerView().getChildAt(1).performClick(); // 10分钟后
        driver.passTime(10);
        assertEquals(Player.STATE_PLAY, Player.getPlayer().getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(Player.STATE_PAUSE, Player.getPlayer().getState());
    }

    @Test
    public void theVoiceBookPageStopsOnAChapterThatCannotBePlayed() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.app.example/voice/8-2.mp3"), new java.io.IOException("unreachable"));
        SettingManager.getInstance().saveReadVoiceProgress("8", 0);
        Activity page = playVoiceBook();
        assertEquals(Player.STATE_PLAY, Player.getPlayer().getState());
        page.findViewById(R.id.iv_music_next).performClick();
        assertEquals(Player.STATE_STOP, Player.getPlayer().getState());
    }

    @Test
    public void theVoiceBookPageIgnoresPlayUntilItsServiceIsBound() {
        // the page its playing notification opens, its bind not yet answered by the player service
        Activity page = driver.launch(new Intent(RuntimeEnvironment.getApplication(), VoiceBookActivity.class));
        driver.settle(1000);
        int state = Player.getPlayer().getState();
        page.findViewById(R.id.iv_music_play).performClick();
        assertEquals(state, Player.getPlayer().getState());
    }

    @Test
    public void theNewsIconOpensTheComments() {
        openPlayer().findViewById(R.id.lly_news).performClick();
        assertEquals(CommentActivity.class.getName(), driver.nextStarted().getComponent().getClassName());
    }

    /** Taps play in the player and agrees to play over mobile data; the play service then plays the first chapter. */
    private Activity play() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.app.example/voice/7-1.mp3"), new ShadowMediaPlayer.MediaInfo(300000, 0));
        Activity player = openPlayer();
        player.findViewById(R.id.iv_play).performClick();
        ((android.support.v7.app.AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(driver.waitFor(() -> BaseAppHelper.get().getPlayService().isPlaying(), 5000));
        return player;
    }

    @Test
    public void playStartsThePlayServiceAfterTheDataWarning() {
        Activity player = play();
        assertEquals("第一回 醒木", BaseAppHelper.get().getPlayService().getPlayingMusic().getTitle());
        // on the chapter's first play the bar and the elapsed time follow the playing
        driver.passTime(3);
        SeekBar bar = (SeekBar) player.findViewById(R.id.sb_voice);
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < bar.getMax());
        assertNotEquals("00:00", ((TextView) player.findViewById(R.id.tv_start_times)).getText().toString());
    }

    @Test
    public void theHomeScreensPlayerButtonResumesTheBookPlayedLast() {
        play();
        // back on the main screen, its player button shows the book playing
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_player).getVisibility());
        main.findViewById(R.id.iv_player).performClick();
        assertEquals(7, driver.waitForStart(AudioActivity.class, 2).getIntExtra("book_id", 0));
    }

    @Test
    public void changingThePasswordInSettingsEndsTheSession() {
        driver.login("13800000005", "123456");
        Activity settings = driver.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.rl_setting_changepassword).performClick();
        Activity change = driver.launch(driver.nextStarted());
        ((TextView) change.findViewById(R.id.et_forgetpwd_input_phone)).setText("13800000005");
        ((TextView) change.findViewById(R.id.et_forgetpwd_input_code)).setText("1234");
        ((TextView) change.findViewById(R.id.et_forgetpwd_input_pwd)).setText("654321");
        change.findViewById(R.id.iv_forgetpwd_finsh_buton).performClick();
        Intent login = driver.waitForStart(LoginActivity.class, 5);
        assertEquals("logout", login.getStringExtra("logout"));
        assertEquals(false, SPUtils.get(change, "islogin", true));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(change).getString("Token", ""));
    }

    @Test
    public void theTopicPagesCreateCallOpensTheCreationTabAndItsBridgeMethodsArePublic() {
        driver.launch(driver.login("13800000000", "123456"));
        SixTraceDetailActivity topic = (SixTraceDetailActivity) driver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SixTraceDetailActivity.class).putExtra("topicid", 7));
        topic.gotocreateactivity(); // as the page's script calls it through the bridge "six"
        Activity tabs = driver.launch(driver.waitForStart(MainActivity.class, 2));
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.main_viewpage)).getCurrentItem());
        // the page can call only public methods
        for (Method m : SixTraceDetailActivity.class.getDeclaredMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                assertTrue(m.getName(), Modifier.isPublic(m.getModifiers()));
            }
        }
    }

    @Test
    public void clearingTheReaderCacheLeavesItsSizeAtZero() throws Exception {
        // images seen are kept in the app's cache folder by the image loader (which, a static one, keeps
        // them in the first test's folder here)
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        Files.write(new File(images, "cover.0").toPath(), new byte[512]);
        driver.launch(driver.login("13800000000", "123456"));
        // a book opened from the shelf: its chapters are cached
        driver.launch(new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtra("book_id", 1).putExtra("isfromshelves", true));
        driver.passTime(4);
        Activity settings = driver.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
        assertNotEquals("0B", size.getText().toString());
        settings.findViewById(R.id.rl_setting_cleancache).performClick();
        assertEquals("0B", size.getText().toString());
    }
}
