/*
 * Exercises the book detail screen reached from the mall's book of the day: its display, shelf,
 * like, follow, comments, rewards, fans, report, share and catalogue. Every test first calls
 * openBook with its own phone number. That call registers the user on the class-shared server,
 * logs in, taps the book of the day, and finds the book's record in the server's books table. It
 * launches the details only after counting getbookinfo calls, so it can wait for a fresh answer.
 * Checks compare the screen and toasts with server records read through SERVER.stub and
 * SERVER.has. giveCoins and ignore let a test call the managers directly to set up a balance,
 * comments or rewards without the UI.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookCataLogActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookReplayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FansListActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReadBookActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SelvenixCoinActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Book detail jobs, from the mall's book of the day. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest extends JobsTest {

    /**
     * The id addUser gave the user openBook registered; server checks filter records by it.
     */
    private int userId;
    /**
     * The server's record for the book of the day, matched by the book_id the detail intent
     * carries.
     */
    private JsonObject book;

    /** Logs the user in, taps the mall's book of the day and waits for its details. */
    private Activity openBook(String mobile) {
        // Each test passes a distinct number, so its user and that user's records do not mix with
        // other tests' on the shared server.
        userId = SERVER.stub.addUser(mobile, "123456");
        Activity tabs = login(mobile, 1);
        bookOfTheDay(tabs).performClick();
        Intent next = driver.waitForStart(BookDetailActivity.class, 10);
        // Scans every book; if no Id matches book_id, book keeps its earlier value (null on a
        // fresh instance), and the name check below throws.
        for (JsonObject b : SERVER.stub.records("books")) {
            if (b.get("Id").getAsInt() == next.getIntExtra("book_id", 0)) {
                book = b;
            }
        }
        // the details show a cached copy first: wait for the server's answer too
        int asked = SERVER.calls("getbookinfo");
        Activity detail = driver.launch(next);
        assertTrue(driver.waitFor(() -> SERVER.calls("getbookinfo") > asked, 10000));
        // Lets the server's answer reach the views before the name is looked for.
        driver.settle(500);
        assertTrue(driver.shows(detail.getWindow().getDecorView(), book.get("BookName").getAsString()));
        return detail;
    }

    /**
     * Linear lookup of a type record by Id; it returns null when none matches, and the nested call
     * in the era check would then throw.
     */
    private static JsonObject type(int id) {
        for (JsonObject t : SERVER.stub.records("types")) {
            if (t.get("Id").getAsInt() == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * A callback that drops both outcomes; tests that use it check the effect on the server
     * instead, by waiting on it.
     */
    private static <T> IHttpCallBack<T> ignore() {
        return new IHttpCallBack<T>() {
            public void onSuccess(T data) {
            }

            public void onError(Throwable error) {
            }
        };
    }

    /** Coins bought by a recharge order that the test marks paid (the payment stand-ins never pay). */
    private void giveCoins(double yuan) {
        // Recharge of the given yuan; the test then marks the order paid on the server. With 1
        // yuan the reward test must end at a balance of 0 after giving 100 coins.
        PayManager.rechargepay(yuan, 1, ignore());
        // The recharge call is asynchronous, so the order appears on the server only after a wait.
        assertTrue(driver.waitFor(() -> SERVER.stub.lastOrder(userId) != null, 10000));
        // markPaid must report success, or the balance later tests rely on was never credited.
        assertTrue(SERVER.stub.markPaid(SERVER.stub.lastOrder(userId)));
    }

    @Test
    public void detailsShowTheBookItsAuthorAndChapters() {
        Activity detail = openBook("13700000010");
        String author = SERVER.stub.user(book.get("Author_Id").getAsInt()).get("NickName").getAsString();
        assertTrue(driver.shows(detail.getWindow().getDecorView(), author));
        String chapters = ((TextView) detail.findViewById(R.id.tv_bookdetail_chapter_info)).getText().toString();
        // IsEnd 1 picks 完结, else 更新至, then digits and 章; a finished book with 30 chapters must
        // read 完结30章.
        assertTrue(chapters, chapters.matches((book.get("IsEnd").getAsInt() == 1 ? "完结" : "更新至") + "\\d+章"));
        // the era entry at the foot names the world (parent type) of the book's own type
        XRecyclerContentLayout list = (XRecyclerContentLayout) detail.findViewById(R.id.myrecycer_bookdetail);
        // Scrolling to the last item binds the foot row, so its text is on screen for shows.
        list.getRecyclerView().scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        // The inner call gives the book's own type and the outer its ParentId record; with
        // WorksType_ID 5 and ParentId 2, type 2's Title is expected.
        JsonObject world = type(type(book.get("WorksType_ID").getAsInt()).get("ParentId").getAsInt());
        assertTrue(driver.shows(detail.getWindow().getDecorView(), "进入" + world.get("Title").getAsString() + "纪元"));
        // calls() lists the request names the server saw; these two show both the details and the
        // comments were fetched.
        assertTrue(SERVER.stub.calls().contains("getbookinfo"));
        assertTrue(SERVER.stub.calls().contains("getbookreplylist"));
    }

    @Test
    public void addToShelf() {
        Activity detail = openBook("13700000011");
        detail.findViewById(R.id.lin_bookdetail_addbookshelves).performClick();
        TextView status = (TextView) detail.findViewById(R.id.tv_bookdetail_addshelves_status);
        // The status text changes only after the server answers, hence the wait.
        assertTrue(driver.waitFor(() -> "已存入书架".equals(status.getText().toString()), 10000));
        // has takes a table and then field/value pairs as strings, so ids are turned into strings.
        assertTrue(SERVER.has("shelf", "User_Id", "" + userId, "Book_id", book.get("Id").getAsString()));
    }

    @Test
    public void likeAndUnlikeTheBook() {
        Activity detail = openBook("13700000012");
        TextView count = (TextView) detail.findViewById(R.id.tv_bookdetail_thumbnum);
        // The count before the tap; the checks expect exactly +1 and then back to it.
        int before = Integer.parseInt(count.getText().toString());
        detail.findViewById(R.id.lin_bookdetail_thumb).performClick();
        assertTrue(driver.toastSays("点赞"));
        assertEquals("" + (before + 1), count.getText().toString());
        // Kind "b" marks a like aimed at a book, and Target holds the book's id.
        assertTrue(SERVER.has("likes", "Kind", "b", "Target", book.get("Id").getAsString(), "User_Id", "" + userId));
        // A second tap on the same control unlikes.
        detail.findViewById(R.id.lin_bookdetail_thumb).performClick();
        assertTrue(driver.toastSays("取消点赞"));
        assertEquals("" + before, count.getText().toString());
    }

    @Test
    public void followTheAuthor() {
        Activity detail = openBook("13700000013");
        detail.findViewById(R.id.iv_book_detail_attention).performClick();
        assertTrue(driver.toastSays("关注"));
        assertTrue(SERVER.has("follows", "User_Id", "" + userId, "To", book.get("Author_Id").getAsString()));
    }

    @Test
    public void commentOnTheBook() {
        Activity detail = openBook("13700000014");
        detail.findViewById(R.id.lin_bookdetail_write_replay).performClick();
        View pop = AppDriver.popup().getContentView();
        TextView field = (TextView) pop.findViewById(R.id.et_bookdetail_write_comment);
        // An empty send first; the toast is the only effect checked for it.
        pop.findViewById(R.id.iv_book_detail_send).performClick();
        assertTrue(driver.toastSays("请填写内容"));
        field.setText("写得真好");
        pop.findViewById(R.id.iv_book_detail_send).performClick();
        assertTrue(driver.toastSays("评论成功"));
        // A successful send clears the field.
        assertEquals("", field.getText().toString());
        assertTrue(SERVER.has("comments", "Kind", "b", "Target", book.get("Id").getAsString(), "User_Id", "" + userId));
        // the comments are loaded again: the count and the list show it
        TextView count = (TextView) detail.findViewById(R.id.tv_bookdetail_replay_count);
        // The comments reload after posting, so the count leaves "0" only after a wait.
        assertTrue(driver.waitFor(() -> !"0".equals(count.getText().toString()), 10000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_replay_not_null).getVisibility());
    }

    @Test
    public void aCommentTheServerRefusesLeavesTheDetailsShown() {
        Activity detail = openBook("13700000022");
        detail.findViewById(R.id.lin_bookdetail_write_replay).performClick();
        View pop = AppDriver.popup().getContentView();
        ((TextView) pop.findViewById(R.id.et_bookdetail_write_comment)).setText(new String(new char[501]).replace('\0', '好'));
        pop.findViewById(R.id.iv_book_detail_send).performClick();
        // The refusal toast; the detail list must still be shown afterwards.
        assertTrue(driver.toastSays("评论内容不能超过500字"));
        XRecyclerContentLayout list = (XRecyclerContentLayout) detail.findViewById(R.id.myrecycer_bookdetail);
        assertTrue(list.getRecyclerView().isShown());
    }

    @Test
    public void allCommentsOfTheBook() {
        Activity detail = openBook("13700000015");
        // Posted through BookManager instead of the popup; the wait below watches the server for
        // it.
        BookManager.commentbook(book.get("Id").getAsInt(), 0, "第一条书评", ignore());
        assertTrue(driver.waitFor(() -> SERVER.has("comments", "User_Id", "" + userId), 10000));
        // the link to all comments is at the foot of the details
        XRecyclerContentLayout list = (XRecyclerContentLayout) detail.findViewById(R.id.myrecycer_bookdetail);
        list.getRecyclerView().scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        // Lets the scrolled foot row bind before it is tapped.
        driver.passTime(1);
        // open taps the view and returns the BookReplayActivity that tap starts.
        Activity all = driver.open(detail.findViewById(R.id.rel_bookdetail_enter_replay), BookReplayActivity.class);
        assertTrue(driver.shows(all.getWindow().getDecorView(), "第一条书评"));
        // Counts Kind "b" comments whose Target is this book; with 3 of them the title must read
        // 全部评论(3).
        int n = 0;
        for (JsonObject c : SERVER.stub.records("comments")) {
            n += c.get("Kind").getAsString().equals("b") && c.get("Target").getAsInt() == book.get("Id").getAsInt() ? 1 : 0;
        }
        assertTrue(driver.shows(all.getWindow().getDecorView(), "全部评论(" + n + ")"));
    }

    @Test
    public void aCommentPostedAfterLoadingMoreShowsOnTheReloadedFirstPage() {
        Activity detail = openBook("13700000023");
        // Eleven comments give a second page when the first holds ten, as the wait for at least
        // ten below expects.
        for (int i = 1; i <= 11; i++) {
            BookManager.commentbook(book.get("Id").getAsInt(), 0, "长评" + i, ignore());
        }
        assertTrue(driver.waitFor(() -> SERVER.stub.records("comments").stream()
                .filter(c -> c.get("User_Id").getAsInt() == userId).count() == 11, 10000));
        XRecyclerContentLayout details = (XRecyclerContentLayout) detail.findViewById(R.id.myrecycer_bookdetail);
        details.getRecyclerView().scrollToPosition(details.getRecyclerView().getAdapter().getItemCount() - 1);
        driver.passTime(1);
        Activity all = driver.open(detail.findViewById(R.id.rel_bookdetail_enter_replay), BookReplayActivity.class);
        RecyclerView list = ((XRecyclerContentLayout) all.findViewById(R.id.myrecycer_repaly)).getRecyclerView();
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() >= 10, 10000));
        // Remembered so that the reload after posting can be checked for the same size.
        int firstPage = list.getAdapter().getItemCount();
        // a pull up at the end of the list loads the next page
        list.scrollToPosition(firstPage - 1);
        driver.settle(100);
        View pull = all.findViewById(R.id.smart_repaly);
        // An upward drag of 500 on the pull layout at the list's end asks for the next page.
        AppDriver.drag(pull, -500);
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() > firstPage, 10000));
        ((TextView) all.findViewById(R.id.et_repaly)).setText("新的一条");
        all.findViewById(R.id.lin_replay_send).performClick();
        assertTrue(driver.waitFor(() -> SERVER.has("comments", "ReplyContent", "新的一条"), 10000));
        // the first page is loaded again: the new comment on top, no page twice
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() == firstPage, 10000));
        list.scrollToPosition(0);
        assertTrue(driver.shows(all.getWindow().getDecorView(), "新的一条"));
    }

    /**
     * Opens the reward popup, waits until the balance is filled, picks the 100-coin option and
     * confirms.
     */
    private void reward(Activity detail) {
        detail.findViewById(R.id.ll_bookdetail_reward).performClick();
        View pop = AppDriver.popup().getContentView();
        TextView balance = (TextView) pop.findViewById(R.id.tv_popup_balance_count);
        assertTrue(driver.waitFor(() -> balance.getText().length() > 0, 10000));
        // Picks the first text that starts with "100" and ends with 币; get throws if no option
        // matches.
        tapText(pop, AppDriver.texts(pop).stream().filter(t -> t.startsWith("100") && t.endsWith("币")).findFirst().get());
        pop.findViewById(R.id.lin_readbook_reward).performClick();
    }

    @Test
    public void rewardTheAuthorWithCoins() {
        Activity detail = openBook("13700000016");
        giveCoins(1);
        reward(detail);
        assertTrue(driver.toastSays("打赏成功"));
        // One yuan recharged, 100 coins rewarded: LiuJMoney must be 0.
        assertEquals(0, SERVER.stub.user(userId).get("LiuJMoney").getAsInt());
        // Money is recorded as the coin amount, "100".
        assertTrue(SERVER.has("rewards", "User_Id", "" + userId, "Book_id", book.get("Id").getAsString(), "Money", "100"));
    }

    @Test
    public void rewardWithoutCoinsOffersARecharge() {
        Activity detail = openBook("13700000017");
        reward(detail);
        View pop = AppDriver.popup().getContentView();
        // Without giveCoins the new user cannot afford 100, so the popup's error ends with the
        // shortage wording.
        assertTrue(((TextView) pop.findViewById(R.id.tv_error)).getText().toString().endsWith("币不足"));
        // The popup's button leads to the coin purchase screen.
        pop.findViewById(R.id.fl_feedback_upload).performClick();
        assertNotNull(driver.waitForStart(SelvenixCoinActivity.class, 10));
        // No reward may be recorded for this user after the refusal.
        assertTrue(SERVER.stub.records("rewards").stream().noneMatch(r -> r.get("User_Id").getAsInt() == userId));
    }

    @Test
    public void fansOfTheBookListWhoRewarded() {
        Activity detail = openBook("13700000018");
        giveCoins(1);
        // Rewards 100 coins directly, which the 1-yuan recharge above covers.
        PayManager.rewardbook(book.get("Id").getAsInt(), 100, ignore());
        assertTrue(driver.waitFor(() -> SERVER.has("rewards", "User_Id", "" + userId), 10000));
        Activity fans = driver.open(detail.findViewById(R.id.ll_bookdetail_fanslist), FansListActivity.class);
        assertTrue(driver.shows(fans.getWindow().getDecorView(), SERVER.stub.user(userId).get("NickName").getAsString()));
        // The fans screen must have asked the server for getfansnum.
        assertTrue(SERVER.stub.calls().contains("getfansnum"));
    }

    @Test
    public void reportTheBook() {
        Activity detail = openBook("13700000019");
        // The head image is the report trigger here, so it must be visible before it is tapped.
        assertTrue(detail.findViewById(R.id.head_image).isShown());
        detail.findViewById(R.id.head_image).performClick();
        ListView reasons = (ListView) AppDriver.popup().getContentView().findViewById(R.id.lv_pop_select);
        // Clicks the row at position 1, the second reason, passing the view the adapter builds for
        // it.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        assertTrue(driver.toastSays("举报成功"));
        assertTrue(SERVER.has("reports", "User_Id", "" + userId));
    }

    @Test
    public void shareTheBookEarnsPoints() throws Exception {
        Activity detail = openBook("13700000020");
        detail.findViewById(R.id.ll_bookdetail_share).performClick();
        // no share platform in the stand-in: the sheet reports the share failed
        assertTrue(driver.toastSays("分享失败"));
        // a share the platform reports done
        Field oks = Utils.class.getDeclaredField("oks"), callback = OnekeyShare.class.getDeclaredField("callback");
        oks.setAccessible(true);
        callback.setAccessible(true);
        PlatformActionListener done = (PlatformActionListener) callback.get(oks.get(null));
        // Reports a finished share with an empty result map, as the platform would.
        done.onComplete(ShareSDK.getPlatform("Wechat"), Platform.ACTION_SHARE, new HashMap<String, Object>());
        assertTrue(driver.toastSays("分享成功获得积分"));
        // A new user's points after this one share must be 2.
        assertEquals(2, SERVER.stub.user(userId).get("Point").getAsInt());
    }

    @Test
    public void catalogueListsTheChaptersAndOpensTheReader() {
        Activity detail = openBook("13700000021");
        Activity catalog = driver.open(detail.findViewById(R.id.rel_bookdetail_catalog), BookCataLogActivity.class);
        JsonObject first = null;
        for (JsonObject c : SERVER.stub.records("chapters")) {
            // The first chapter in record order that belongs to the book and has Status 1.
            if (first == null && c.get("Book_id").getAsInt() == book.get("Id").getAsInt() && c.get("Status").getAsInt() == 1) {
                first = c;
            }
        }
        tapText(catalog.getWindow().getDecorView(), first.get("ChapterName").getAsString());
        Intent read = driver.waitForStart(ReadBookActivity.class, 10);
        assertEquals(book.get("Id").getAsInt(), read.getIntExtra("book_id", 0));
        // -1 as the default tells an absent extra apart from chapter index 0.
        assertEquals(0, read.getIntExtra("chapterid", -1));
    }
}
