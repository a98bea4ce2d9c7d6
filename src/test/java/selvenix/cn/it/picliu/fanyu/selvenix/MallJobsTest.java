/*
 * Checks the home banners and the book mall against the server's records, starting each test from
 * a login on tab 0 or tab 1. The helpers book, bookOf and mallPage link what the screen shows to
 * the server's data: a tap records a started intent, bookOf reads its book_id, and book finds the
 * record with that id so the shown title or author can be compared. Search, category, community
 * and empty-search tests also check which actions the server saw, through its call list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.AudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookStoreSearchActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SixTraceDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SixTraceTalkActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home banner and book-mall jobs. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends JobsTest {

    /**
     * A linear search of the server's books by Id. It returns null when no record has that id.
     */
    private JsonObject book(int id) {
        for (JsonObject b : SERVER.stub.records("books")) {
            if (b.get("Id").getAsInt() == id) {
                return b;
            }
        }
        return null;
    }

    /** The book id a started BookDetail or Audio screen is given. */
    private int bookOf(Class<? extends Activity> cls) {
        // Waits for an intent to that screen and fails with the screen's name if none comes. A
        // missing book_id extra reads as 0.
        Intent next = driver.waitForStart(cls, 10);
        assertNotNull(cls.getSimpleName() + " started", next);
        return next.getIntExtra("book_id", 0);
    }

    private ViewPager mallPage(Activity tabs, int page) {
        ViewPager vp = (ViewPager) tabs.findViewById(R.id.vp_content);
        // The mall pager fills its pages from the server. Waiting for more pages than the index
        // keeps setCurrentItem from targeting a page that does not exist yet; for example, page 1
        // needs a count of 2.
        assertTrue(driver.waitFor(() -> vp.getAdapter().getCount() > page, 10000));
        vp.setCurrentItem(page);
        driver.settle(300);
        return vp;
    }

    @Test
    public void homeBannersOpenTheScreenTheyNameOrTheirWebPage() {
        Activity tabs = login("13800000000", 0);
        List<View> banners = new ArrayList<>();
        // collect gathers into banners, and the size of its result ends the wait once at least two
        // banner images exist.
        assertTrue(driver.waitFor(() -> AppDriver.collect(tabs.getWindow().getDecorView(), R.id.banner_image, banners).size() >= 2, 10000));
        List<Intent> started = new ArrayList<>();
        for (View b : banners) {
            b.performClick();
            // Each click's start is drained at once, so the two intents line up with the two
            // banners.
            started.add(driver.nextStarted());
        }
        // banners of the home place (aid 4): one names a screen with its params, one a web page
        Intent detail = started.get(0).getComponent().getClassName().equals(BookDetailActivity.class.getName()) ? started.get(0) : started.get(1);
        // The other intent is the web banner, whichever index the detail one took, so the test
        // does not depend on banner order.
        Intent web = started.get(started.indexOf(detail) == 0 ? 1 : 0);
        assertEquals(1, detail.getIntExtra("book_id", 0));
        assertEquals(WebViewAcitivy.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.app.example/h5/callworkinfo.html?promid=1", web.getStringExtra("url"));
    }

    @Test
    public void mallRecommendationsShowTodaysBookAndOpenIt() {
        Activity tabs = login("13800000000", 1);
        mallPage(tabs, 0);
        // bookOfTheDay waits until the title text is non-empty, so the title compared below is the
        // loaded one.
        View jrbd = bookOfTheDay(tabs);
        TextView title = (TextView) jrbd.findViewById(R.id.tv_title);
        jrbd.performClick();
        JsonObject b = book(bookOf(BookDetailActivity.class));
        assertEquals(b.get("BookName").getAsString(), title.getText().toString());
        // Tags is compared as its JSON text, so any tag containing jrbd passes.
        assertTrue(b.get("Tags").toString().contains("jrbd"));
        assertTrue(SERVER.stub.calls().contains("gettuijiantag"));
    }

    @Test
    public void originalsShowTheHouseAuthorsWithTheirBook() {
        Activity tabs = login("13800000000", 1);
        ViewPager vp = mallPage(tabs, 1);
        // The header's children appear only after the server answers, so the wait asks for at
        // least one.
        assertTrue(driver.until(() -> vp.findViewById(R.id.rv_selvenix_head) != null
                && ((ViewGroup) vp.findViewById(R.id.rv_selvenix_head)).getChildCount() > 0));
        View head = ((ViewGroup) vp.findViewById(R.id.rv_selvenix_head)).getChildAt(0);
        String author = ((TextView) head.findViewById(R.id.tv_author)).getText().toString();
        String works = ((TextView) head.findViewById(R.id.tv_works)).getText().toString();
        head.performClick();
        JsonObject b = book(bookOf(BookDetailActivity.class));
        // The works line shows the book name inside the title marks 《 and 》.
        assertEquals("《" + b.get("BookName").getAsString() + "》", works);
        // The author line is the nickname of the user whose id is the book's Author_Id.
        assertEquals(SERVER.stub.user(b.get("Author_Id").getAsInt()).get("NickName").getAsString(), author);
        assertTrue(SERVER.stub.calls().contains("getliujipage"));
    }

    @Test
    public void aCategoryListsItsBooksAndAVoiceBookOpensThePlayer() {
        JsonObject voice = null;
        for (JsonObject b : SERVER.stub.records("books")) {
            // The null check keeps the first book with IsVoice 1 and skips later ones.
            if (voice == null && b.get("IsVoice").getAsInt() == 1) {
                voice = b;
            }
        }
        // The book's first menu id is looked up in the menus records, and its index there is the
        // page expected. For example, a menu at index 2 of menus means mall page 2.
        int menu = voice.getAsJsonArray("Menus").get(0).getAsInt(), page = 0;
        List<JsonObject> menus = SERVER.stub.records("menus");
        while (menus.get(page).get("Id").getAsInt() != menu) {
            page++;
        }
        Activity tabs = login("13800000000", 1);
        // the category's title in the mall's strip of titles
        tapText(tabs.findViewById(R.id.im_indicator), menus.get(page).get("Name").getAsString());
        driver.settle(300);
        ViewPager vp = (ViewPager) tabs.findViewById(R.id.vp_content);
        // Tapping the title in the strip must move the pager to that same index, so pages follow
        // the order of the menus records.
        assertEquals(page, vp.getCurrentItem());
        tapText(vp.getChildAt(page), voice.get("BookName").getAsString());
        // A voice book opens AudioActivity, not the book detail, with its own Id as book_id.
        assertEquals(voice.get("Id").getAsInt(), bookOf(AudioActivity.class));
    }

    @Test
    public void searchShowsTheBooksFoundAndKeepsTheKeyword() {
        Activity tabs = login("13800000000", 1);
        Activity search = driver.open(tabs.findViewById(R.id.iv_search), BookStoreSearchActivity.class);
        type(search, R.id.et_search, "星海");
        // Typing alone sends searchbooklist. The wait confirms that before Enter is pressed.
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("searchbooklist"), 10000));
        search.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The keyword must find book 3, whose name is then tapped in the results.
        tapText(search.findViewById(R.id.fl_container), book(3).get("BookName").getAsString());
        assertEquals(3, bookOf(BookDetailActivity.class));
        // the keyword is kept for the next search
        Activity again = driver.open(tabs.findViewById(R.id.iv_search), BookStoreSearchActivity.class);
        // The history is read on a fresh search screen, so the keyword must have been stored and
        // not just left on the old screen.
        assertTrue(driver.shows(again.findViewById(R.id.layout_history), "星海"));
    }

    @Test
    public void backOnTheSearchPagesStartLeavesIt() {
        Activity tabs = login("13800000000", 1);
        Activity search = driver.open(tabs.findViewById(R.id.iv_search), BookStoreSearchActivity.class);
        // Back is pressed before any search, and the screen finishes.
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aSearchWithoutBooksOffersTheMall() {
        Activity tabs = login("13800000000", 1);
        Activity search = driver.open(tabs.findViewById(R.id.iv_search), BookStoreSearchActivity.class);
        type(search, R.id.et_search, "没有这本书");
        search.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View mall = search.findViewById(R.id.sbtn_book_mall);
        // The button is looked up once. It becomes shown only after the search returns no books.
        assertTrue(driver.waitFor(() -> mall != null && mall.isShown(), 10000));
        mall.performClick();
        Intent main = driver.waitForStart(MainActivity.class, 10);
        // The button starts MainActivity with mian_select_item 1, the mall tab index the login
        // helper uses in these tests.
        assertEquals(1, main.getIntExtra("mian_select_item", 0));
    }

    @Test
    public void communityListsTheForumTopicsAndOpensOne() {
        Activity tabs = login("13800000000", 1);
        View page = mallPage(tabs, 0);
        // The community entry is on mall page 0. The wait makes sure it exists before it is looked
        // up again on the tabs screen to open it.
        assertTrue(driver.waitFor(() -> page.findViewById(R.id.tv_community) != null, 10000));
        Activity talk = driver.open(tabs.findViewById(R.id.tv_community), SixTraceTalkActivity.class);
        JsonObject topic = SERVER.stub.records("topics").get(0);
        tapText(talk.getWindow().getDecorView(), topic.get("TopicTitle").getAsString());
        Intent detail = driver.waitForStart(SixTraceDetailActivity.class, 10);
        // The first topic record is the one tapped, and its Id must travel to the detail screen as
        // topicid.
        assertEquals(topic.get("Id").getAsInt(), detail.getIntExtra("topicid", 0));
        assertTrue(SERVER.stub.calls().contains("getbbstopiclist"));
    }
}
