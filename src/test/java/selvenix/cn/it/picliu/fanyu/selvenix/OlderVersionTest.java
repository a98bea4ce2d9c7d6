/*
 * Runs the older version from its own launcher or from driver.startOlder, against one stub server
 * shared by every test in the class. Because the server lives as long as the class, its records
 * and call logs build up from test to test. Checks therefore look for a matching record or a known
 * call name rather than exact totals, and a test that changes server settings sets them back. The
 * login helper fills and submits the older login screen, then waits for activity.MainActivity, so
 * it works both on a fresh LoginActivity and on the Intent a tap started.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yinglan.alphatabs.AlphaTabView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.CreatActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LauncherActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MusicPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Write;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DBManager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version, started from its own launcher (activity.LauncherActivity). */
@RunWith(RobolectricTestRunner.class)
public class OlderVersionTest {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    private final AppDriver driver = new AppDriver();

    /** Logs in on the login screen the older version opens. */
    private void login(Intent intent) {
        // The Intent may be one the app itself started, as in the feed test, so the login path
        // runs exactly as the app opens it.
        Activity login = driver.launch(intent);
        ((TextView) login.findViewById(R.id.et_login_username)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.fl_feedback_upload_login).performClick();
        assertNotNull(driver.waitForStart(selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity.class, 10));
    }

    private String token() {
        // The empty default stands for no saved token.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Token", "");
    }

    @Test
    public void launcherOffersTheUpdateThenRefreshesTheTokenAndOpensTheOlderTabs() {
        login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The token is taken before the launcher runs so the later check shows that refreshtoken
        // replaced it.
        String before = token();
        SERVER.stub.setVersion("9.8", "http://updates.example/selvenix-9.8.apk", "0");
        driver.launch(LauncherActivity.class);
        // (a loading dialog may show first)
        assertTrue(driver.waitFor(() -> AppDriver.latestDialog() instanceof AlertDialog, 10000));
        AlertDialog dialog = (AlertDialog) AppDriver.latestDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("9.8"));
        // The negative button turns the update down, after which the launcher must go on to the
        // main screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The unqualified MainActivity is this test package's class, not the activity.MainActivity
        // the login helper waits for.
        assertNotNull(driver.waitForStart(MainActivity.class, 10));
        assertTrue(SERVER.stub.calls().contains("refreshtoken"));
        assertNotEquals(before, token());
        // The version is set back because the server is shared by the class; otherwise later
        // launchers would keep offering the update.
        SERVER.stub.setVersion(StubServer.appVersion(), "http://updates.example/selvenix.apk");
    }

    @Test
    public void draftsSavedOfflineAreSentAtStartAndDeletedWhenAccepted() {
        login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        DBManager drafts = new DBManager(RuntimeEnvironment.getApplication());
        ArrayList<Write> list = new ArrayList<>();
        list.add(new Write("蛮荒", 1, "洪荒纪", "离线草稿", "没网时写下的一段。", "2024-05-01 10:00:00", 11));
        drafts.add(list);
        // Starting the older version must send the stored draft; an empty local table afterwards
        // shows it was deleted once accepted.
        driver.startOlder(0);
        assertTrue(driver.waitFor(() -> drafts.query().isEmpty(), 10000));
        boolean sent = false;
        for (JsonObject w : SERVER.stub.records("works")) {
            // All works stored so far are scanned, since the shared server also holds works from
            // other tests; a match needs both the draft's name and user 1.
            sent |= w.get("WorksName").getAsString().equals("离线草稿") && w.get("User_Id").getAsInt() == 1;
        }
        assertTrue(sent);
    }

    @Test
    public void messagesTabShowsTheUnreadDotOnlyForAUserWithUnreadMessages() throws Exception {
        // The unread dot is the private showPoint field of AlphaTabView, read by reflection.
        Field dot = AlphaTabView.class.getDeclaredField("showPoint");
        dot.setAccessible(true);
        Activity tabs = driver.startOlder(0);
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("getnoreadsysmsgcount"), 10000));
        // The extra 500 ms lets the unread-count answer reach the tab before the dot is checked.
        driver.settle(500);
        assertFalse(dot.getBoolean(tabs.findViewById(R.id.altab_mymessage)));

        login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tabs = driver.startOlder(0);
        View tab = tabs.findViewById(R.id.altab_mymessage);
        // BooleanSupplier cannot throw checked exceptions, so the reflective read wraps
        // IllegalAccessException in an AssertionError.
        assertTrue(driver.waitFor(() -> {
            try {
                return dot.getBoolean(tab);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 10000));
    }

    @Test
    public void sixTracesTabOpensAndClosesItsInfoPopup() {
        Activity tabs = driver.startOlder(0);
        tabs.findViewById(R.id.lin_six_info).performClick();
        // The popup is taken from the Robolectric application shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView info = (TextView) popup.getContentView().findViewById(R.id.tv_dialog_sixinfo);
        assertEquals(tabs.getString(R.string.sixinfo), info.getText().toString());
        popup.getContentView().findViewById(R.id.iv_pop_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void worksFeedLikesFavouritesFollowsSharesAndCreatesAfterALogin() {
        Activity tabs = driver.startOlder(1);
        ListView feed = (ListView) tabs.findViewById(R.id.my_listview_demo);
        assertTrue(driver.waitFor(() -> feed.getChildCount() > 0, 10000));
        feed.getChildAt(0).findViewById(R.id.ll_full_name_listview_item_like).performClick();
        // Before any login, the like tap opens the login screen instead of liking; that started
        // Intent is used to log in.
        Intent login = driver.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login(login);

        View row = feed.getChildAt(0);
        TextView likes = (TextView) row.findViewById(R.id.tv_fullname_creat_thumbsupnum);
        TextView favourites = (TextView) row.findViewById(R.id.tv_fullname_creat_favoritecounum);
        // Expected counts are the shown values plus one, taken before the taps.
        int liked = Integer.parseInt(likes.getText().toString()) + 1;
        int favoured = Integer.parseInt(favourites.getText().toString()) + 1;
        row.findViewById(R.id.ll_full_name_listview_item_like).performClick();
        row.findViewById(R.id.ll_full_name_listview_item_collction).performClick();
        row.findViewById(R.id.iv_creation_focus).performClick();
        assertTrue(driver.waitFor(() -> likes.getText().toString().equals("" + liked)
                && favourites.getText().toString().equals("" + favoured) && SERVER.stub.calls().contains("focususer"), 10000));
        // Exactly one follow record must exist on the whole shared server, so this is the only
        // test here that follows anyone.
        assertEquals(1, SERVER.stub.records("follows").size());

        row.findViewById(R.id.lin_fullname_creat_share).performClick();
        driver.settle(300);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The floating create button is found by its tag inside rel_contain.
        tabs.findViewById(R.id.rel_contain).findViewWithTag("FloatDragView").performClick();
        assertNotNull(driver.waitForStart(CreatActivity.class, 2));
    }

    @Test
    public void pullingUpOnTheOnlyPageOfWorksEndsTheLoadAndTheFeedStillRefreshes() {
        Activity tabs = driver.startOlder(1);
        ListView feed = (ListView) tabs.findViewById(R.id.my_listview_demo);
        assertTrue(driver.waitFor(() -> feed.getChildCount() > 0, 10000));
        ViewGroup pull = (ViewGroup) tabs.findViewById(R.id.PullToRefresh_writer_MyListView);
        // Scrolling the inner list to the bottom first makes the upward drag of -400 a pull for
        // the next page rather than a refresh.
        pull.getChildAt(0).scrollTo(0, 100000);
        AppDriver.drag(pull, -400);
        driver.settle(100);
        assertTrue(driver.toastSays("没有更多数据了！"));
        // Two seconds later no dialog may still be showing, so the refused load has ended.
        driver.passTime(2);
        assertFalse(AppDriver.latestDialog() != null && AppDriver.latestDialog().isShowing());
        // The count is taken here so the wait below sees only the refresh the downward drag sends.
        int loads = SERVER.calls("getallworks");
        pull.getChildAt(0).scrollTo(0, 0);
        AppDriver.drag(pull, 400);
        driver.settle(100);
        assertTrue(driver.waitFor(() -> SERVER.calls("getallworks") > loads, 10000));
    }

    @Test
    public void discoveryShowsLatestWorksRankingsAndTheHotFeedAndOpensTheTopWork() {
        Activity tabs = driver.startOlder(2);
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("gethotlist") && SERVER.stub.calls().contains("getdiscover"), 10000));
        TextView top = (TextView) tabs.findViewById(R.id.iv_discover_topone_worksname);
        assertTrue(driver.waitFor(() -> top.getText().length() > 0, 10000));
        ViewGroup hot = (ViewGroup) tabs.findViewById(R.id.discover_listview_hot_content);
        assertTrue(driver.waitFor(() -> hot.getChildCount() > 0, 10000));
        tabs.findViewById(R.id.rel_discover_topone_button).performClick();
        Intent open = driver.nextStarted();
        assertEquals(DebrisDetialActivity.class.getName(), open.getComponent().getClassName());
        for (JsonObject w : SERVER.stub.records("works")) {
            // The title shown for the top work must match its name on the server, wrapped in 《 and
            // 》.
            if (w.get("Id").getAsInt() == open.getIntExtra("workid", 0)) {
                assertEquals("《" + w.get("WorksName").getAsString() + "》", top.getText().toString());
            }
        }
        // the hot feed holds video, voice and cartoon works: a music page opens for a voice work only
        ListView feed = (ListView) hot;
        for (int row = 0; row < feed.getAdapter().getCount(); row++) {
            // A null view is enough for performItemClick; each row starts an Intent, and any row
            // that opens MusicPlayActivity must be a work whose FileType is "voice".
            feed.performItemClick(null, row, 0);
            Intent item = driver.nextStarted();
            for (JsonObject w : SERVER.stub.records("works")) {
                if (w.get("Id").getAsInt() == item.getIntExtra("workid", 0) && item.getComponent().getClassName().equals(MusicPlayActivity.class.getName())) {
                    assertEquals("voice", w.get("FileType").getAsString());
                }
            }
        }
    }
}
