/*
 * Checks screens whose results depend on the shape of the server's data, each test with its own
 * Server and a login by phone number. main logs in and launches the main screen, and me switches
 * it to tab 4. The static find, tap and topWindow helpers locate a view, click a view by its text
 * and reach the newest window, such as a popup. writeChapter takes an author from the management
 * screen through writing and finishing to either publish or save. status then looks up that
 * chapter's Status among the server's chapter records.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ClassifyDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DraftsActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ExchangeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.IntegralMallActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.InviteFriendActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ManagemengActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ProductDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SameBodyActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WriteActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.find;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.tap;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.topWindow;

/** Jobs whose results rest on the form of the server's data (mall tabs, level, goods, codes, sizes, chapters). */
@RunWith(RobolectricTestRunner.class)
public class ServerDataJobsTest {

    private final AppDriver driver = new AppDriver();

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** Logs in through LoginActivity and opens the main screen. */
    private Activity main(String mobile) {
        // The Intent that driver.login yields is launched as the next screen.
        return driver.launch(driver.login(mobile, "123456"));
    }

    /** The Me tab of the main screen after a login. */
    private Activity me(String mobile) {
        return driver.showTab(main(mobile), 4);
    }

    /** Scrolls the first list under the root to the position, as a swipe would. */
    private void scrollTo(View root, int position) {
        ((RecyclerView) find(root, x -> x instanceof RecyclerView)).scrollToPosition(position);
        // The settle lets the rows at the new position be laid out before they are searched.
        driver.settle(300);
    }

    @Test
    public void meTabShowsTheLevelOnItsArc() {
        View arc = me("13800000000").findViewById(R.id.ColorArcProgressBar);
        // The first drawn text is awaited to be the level label V1 before the arc is checked.
        assertTrue(driver.until(() -> "V1".equals(drawn(arc).getDrawnTextEvent(0).text)));
        driver.passTime(2);
        // V1 fills 15 of 100 of the 270 degree arc, drawn over the empty one
        assertEquals(40.5f, drawn(arc).getDrawnArc(1).sweepAngle, 0.01f);
    }

    /** What the view draws. */
    private static ShadowCanvas drawn(View view) {
        // Draws the view into a fresh canvas, whose Robolectric shadow records each text and arc
        // drawn, in order.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void productWithAChosenSpecIsRedeemedAndListedInTheHistory() {
        // User 5 opens the integral mall from the Me tab.
        Activity mall = driver.open(me("13800000005").findViewById(R.id.rl_integralmall), IntegralMallActivity.class);
        View mallRoot = mall.getWindow().getDecorView();
        // The goods list call must have been made before the goods rows can be scrolled to.
        assertTrue(driver.until(() -> server.stub.calls().contains("getgoodslist")));
        // the goods rows come after the banner, the entries and the exchange header
        scrollTo(mall.findViewById(R.id.contentLayout_intergralmall), 3);
        assertTrue(driver.shows(mallRoot, "Selvenix定制书签"));
        // Tapping the product's name opens its detail screen.
        tap(mallRoot, "Selvenix定制书签");
        Activity product = driver.launch(driver.waitForStart(ProductDetailActivity.class, 10));
        // the goods and the user's points
        assertTrue(driver.waitFor(() -> server.stub.calls().contains("getgoodsinfo"), 10000));
        driver.settle(500);
        // The exchange button opens the spec popup, which is the newest window.
        product.findViewById(R.id.tv_exchange).performClick();
        View popup = topWindow();
        assertTrue(driver.shows(popup, "长安"));
        // Choosing this spec shows its own stock, 5.
        tap(popup, "长安");
        assertEquals("库存：5", ((TextView) popup.findViewById(R.id.tv_product_choose_quantity)).getText().toString());
        popup.findViewById(R.id.tv_exchange_rightnow).performClick();
        // Redeeming adds an exchange record whose SpecGroup holds the spec as name:value followed
        // by a comma, and user 5's points end at 800.
        assertTrue(driver.waitFor(() -> !server.stub.records("exchanges").isEmpty(), 10000));
        JsonObject done = server.stub.records("exchanges").get(0);
        assertEquals("款式:长安,", done.get("SpecGroup").getAsString());
        assertEquals(800, server.stub.user(5).get("Point").getAsInt());

        // Scrolling back to position 2 brings the exchange header, with its history link, onto the
        // screen.
        scrollTo(mall.findViewById(R.id.contentLayout_intergralmall), 2);
        Activity history = driver.open(mall.findViewById(R.id.ll_integral_mall_exchange), ExchangeActivity.class);
        assertTrue(driver.shows(history.getWindow().getDecorView(), "Selvenix定制书签"));
    }

    @Test
    public void inviterCodeIsSentAndBound() throws Exception {
        Activity tabs = me("13800000000");
        // The invite screen is opened from the row with the feedback id on the Me tab.
        Activity invite = driver.open(tabs.findViewById(R.id.rl_feefback), InviteFriendActivity.class);
        // User 2's code is the one entered, while user 1, the logged-in user, must see their own
        // code.
        String code = server.stub.user(2).get("InvitationCode").getAsString();
        assertTrue(driver.shows(invite.getWindow().getDecorView(), server.stub.user(1).get("InvitationCode").getAsString()));
        // without an invitation image, the screen draws one, uploads it and sends its address
        assertTrue(driver.waitFor(() -> server.stub.user(1).has("InvitationCodeImgUrl"), 10000));
        File drawn = new File(Environment.getExternalStorageDirectory(), "share_pic.png");
        // The bytes the server serves at the stored address must equal the image saved as
        // share_pic.png.
        assertArrayEquals(Files.readAllBytes(drawn.toPath()), server.served(server.stub.user(1).get("InvitationCodeImgUrl").getAsString()));
        ((EditText) invite.findViewById(R.id.edit_input_invitcode)).setText(code);
        ShadowToast.reset();
        invite.findViewById(R.id.iv_update_send_invit).performClick();
        // The screen closing marks the binding as accepted.
        assertTrue(driver.waitFor(invite::isFinishing, 10000));
        assertEquals("邀请码填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, server.stub.user(1).get("RegInvitationCode").getAsString());
        // The inviter, user 2, ends with 50 points.
        assertEquals(50, server.stub.user(2).get("Point").getAsInt());
        // the next visit uses the stored image and draws none
        assertTrue(drawn.delete());
        driver.open(tabs.findViewById(R.id.rl_feefback), InviteFriendActivity.class);
        // The second visit makes the second info call, while the upload count stays at 1.
        assertTrue(driver.waitFor(() -> server.calls("getinvitationinfo") == 2, 10000));
        driver.settle(500);
        assertFalse(drawn.exists());
        assertEquals(1, server.calls("updateinvitcodeimgurl"));
    }

    @Test
    public void fanFictionListShowsTheFanFictionBooks() {
        // the Intent of its callers, ClassifyActivity's first tile and MainFragment's more-link
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SameBodyActivity.class).putExtra("typeid", 75);
        // typeid 75 selects the fan-fiction list, and a book of another type must not appear in
        // it.
        View list = driver.launch(intent).getWindow().getDecorView();
        // newest first: 异界炼金师, 星海归途
        assertTrue(driver.shows(list, "异界炼金师"));
        assertFalse(AppDriver.texts(list).contains("剑起青云"));
    }

    @Test
    public void categoryPageListsTheBooksOfItsType() {
        // the Intent of its callers, ClassifyActivity's tiles and MainfragmentAdapter's more-links (typeid 1 to 6)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyDetailActivity.class).putExtra("typeid", 5);
        // typeid 5 selects the type whose name and book must both appear.
        View page = driver.launch(intent).getWindow().getDecorView();
        assertTrue(driver.shows(page, "修真"));
        assertTrue(driver.shows(page, "剑起青云"));
    }

    @Test
    public void bookDetailPrintsItsSizeInTenThousandCharacters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_id", 2);
        // The size and the status are checked as a single piece of text.
        Activity detail = driver.launch(intent);
        // three short chapters, 79 characters: 0.0079 万字, shown to two places rounded up
        assertTrue(driver.shows(detail.getWindow().getDecorView(), "0.01万字 | 完结"));
    }

    /**
     * The chapter title that writeChapter enters and that status looks for.
     */
    private static final String TITLE = "第九章 夜雨";

    /** An author writes a chapter of the first book in the management list, taps publish or save, and is back there. */
    private Activity writeChapter(int button) {
        // User 3 reaches the management list from the Me tab; the new-chapter link appears only
        // once that list has loaded.
        Activity manage = driver.open(me("13800000003").findViewById(R.id.ll_my_message_management), ManagemengActivity.class);
        View list = manage.getWindow().getDecorView();
        assertTrue(driver.waitFor(() -> list.findViewById(R.id.lin_chapter_write_new) != null, 10000));
        Activity write = driver.open(list.findViewById(R.id.lin_chapter_write_new), WriteActivity.class);
        ((EditText) write.findViewById(R.id.et_write_title)).setText(TITLE);
        ((EditText) write.findViewById(R.id.et_write_content)).setText(new String(new char[420]).replace('\0', '雨'));
        // Finish opens a choice window, and the given button id picks publish or save.
        write.findViewById(R.id.tv_write_finish).performClick();
        topWindow().findViewById(button).performClick();
        // The write screen closes only after the choice has been handled, so the server's records
        // are in place when this returns.
        assertTrue(driver.waitFor(write::isFinishing, 10000));
        return manage;
    }

    private int status() {
        // Returns the Status of the first chapter record named TITLE, or -1 when there is none.
        for (JsonObject c : server.stub.records("chapters")) {
            if (c.get("ChapterName").getAsString().equals(TITLE)) {
                return c.get("Status").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void publishedChapterIsPublished() {
        writeChapter(R.id.fl_write_publish);
        // Status 1 marks the chapter as published.
        assertEquals(1, status());
    }

    @Test
    public void savedDraftIsListedInTheDrafts() {
        Activity manage = writeChapter(R.id.fl_write_savetodraft);
        // Status 0 marks a draft, and the drafts screen must list it by its title.
        assertEquals(0, status());
        Activity drafts = driver.open(manage.findViewById(R.id.rl_management_draft), DraftsActivity.class);
        assertTrue(driver.shows(drafts.getWindow().getDecorView(), TITLE));
    }
}
