/*
 * Runs whole user jobs of the app under Robolectric: each test logs in through the driver, reaches
 * a screen from its real caller, acts on its views, and then checks both what the screen shows and
 * what the server recorded (its records and the names of the calls it received). The helpers main
 * and tab give a logged-in tab screen, and rows counts a list's rows without the header and footer
 * rows that XRecyclerView adds to the adapter count. The helper answer plays the system's part in
 * a runtime permission request. Since the server rule is an instance field, each test starts from
 * a server of its own.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.permission.PermissionActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BigEventsActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CompositionActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CreatActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.EraTagActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.EventDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.GuessLikeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.InformationActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.IntegralMallActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ManagemengActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.PointRecordActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.RankingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.RecommendActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SelvenixCoinActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SpecialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.HomeFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.IGNORED;

/** Jobs that rest on the library stand-ins and on BaseActivity, each from a login through its real caller. */
@RunWith(RobolectricTestRunner.class)
public class StandInJobsTest {

    /**
     * JUnit makes a fresh instance of the class for each test method, so every test gets a new
     * AppDriver.
     */
    private final AppDriver driver = new AppDriver();

    /** A server of its own for each test, as the jobs change its books, shelf and points. */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** Logs in an author through LoginActivity and opens the tabs it starts. */
    private Activity main() {
        // Every call logs in again and launches a new tab screen, so a test that calls main twice
        // works on two separate screens.
        return driver.launch(driver.login("13800000002", "123456"));
    }

    private Activity tab(int index) {
        // The tests below use index 0 for the home list, 1 for the mall with its rank, more,
        // activity and special links, 3 for the shelf and 4 for the Me screen.
        return driver.showTab(main(), index);
    }

    /** The rows of the list in the content layout with the id, headers and footers left out. */
    private static int rows(Activity a, int id) {
        return rows(a.getWindow().getDecorView(), id);
    }

    private static int rows(View root, int id) {
        // The cast holds only where the id names an XRecyclerContentLayout; getRecyclerView gives
        // the list that the layout wraps.
        XRecyclerView list = ((XRecyclerContentLayout) root.findViewById(id)).getRecyclerView();
        // getAdapter gives the wrapping adapter, whose count includes header and footer rows: with
        // one header, two books and no footer it counts 3, and this returns 2.
        return list.getAdapter().getItemCount() - list.getHeaderViewList().size() - list.getFooterViewList().size();
    }

    private static View row(Activity a, String text) {
        return AppDriver.row(a.getWindow().getDecorView(), text);
    }

    private void assertShows(Activity a, String text) {
        // The failure message lists the texts found on the screen, so a missing title shows what
        // was there instead.
        assertTrue(text + " in " + AppDriver.texts(a.getWindow().getDecorView()), driver.shows(a.getWindow().getDecorView(), text));
    }

    @Test
    public void rankingOpensFromTheMallAndListsBooks() {
        assertShows(driver.open(tab(1), R.id.tv_rank, RankingActivity.class), "剑起青云");
    }

    @Test
    public void todaysPicksAskForTheirMenuAndListItsBooks() {
        // Both the menu heading and a book title must appear, so the screen has to load its menu
        // as well as its books.
        Activity recommend = driver.open(tab(1), R.id.tv_more, RecommendActivity.class);
        assertShows(recommend, "今日必读");
        assertShows(recommend, "写字楼里的春天");
    }

    @Test
    public void promotionsShowInsteadOfTheLoadingView() {
        assertShows(driver.open(tab(1), R.id.tv_activity, CompositionActivity.class), "春日征文大赛");
    }

    @Test
    public void topicSpecialShowsItsHeaderAndBooks() {
        Activity guess = driver.open(tab(1), R.id.tv_special, GuessLikeActivity.class);
        assertShows(guess, "仗剑走天涯");
        // The topic is opened by tapping its row in the guess list, found by its title.
        Activity special = driver.open(row(guess, "仗剑走天涯"), SpecialActivity.class);
        assertShows(special, "少年意气，快意恩仇。");
        // This list's getAdapter also gives the wrapping adapter, so its count includes the header
        // row.
        XRecyclerView list = ((XRecyclerContentLayout) special.findViewById(R.id.base_myx_recly)).getRecyclerView();
        // the special's two books under its header
        assertTrue(driver.until(() -> list.getAdapter().getItemCount() == 1 + 2));
    }

    @Test
    public void pointHistoryShowsTheSignInRecord() {
        Activity me = tab(4);
        // Signing in is called directly, with today's date as the argument, once the Me tab is
        // open; the pointlog must gain an entry before the mall is opened.
        MainManager.sign(LocalDate.now().toString(), IGNORED);
        assertTrue(driver.waitFor(() -> !server.stub.records("pointlog").isEmpty(), 10000));
        Activity mall = driver.open(me, R.id.rl_integralmall, IntegralMallActivity.class);
        Activity record = driver.open(mall, R.id.ll_integral_mall_record, PointRecordActivity.class);
        List<JsonObject> log = server.stub.records("pointlog");
        // The newest entry is the last in the log, and its Remark is the text the record screen
        // must show.
        String remark = log.get(log.size() - 1).get("Remark").getAsString();
        assertShows(record, remark);
    }

    @Test
    public void eventPartShowsItsOwnNumber() {
        // as the book detail screen starts it for a book of the era 1
        Activity parts = driver.launch(new Intent(main(), BigEventsActivity.class).putExtra("worksType_id", 1));
        XRecyclerView list = ((XRecyclerContentLayout) parts.findViewById(R.id.contentLayout_bigevents)).getRecyclerView();
        // The click below needs the row at adapter position 1 to have a holder, so the list must
        // be laid out first.
        assertTrue(driver.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null, 10000));
        // the page names the world whose eras the stand-in lists
        String world = server.stub.records("types").stream().filter(t -> t.get("Id").getAsInt() == 1).findFirst().get().get("Title").getAsString();
        // world is the Title of the types record whose Id is 1, the same id the intent passed as
        // worksType_id; the heading is that title followed by 大事件.
        assertEquals(world + "大事件", ((TextView) parts.findViewById(R.id.head_content)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = driver.launch(driver.waitForStart(EventDetailActivity.class, 5));
        // The detail must show the number of the row that was clicked, PART2, and not the number
        // of a neighbouring row.
        assertEquals("PART2", ((TextView) detail.findViewById(R.id.head_content)).getText().toString());
    }

    @Test
    public void homeListShowsEachBookOnce() {
        Activity tabs = tab(0);
        assertShows(tabs, "剑起青云");
        driver.passTime(2);
        // At least two getindexbooklist3 calls prove that the list was loaded again after time
        // passed.
        assertTrue(driver.waitFor(() -> server.stub.calls().stream().filter("getindexbooklist3"::equals).count() >= 2, 10000));
        driver.settle(1000);
        // Only books whose IsVoice is 0 count. If the reload appended rows instead of replacing
        // them, the list would hold more rows than this and the check would fail.
        long books = server.stub.records("books").stream().filter(b -> b.get("IsVoice").getAsInt() == 0).count();
        View home = null;
        // The last HomeFragment among the tab screen's fragments gives the view; if there is none,
        // home stays null and rows fails on it.
        for (Fragment f : ((AppCompatActivity) tabs).getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeFragment ? f.getView() : home;
        }
        assertEquals(books, rows(home, R.id.base_myx_recly));
    }

    @Test
    public void removingABookFromTheShelfDropsOneRow() {
        Activity tabs = main();
        // Books 1 and 4 are shelved through BookManager before the shelf tab is shown, so the tab
        // finds both when it loads.
        BookManager.addshelf(1, 0, IGNORED);
        BookManager.addshelf(4, 0, IGNORED);
        assertTrue(driver.waitFor(() -> server.stub.records("shelf").size() == 2, 10000));
        driver.showTab(tabs, 3);
        assertShows(tabs, "剑起青云");
        // The count is taken before the removal, so the check below needs exactly one row fewer,
        // whatever the shelf held.
        int shown = rows(tabs, R.id.contentLayout_bookshelves);
        // A long press opens a confirm dialog, and its positive button asks the server to remove
        // the book.
        row(tabs, "剑起青云").performLongClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(driver.waitFor(() -> server.stub.records("shelf").size() == 1, 10000));
        // The server record drops before the screen has refreshed, so the screen gets time to
        // update before the rows are counted.
        driver.settle(500);
        assertEquals(shown - 1, rows(tabs, R.id.contentLayout_bookshelves));
        assertFalse(AppDriver.texts(tabs.getWindow().getDecorView()).contains("剑起青云"));
    }

    @Test
    public void deletingMyBookDropsOneRow() {
        Activity manage = driver.open(tab(4), R.id.ll_my_message_management, ManagemengActivity.class);
        // The author's management list holds three books at first; deleting one must leave two.
        assertTrue(driver.until(() -> rows(manage, R.id.contentLayout_management) == 3));
        // The delete button is looked up inside the row found by the book's title.
        row(manage, "异界炼金师").findViewById(R.id.btn_del).performClick();
        assertTrue(driver.waitFor(() -> server.stub.calls().contains("delnovel"), 10000));
        driver.settle(500);
        assertEquals(2, rows(manage, R.id.contentLayout_management));
    }

    /** Answers the permission request the app started (after the library's rationale check) as a user allowing all. */
    private String[] allow() {
        return answer(PackageManager.PERMISSION_GRANTED, false);
    }

    /** Answers the permission request the app started with the result for all it asks; askAgain: a refusal without "don't ask again". */
    private String[] answer(int result, boolean askAgain) {
        Activity permission;
        // A started PermissionActivity may not have asked anything yet, so each started screen is
        // launched in turn until one has made a request.
        do {
            Intent started = driver.waitForStart(PermissionActivity.class, 5);
            // as the system does, the screen starts only if the manifest declares it
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
            permission = driver.launch(started);
        } while (shadowOf(permission).getLastRequestedPermission() == null);
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Only a grant changes what the application holds; a refusal leaves its permissions as
            // they were.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        for (String refused : asked) {
            // as the system does: a permission refused without "don't ask again" gets a rationale next time
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(refused, askAgain);
        }
        int[] granted = new int[asked.length];
        // Every asked permission gets the same result: three asked and PERMISSION_DENIED give {-1,
        // -1, -1}.
        Arrays.fill(granted, result);
        // The answer goes back with the request code the screen used, as the system's answer
        // would.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, asked, granted);
        return asked;
    }

    @Test
    public void startAsksForThePermissionsAndTakesTheAnswer() {
        main();
        List<String> asked = Arrays.asList(allow());
        // The start must ask at least for the camera and for phone calls; once the answer is
        // given, the screen in front must be finishing.
        assertTrue(asked.toString(), asked.contains(Manifest.permission.CAMERA) && asked.contains(Manifest.permission.CALL_PHONE));
        assertTrue(driver.current().isFinishing());
    }

    @Test
    public void avatarPickedOnceAllowedIsUploadedSavedAndShown() throws Exception {
        Activity tabs = tab(4);
        Activity info = driver.open(tabs, R.id.rl_mymessage_headimage, InformationActivity.class);
        // Tapping the head image asks for permissions first, and only after allow() answers does
        // PhotoPickerActivity start.
        info.findViewById(R.id.iv_information_headimage).performClick();
        allow();
        Intent picking = driver.waitForStart(PhotoPickerActivity.class, 5);
        Activity picker = driver.launch(picking);
        // the system's gallery answers with a photo
        File photo = new File(info.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker takes the gallery's result for the activity it started, and its own result
        // then goes back to the information screen for the picking intent.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(info).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String picked = shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS).get(0);
        // The app must stage a copy under cache/luban with the picked file's name, and the test
        // waits for that file.
        File staged = new File(new File(info.getCacheDir(), "luban"), new File(picked).getName());
        assertTrue(driver.waitFor(staged::exists, 5000));
        driver.settle(300);
        // The staged bytes are kept so that the file can be written back after the failing upload.
        byte[] compressed = Files.readAllBytes(staged.toPath());
        // a staged photo that is gone fails to upload and keeps the profile; the next save uploads again
        assertTrue(staged.delete());
        info.findViewById(R.id.fl_feedback_upload_information).performClick();
        assertTrue(driver.toastSays("头像上传失败"));
        // The failed upload must leave UserPhoto at its old address.
        assertEquals("http://img.app.example/user/2.png", server.stub.user(2).get("UserPhoto").getAsString());
        Files.write(staged.toPath(), compressed);
        info.findViewById(R.id.fl_feedback_upload_information).performClick();
        assertTrue(driver.toastSays("完成"));
        URL stored = new URL(server.stub.user(2).get("UserPhoto").getAsString());
        // The server must hold exactly the staged bytes at the stored address, so the app uploaded
        // the staged copy and not the gallery file.
        assertArrayEquals(compressed, server.served(stored.toString()));
        // back on the Me tab, which reloads and shows the new photo
        shadowOf(tabs).receiveResult(new Intent(tabs, InformationActivity.class), 2500, null);
        // A request for the stored photo's path proves that the Me tab reloaded the profile.
        assertTrue(driver.waitFor(() -> server.stub.calls().contains(stored.getPath()), 10000));
    }

    @Test
    public void startAfterARefusalExplainsTheRequest() {
        main();
        // The first start is refused with askAgain true, so on the next start a rationale is due.
        // The permission screen then shows a dialog that must contain the library's rationale
        // title string.
        answer(PackageManager.PERMISSION_DENIED, true);
        Activity tabs = main();
        driver.launch(driver.waitForStart(PermissionActivity.class, 5));
        assertTrue(AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView())
                .contains(tabs.getString(com.yanzhenjie.permission.R.string.permission_title_permission_rationale)));
    }

    @Test
    public void avatarTapAfterDontAskAgainOffersTheSettings() {
        Activity info = driver.open(tab(4), R.id.rl_mymessage_headimage, InformationActivity.class);
        info.findViewById(R.id.iv_information_headimage).performClick();
        // A refusal with askAgain false marks every permission as not to be explained again; the
        // app must then keep a dialog open that contains 权限申请失败.
        answer(PackageManager.PERMISSION_DENIED, false);
        driver.settle(200);
        assertTrue(AppDriver.latestDialog().isShowing());
        assertTrue(AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).contains("权限申请失败"));
    }

    @Test
    public void weChatRechargeEndsUnpaidWithAMessage() {
        Activity coins = driver.open(tab(4), R.id.ll_my_message_selvenix_coin, SelvenixCoinActivity.class);
        // The recharge control is shown only once the coin screen has loaded.
        assertTrue(driver.waitFor(() -> coins.findViewById(R.id.tv_recharge_cash).isShown(), 10000));
        coins.findViewById(R.id.tv_recharge_cash).performClick();
        AppDriver.popup().getContentView().findViewById(R.id.lin_payby_weixin).performClick();
        // The WeChat entry screen starts without any payment having been made. It must toast the
        // cancel text and finish, and LiuJMoney must stay at 0.
        Activity answer = driver.launch(driver.waitForStart(WXPayEntryActivity.class, 10));
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
        assertEquals(0, server.stub.user(2).get("LiuJMoney").getAsInt());
    }

    @Test
    public void newBookTakesTheChosenEra() {
        Activity tabs = tab(4);
        // The user info must have been requested before the create screen is opened from tab 2.
        assertTrue(driver.waitFor(() -> server.stub.calls().contains("getuserinfo"), 10000));
        Activity creat = driver.open(driver.showTab(tabs, 2), R.id.top_creat_management, CreatActivity.class);
        AppDriver.shown(creat.getWindow().getDecorView(), "选择时代").performClick();
        // The era screen is launched from the intent that the create screen started for a result.
        Activity era = driver.launch(shadowOf(creat).getNextStartedActivityForResult().intent);
        assertShows(era, "都市");
        row(era, "都市").performClick();
        era.findViewById(R.id.tv_head_comment_finsh).performClick();
        // The era screen's result code and data are handed back as the create screen's result for
        // EraTagActivity.
        shadowOf(creat).receiveResult(new Intent(creat, EraTagActivity.class), shadowOf(era).getResultCode(), shadowOf(era).getResultIntent());
        // The create screen must now show the era and tag text built from the choice.
        assertNotNull(AppDriver.shown(creat.getWindow().getDecorView(), "都市 都市生活"));
    }
}
