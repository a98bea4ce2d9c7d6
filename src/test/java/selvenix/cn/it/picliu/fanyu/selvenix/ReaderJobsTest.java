/*
 * Drives the reader end to end against the stub server. Each test logs in, opens a book's detail
 * page and taps read, then moves the clock on until the PageWidgetTest view is prepared. It then
 * acts through buttons, touches or a broadcast and checks the read position, dialogs, drawn
 * pixels, stored settings or the stub's records. The server rule is shared by the whole class,
 * while each test gets a new AppDriver.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReadBookActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.book.PageFactoryTest;
import selvenix.cn.it.picliu.fanyu.selvenix.book.PageWidgetTest;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reader opened from a book's detail page after a login: chapters, purchase, font size. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    /**
     * There is one stub per class, so its records and call counts carry over from test to test.
     * For that reason the last test compares call counts with a value taken before its own steps.
     */
    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    /**
     * JUnit makes a new instance for each test, so every test gets a driver whose constructor
     * clears and rebinds the play service.
     */
    private final AppDriver driver = new AppDriver();

    /** Opens the book's detail page, as a book row does, and taps its read button; returns the reader. */
    private Activity startReader(int bookId) {
        Activity detail = driver.launch(new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_id", bookId));
        // The read button is tapped only after the book info request has reached the stub. The 500
        // ms that follow give its reply time to be applied to the page.
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("getbookinfo"), 10000));
        driver.settle(500);
        detail.findViewById(R.id.lin_gotoreadbook).performClick();
        // If no reader starts within 5 s, waitForStart returns null. launch then fails on that
        // intent's component with a NullPointerException.
        return driver.launch(driver.waitForStart(ReadBookActivity.class, 5));
    }

    /** Starts the reader and waits for its page to be ready; returns the reading view. */
    private PageWidgetTest openReader(int bookId) {
        Activity reader = startReader(bookId);
        ViewGroup frame = (ViewGroup) reader.findViewById(R.id.flReadWidget);
        // Moves the clock on a second at a time, for up to ten seconds, until the frame holds a
        // prepared page view. If that never happens, the method still returns the first child,
        // which is null when the frame is empty.
        for (int i = 0; i < 10 && !(frame.getChildCount() > 0 && ((PageWidgetTest) frame.getChildAt(0)).isPrepared); i++) {
            driver.passTime(1);
        }
        return (PageWidgetTest) frame.getChildAt(0);
    }

    /**
     * Taps in whichever screen the driver launched last. The 300 ms of looper time let the tap's
     * page turn or dialog take effect.
     */
    private void tap(int id) {
        driver.current().findViewById(id).performClick();
        driver.settle(300);
    }

    @Test
    public void longChapterReadsAsWrittenAndThePreviousChapterButtonGoesBackToTheFirst() {
        // 4.8 KB of UTF-8: the reader's 4096-byte charset sample ends inside a character
        StringBuilder text = new StringBuilder("青云山下起了雨。\n\n");
        // Each copy is 8 three-byte characters, or 24 bytes, and the heading adds 26. Byte 4096
        // therefore lies 14 bytes into the 170th copy, two bytes into its fifth character.
        for (int i = 0; i < 200; i++) {
            text.append("青云山下起了雨。");
        }
        SERVER.stub.setChapterText(101, text.toString());
        driver.login("13800000000", "123456");
        PageWidgetTest page = openReader(1);
        assertTrue(page.getHeadLine(), page.getHeadLine().startsWith("青云山下起了雨。"));
        tap(R.id.rel_read_book_nextchapter);
        // Index 0 of the read position is the chapter, counted from 0.
        assertEquals(1, page.getReadPos()[0]);
        ShadowToast.reset();
        tap(R.id.rel_read_book_backchapter);
        assertEquals(0, page.getReadPos()[0]);
        // The toasts were reset before going back, so null shows that returning to the first
        // chapter raised no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningOrJumpingOntoALockedChapterOffersThePurchaseThenShowsItsText() {
        driver.login("13800000000", "123456");
        // coins: the app's own recharge order, paid by the test, and the balance the app reads
        PayManager.rechargepay(1, 1, null);
        // The recharge request runs in the background, so the test waits for the stub to record
        // user 1's order before marking it paid.
        assertTrue(driver.waitFor(() -> SERVER.stub.lastOrder(1) != null, 10000));
        assertTrue(SERVER.stub.markPaid(SERVER.stub.lastOrder(1)));
        PayManager.requestUserInfo(null);
        // Asking for the user info again makes the app store the new balance; 100 is expected
        // after this one recharge.
        assertTrue(driver.waitFor(() -> com.crm.rhutils.utils.SPUtils.getInstance().getInt("app_user_money", 0) == 100, 10000));
        PageWidgetTest page = openReader(1);
        tap(R.id.rel_read_book_nextchapter);
        assertEquals(1, page.getReadPos()[0]);
        // a tap on the right third turns the page: chapter 3 (index 2) costs 10 coins
        int x = page.getWidth() * 9 / 10;
        // A down and an up at the same point form a tap rather than a drag, and 90% of the width
        // lies in the right third.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100, 0));
        AlertDialog pay = (AlertDialog) AppDriver.latestDialog();
        assertTrue(((TextView) pay.findViewById(android.R.id.message)).getText().toString().contains("10"));
        // Declining keeps the reader on chapter index 1. Reaching the same chapter through the
        // next-chapter button must then offer the purchase again.
        pay.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(R.id.rel_read_book_nextchapter);
        pay = (AlertDialog) AppDriver.latestDialog();
        assertTrue(pay.isShowing());
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(driver.waitFor(() -> page.getReadPos()[0] == 2, 10000));
        assertTrue(page.getReadPos()[2] > 0);
        // 100 coins less the 10 paid leaves 90 in the stub's record for user 1.
        assertEquals(90, SERVER.stub.user(1).get("LiuJMoney").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void batteryBarShowsTheChargeLeft() throws Exception {
        driver.login("13800000000", "123456");
        PageWidgetTest page = openReader(1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 79));
        driver.settle(100);
        // the bar the page draws (real pixels in native graphics): green for the charge left
        Field factory = PageWidgetTest.class.getDeclaredField("pagefactory"), bitmap = PageFactoryTest.class.getDeclaredField("batteryBitmap");
        // The factory and its battery bitmap are private fields, so they are read by reflection.
        factory.setAccessible(true);
        bitmap.setAccessible(true);
        Bitmap bar = (Bitmap) bitmap.get(factory.get(page));
        int green = 0;
        for (int x = 0; x < bar.getWidth(); x++) {
            // Counts the pixels of the exact green along the bitmap's middle row. Blended edge
            // pixels do not match and are not counted.
            green += bar.getPixel(x, bar.getHeight() / 2) == 0xFF43A047 ? 1 : 0;
        }
        // Gives the green share in percent, allowed within 4 of 79. For example, 78 green pixels
        // on a 100-pixel bar give 78, which passes.
        assertEquals(79, green * 100 / bar.getWidth(), 4);
    }

    @Test
    public void aPlusMakesTheFontBiggerAndAMinusSmaller() {
        driver.login("13800000000", "123456");
        openReader(1);
        // The size is read before each tap, so the checks stay relative to whatever size the
        // settings already hold.
        int size = SettingManager.getInstance().getReadFontSize();
        assertTrue(AppDriver.texts(driver.current().findViewById(R.id.rel_read_book_increase)).contains("A+"));
        tap(R.id.rel_read_book_increase);
        assertTrue(SettingManager.getInstance().getReadFontSize() > size);
        size = SettingManager.getInstance().getReadFontSize();
        tap(R.id.rel_read_book_decrease);
        assertTrue(SettingManager.getInstance().getReadFontSize() < size);
    }

    @Test
    public void leavingTheReaderBeforeItsSavedChapterOpensEndsQuietly() {
        driver.login("13800000000", "123456");
        // the first reading keeps the chapter, so the next one opens it after a short delay
        openReader(1);
        // The count is taken before the second opening because the stub is shared. Only a rise
        // shows that this opening asked for the chapter list.
        int calls = SERVER.calls("getchapterlistnew");
        startReader(1);
        assertTrue(driver.waitFor(() -> SERVER.calls("getchapterlistnew") > calls, 10000));
        // The reader is destroyed while its delayed opening is still pending. Moving the clock on
        // 3 s lets that step run after the screen is gone, and the test passes if nothing throws.
        driver.leave();
        driver.passTime(3);
    }
}
