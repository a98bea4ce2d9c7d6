/*
 * Exercises the bookshelf and creation tabs: shelf contents and weekly reading minutes, the
 * chapter writer's back and keyboard behaviour, length limits, the creation hub's links and the
 * chapter manager's paging. Server data is set up through the app's own manager calls
 * (BookManager, CreatManager) with the IGNORED callback, and each test waits on the stub's call
 * log or records before opening screens, because those calls finish asynchronously. Screens are
 * then reached by login, or by signIn plus tabs, and navigation is checked through the intents
 * returned by driver.nextStarted rather than by running the started activity. writeNewChapter
 * holds the shared path from the creation tab to a new chapter's write screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.AuthorHomeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ChapterManagerActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReadBookActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WriteActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.toast;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.IGNORED;

/** Jobs of the bookshelf and creation tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAndWritingJobsTest extends JobsTest {

    @Test
    public void shelfShowsMyBooksAndOpensTheReader() {
        Intent main = signIn("13800000004");
        // Puts book 3 on the signed-in user's shelf through the app's own call, so the shelf has
        // data before the tab loads.
        BookManager.addshelf(3, 0.5, IGNORED);
        driver.waitFor(() -> SERVER.stub.calls().contains("addshelf"), 5000);
        // The tab opens only after the stub saw addshelf, so the shelf list is read after the book
        // was stored.
        Activity tabs = tabs(main, 3);
        sees(tabs, "星海归途");
        row(tabs.findViewById(R.id.contentLayout_bookshelves), 0).performClick();
        // The started intent is checked, not run: it must target the reader for book 3 with
        // isfromshelves set.
        Intent reader = driver.nextStarted();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(3, reader.getIntExtra("book_id", 0));
        assertTrue(reader.getBooleanExtra("isfromshelves", false));
    }

    @Test
    public void shelfShowsThisWeeksReadingMinutes() {
        Intent main = signIn("13800000005");
        // Uses today's date so the session falls in the current week on whatever day the test
        // runs.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The session runs from 00:00:00 to 00:25:00, so the weekly counter on the shelf must read
        // 25.
        BookManager.upreadtime(6, today + " 00:00:00", today + " 00:25:00", IGNORED);
        driver.waitFor(() -> SERVER.stub.calls().contains("upreadtime"), 5000);
        Activity tabs = tabs(main, 3);
        assertEquals("25", ((TextView) tabs.findViewById(R.id.tv_bookshelves_timenum)).getText().toString());
    }

    @Test
    public void lastShelfCellSwitchesToTheMall() {
        Activity tabs = login("13800000000", 3);
        // For this user row 0 is the last shelf cell, and clicking it must move the main pager to
        // page 1.
        row(tabs.findViewById(R.id.contentLayout_bookshelves), 0).performClick();
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.main_viewpage)).getCurrentItem());
    }

    @Test
    public void leavingANewChapterAsksToSaveItAsADraft() {
        // The manage screen is opened from the tab that login(..., 2) shows, and must list the
        // author's book.
        Activity manage = open(login("13800000002", 2).findViewById(R.id.lin_creat_bg));
        sees(manage, "异界炼金师");
        // The new-chapter button is looked up inside row 1 of the manage screen.
        Activity write = open(row(manage.getWindow().getDecorView(), 1).findViewById(R.id.lin_chapter_write_new));
        ((TextView) write.findViewById(R.id.et_write_title)).setText("第九章 夜归");
        // Back with a title typed must ask about a draft instead of closing at once.
        write.findViewById(R.id.lin_write_back).performClick();
        View question = AppDriver.popup().getContentView();
        assertTrue(AppDriver.texts(question).contains("是否保存至草稿箱?"));
        question.findViewById(R.id.dialog_sure).performClick();
        // Confirming must close the screen and leave a chapter with the typed title in the stub's
        // chapters records; the close is polled for up to 10000 ms.
        assertTrue(driver.waitFor(write::isFinishing, 10000));
        assertTrue(SERVER.stub.records("chapters").stream().anyMatch(c -> c.get("ChapterName").getAsString().equals("第九章 夜归")));
    }

    /** The write screen of a new chapter of the author's book, from the creation tab. */
    private Activity writeNewChapter() {
        // Same path as in the draft test: manage screen, then the new-chapter button inside row 1.
        Activity manage = open(login("13800000002", 2).findViewById(R.id.lin_creat_bg));
        sees(manage, "异界炼金师");
        return open(row(manage.getWindow().getDecorView(), 1).findViewById(R.id.lin_chapter_write_new));
    }

    @Test
    public void theKeyboardsActionKeyInTheChapterTextKeepsTheWriteScreen() {
        Activity write = writeNewChapter();
        EditText text = (EditText) write.findViewById(R.id.et_write_content);
        text.setText("少年推开了炼金室的门。");
        // the soft keyboard's action key reports no key event
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(write.isFinishing());
        assertEquals("少年推开了炼金室的门。", text.getText().toString());
    }

    @Test
    public void theAuthorsWordsStopAtTwoHundredCharacters() {
        Activity talk = open(writeNewChapter().findViewById(R.id.iv_write_talk));
        EditText words = (EditText) talk.findViewById(R.id.et_writetalk);
        // 200 copies of one character fill the field exactly to its limit, and the cursor is set
        // at the end.
        words.setText(new String(new char[200]).replace('\0', '话'));
        words.setSelection(200);
        // the 201st character typed at the end is taken back
        words.getText().insert(200, "多");
        // After the insertion at position 200, the field is back to 200 characters and the cursor
        // is still at 200, the end.
        assertEquals(200, words.length());
        assertEquals(200, words.getSelectionStart());
    }

    @Test
    public void creationHubOffersItsEntriesAndTheSeekPage() {
        Activity tabs = login("13800000000", 2);
        sees(tabs, "作品管理");
        Activity page = open(tabs.findViewById(R.id.lin_seek_bg));
        assertEquals(WebViewAcitivy.class, page.getClass());
        // The seek entry must open the web view with a url ending in page.html?id=1.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("page.html?id=1"));
    }

    @Test
    public void writerWithoutVerificationGetsATipInsteadOfTheCreateScreen() {
        Activity tabs = login("13800000000", 2);
        tabs.findViewById(R.id.top_creat_management).performClick();
        // For this user the create-management button starts nothing, which nextStarted returning
        // null shows, and the toast must be the normal_create_work_tip string.
        assertEquals(null, driver.nextStarted());
        assertEquals(tabs.getString(R.string.normal_create_work_tip), toast());
    }

    @Test
    public void authorHomeListsTheGuidesAndOpensOne() {
        Activity home = open(login("13800000000", 2).findViewById(R.id.iv_creat_management));
        assertEquals(AuthorHomeActivity.class, home.getClass());
        sees(home, "新人作者指南");
        // Row 0 is the guide; the web view gets its name as webtitle and a url ending in
        // storytxt.html?id=1.
        Activity article = open(row(home.getWindow().getDecorView(), 0));
        assertEquals(WebViewAcitivy.class, article.getClass());
        assertEquals("新人作者指南", article.getIntent().getStringExtra("webtitle"));
        assertTrue(article.getIntent().getStringExtra("url").endsWith("storytxt.html?id=1"));
    }

    @Test
    public void chaptersLoadedPastTheFirstPageAreNotRepeatedOnReturnFromAChapter() {
        Intent main = signIn("13800000002");
        for (int i = 1; i <= 9; i++) {
            // Nine chapters are added to book 5, named with the numbers i + 2, that is 3 to 11, so
            // the book spans more than one page.
            CreatManager.createnovelchapter(5, "第" + (i + 2) + "章 试炼", "试炼开始了。", "", 2, IGNORED);
        }
        // The list is opened only once the stub holds at least 11 chapters of book 5 with Status
        // 1.
        assertTrue(driver.waitFor(() -> SERVER.stub.records("chapters").stream()
                .filter(c -> c.get("Book_id").getAsInt() == 5 && c.get("Status").getAsInt() == 1).count() >= 11, 10000));
        Activity manage = open(tabs(main, 2).findViewById(R.id.lin_creat_bg));
        sees(manage, "异界炼金师");
        Activity chapters = open(row(manage.getWindow().getDecorView(), 1).findViewById(R.id.lin_chapter_manager));
        RecyclerView list = list(chapters.getWindow().getDecorView());
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() > 10, 10000));
        // firstPage records the count after the first load, which must be above 10.
        int firstPage = list.getAdapter().getItemCount();
        // a pull up at the end of the list loads the next page
        list.scrollToPosition(firstPage - 1);
        // Scrolling to the last item and settling 100 ms lets the layout catch up before the drag.
        driver.settle(100);
        View pull = chapters.findViewById(R.id.smart_refresh_comment);
        // A negative drag distance pulls up on the refresh layout, which must grow the count
        // beyond firstPage.
        AppDriver.drag(pull, -500);
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() > firstPage, 10000));
        // a chapter is opened and the author comes back
        row(chapters.getWindow().getDecorView(), 1).findViewById(R.id.item_layout).performClick();
        // The started writer is not run; pausing and resuming the chapter list directly imitates
        // leaving for it and coming back.
        assertEquals(WriteActivity.class.getName(), driver.nextStarted().getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chapters);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chapters);
        // the list starts again from its first page, with no chapter twice
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() == firstPage, 10000));
    }

    @Test
    public void authorManagesTheChaptersOfABook() {
        Activity manage = open(login("13800000002", 2).findViewById(R.id.lin_creat_bg));
        sees(manage, "异界炼金师");
        Activity chapters = open(row(manage.getWindow().getDecorView(), 1).findViewById(R.id.lin_chapter_manager));
        assertEquals(ChapterManagerActivity.class, chapters.getClass());
        sees(chapters, "第一章 穿越");
        // getchapterlist in the stub's call log shows the list came from the server.
        assertTrue(SERVER.stub.calls().contains("getchapterlist"));
        row(chapters.getWindow().getDecorView(), 1).findViewById(R.id.item_layout).performClick();
        Intent write = driver.nextStarted();
        assertEquals(WriteActivity.class.getName(), write.getComponent().getClassName());
        // Row 1 of the list must open the writer with chapterID 501.
        assertEquals(501, write.getIntExtra("chapterID", 0));
    }
}
