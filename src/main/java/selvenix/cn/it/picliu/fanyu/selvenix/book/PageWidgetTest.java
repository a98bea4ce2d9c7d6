/*
 * Shows a book one page at a time and turns pages with a sliding animation. The page on screen
 * lives in mCurPageBitmap. startTurn has PageFactoryTest lay out the neighbouring page into
 * mNextPageBitmap; onTouchEvent or the Scroller then moves offset, and onDraw paints both bitmaps
 * shifted by it. finishTurn either swaps the bitmaps, when the turn completed, or calls cancelPage
 * to move the factory back. The factory is stateful, so every turn, open and font change passes
 * through finishTurn first. An unpaid chapter starts the purchase flow, after which
 * FactoryListener fetches the chapter again and repeats the blocked move.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMixATocTest;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookStatus;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.ChapterRead;
import selvenix.cn.it.picliu.fanyu.selvenix.book.cache.CacheManager;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.ThemeManager;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * The reading view. It owns a PageFactoryTest, which lays out and draws one page at a time, keeps
 * the shown page in a bitmap and turns pages by dragging, by tapping the left or right third, or
 * through nextPage/prePage. Page animation 0 covers: the turning page slides over the other one;
 * 1 slides both pages together. A tap in the middle third is reported as onCenterClick.
 */
public class PageWidgetTest extends View {

    /**
     * Length in milliseconds of every slide animateTurn starts, however far the page still has to
     * go.
     */
    private static final int ANIM_DURATION = 300;

    /**
     * True once a chapter has been opened and drawn.
     */
    public boolean isPrepared;

    /**
     * A stateful layout engine: its current chapter and page move on every nextPage, prePage and
     * openBook call, so this class keeps it in step with what is drawn.
     */
    private final PageFactoryTest pagefactory;
    private final OnReadStateChangeListener listener;
    private final String bookId;
    /**
     * Read from preferences with a default of 0. It also forms part of the key for the saved
     * reading progress.
     */
    private final int userid;
    /**
     * Shared with the factory; open does nothing while this is null or empty.
     */
    private final List<ChapterLIstRes.InfoBean> chapters;
    /**
     * 0 or 1. onDraw reads it on every frame, so a change shows up even in a turn that is under
     * way.
     */
    private int pageAnimation;

    private final int mScreenWidth;
    private final int mScreenHeight;
    /**
     * Both bitmaps are screen-sized ARGB_8888. When a turn completes they are swapped, not copied,
     * so the old page's bitmap becomes the buffer for the next turn.
     */
    private Bitmap mCurPageBitmap;
    private Bitmap mNextPageBitmap;
    /**
     * Each canvas is swapped together with its bitmap in finishTurn, so mCurrentPageCanvas always
     * draws into mCurPageBitmap.
     */
    private Canvas mCurrentPageCanvas;
    private Canvas mNextPageCanvas;

    private final Scroller mScroller;
    /**
     * The distance a finger must move before a gesture counts as a drag. It is also the least drag
     * that completes a turn on release.
     */
    private final int touchSlop;
    /**
     * downX is where the gesture began. moved records that the slop was passed, and dragging that
     * this gesture started a turn.
     */
    private float downX;
    private boolean moved;
    private boolean dragging;
    /**
     * 1 while turning forward, -1 backward, 0 when still. mNextPageBitmap then holds the page
     * being turned to, and offset the shift of the moving page in pixels.
     */
    private int turning;
    /**
     * Forward turns keep this in the range minus width to 0, backward turns in 0 to width. For
     * example, a 1080-px page dragged 300 px to the left gives -300.
     */
    private float offset;
    /**
     * Tells finishTurn whether the running animation ends on the new page (true) or back on the
     * old one (false).
     */
    private boolean completing;
    /**
     * Direction of the turn that stopped at an unpaid chapter, retried after a purchase.
     */
    private boolean payNext = true;
    /**
     * Chapter that jumpToChapter could not open because it is unpaid, opened after a purchase; -1
     * when a turn stopped there.
     */
    private int payJump = -1;

    /**
     * Allocates both bitmaps and the factory at once, but nothing is shown until init,
     * jumpToChapter or setPosition opens a chapter. The factory's events go through
     * FactoryListener so that unpaid chapters can be intercepted.
     */
    public PageWidgetTest(Context context, String bookId, String bookName, OnReadStateChangeListener listener,
                          int pageAnimation, List<Integer> canreadlist, List<ChapterLIstRes.InfoBean> chapters) {
        super(context);
        this.bookId = bookId;
        this.listener = listener;
        this.pageAnimation = pageAnimation;
        this.chapters = chapters;
        // Read before the factory is built, because the factory's constructor takes it.
        userid = (int) SPUtils.get(context, "userid", 0);
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pagefactory = new PageFactoryTest(context, bookId, bookName, canreadlist, chapters, userid);
        pagefactory.setOnReadStateChangeListener(new FactoryListener());
    }

    /**
     * Applies the theme (the night one while night mode is on) and opens the book at the saved
     * reading position. Nothing is shown when that chapter is not cached.
     */
    public void init(int theme) {
        // 6 is the theme passed while night mode is on. Because it is not below 4, setTheme draws
        // it but does not save it as the reading theme.
        setTheme(SharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? 6 : theme);
        // Progress is keyed by book and user, so each user id keeps its own position. pos is
        // {chapter, page start, page end}.
        int[] pos = SettingManager.getInstance().getReadProgress(bookId + "userid=" + userid);
        // The result is ignored: if the chapter is not cached, isPrepared stays false, no pay
        // dialog is offered and the view draws nothing.
        open(pos[0], pos[1], pos[2]);
    }

    public void jumpToChapter(int chapter) {
        // Opens at the start of the chapter. Once a page is shown, an unpaid chapter raises the
        // purchase dialog and is remembered in payJump.
        open(chapter, 0, 0);
    }

    /**
     * Opens {chapter, page start, page end}, as returned by getReadPos.
     */
    public void setPosition(int[] pos) {
        open(pos[0], pos[1], pos[2]);
    }

    public int[] getReadPos() {
        return pagefactory.getPosition();
    }

    /**
     * First line of the page shown, without the paragraph mark.
     */
    public String getHeadLine() {
        return pagefactory.getHeadLineStr().replace("@", "");
    }

    public void nextPage() {
        // startTurn has already laid out the next page, so the turn animates straight to
        // completion.
        if (startTurn(true)) {
            animateTurn(true);
        }
    }

    public void prePage() {
        if (startTurn(false)) {
            // animateTurn(true) picks the side it slides to from turning, which startTurn set to
            // -1, so this completes a backward turn.
            animateTurn(true);
        }
    }

    public void setPageAnimation(int pageAnimation) {
        // Takes effect at the next onDraw, even in the middle of a turn.
        this.pageAnimation = pageAnimation;
    }

    /**
     * Day themes (below 4) are remembered as the reading theme; the night theme is not.
     */
    public void setTheme(int theme) {
        // For example, theme 2 is both saved and drawn, while theme 6, passed by init in night
        // mode, is only drawn.
        if (theme < 4) {
            SettingManager.getInstance().saveReadTheme(theme);
        }
        pagefactory.setBgBitmap(ThemeManager.getThemeBitmap(theme, mScreenWidth, mScreenHeight));
        // refresh does nothing during a turn or before a chapter is open; in those cases the new
        // background appears on the next page the factory draws.
        refresh();
    }

    public void setTextColor(int textColor, int titleColor) {
        pagefactory.setTextColor(textColor, titleColor);
        refresh();
    }

    public void setwriterColor(int writerColor) {
        pagefactory.setwriterColor(writerColor);
        refresh();
    }

    /**
     * Saves the font size and lays the current page out again from its start.
     */
    public void setFontSize(int fontSizePx) {
        // Saved before the isPrepared check, so the setting is kept even when no chapter is open.
        SettingManager.getInstance().saveFontSize(fontSizePx);
        if (isPrepared) {
            // A running turn is ended first, so the factory lays out the page actually shown
            // rather than the half-turned one.
            finishTurn();
            pagefactory.setTextFont(fontSizePx);
            refresh();
        }
    }

    public void setBattery(int battery) {
        pagefactory.setBattery(battery);
        refresh();
    }

    public void setTime(String time) {
        pagefactory.setTime(time);
        refresh();
    }

    /**
     * Stops any animation before the bitmaps are freed, and clears isPrepared so that onDraw,
     * refresh and startTurn stop using them.
     */
    public void recycle() {
        mScroller.abortAnimation();
        isPrepared = false;
        turning = 0;
        pagefactory.recycle();
        mCurPageBitmap.recycle();
        mNextPageBitmap.recycle();
    }

    /**
     * Returns true only when the chapter's cached file was opened and drawn. A negative chapter
     * number is raised to 0.
     */
    private boolean open(int chapter, int begin, int end) {
        if (chapters == null || chapters.isEmpty()) {
            return false;
        }
        chapter = Math.max(0, chapter);
        // Checked first, because a failed openBook leaves the factory on the wrong chapter number.
        if (pagefactory.getBookFile(chapter).length() <= 10) {
            // The purchase dialog is offered only once a page is already shown, so init fails
            // silently on a missing chapter. payJump lets onPayChapter open this chapter after the
            // purchase.
            if (isPrepared && isLocked(chapter)) {
                payJump = chapter;
                showPayDialog();
            }
            return false;
        }
        // Ends any turn before the factory moves, so the bitmap swap or cancelPage applies to the
        // old position.
        finishTurn();
        // openBook returns 0 on failure. begin and end are the page's byte offsets, as in
        // BookMark, so 0 and 0 give the start of the chapter.
        if (pagefactory.openBook(chapter, new int[]{begin, end}) == 0) {
            return false;
        }
        isPrepared = true;
        refresh();
        return true;
    }

    /**
     * Whether the chapter (its file empty) is unpaid. canRead judges the factory's chapter, so the
     * factory is put on it (openBook fails but keeps the number) and back on the page shown;
     * canRead leaves the chapter's id and price for the pay dialog.
     */
    private boolean isLocked(int chapter) {
        int[] pos = pagefactory.getPosition();
        pagefactory.openBook(chapter, pos);
        boolean locked = !pagefactory.canRead();
        // Puts the factory back on the page shown. Without this, the factory would stay on the
        // locked chapter and the next turn would start from there.
        pagefactory.openBook(pos[0], new int[]{pos[1], pos[2]});
        return locked;
    }

    /**
     * Redraws the page shown, unless nothing is open or a turn is under way.
     */
    private void refresh() {
        // Skipped during a turn, because the factory then sits on the page being turned to, and
        // drawing it into mCurPageBitmap would overwrite the page that is still sliding away.
        if (isPrepared && turning == 0 && !mCurPageBitmap.isRecycled()) {
            pagefactory.onDraw(mCurrentPageCanvas, 1);
            invalidate();
        }
    }

    /**
     * Lays out the page after or before the one shown into mNextPageBitmap. False, with a hint or
     * the purchase dialog, when there is no such page to show.
     */
    private boolean startTurn(boolean next) {
        if (!isPrepared) {
            return false;
        }
        // A turn that is still animating is settled first, so a quick second tap turns from the
        // page already reached.
        finishTurn();
        // Recorded before trying, so a purchase set off by this attempt retries the same
        // direction. payJump is cleared so that onPayChapter turns the page instead of jumping.
        payNext = next;
        payJump = -1;
        BookStatus status = next ? pagefactory.nextPage() : pagefactory.prePage();
        // Only LOAD_SUCCESS goes on. Any other status, including the two chapter-load failures,
        // ends the attempt with false.
        if (status == BookStatus.NO_READ_ROOT) {
            showPayDialog();
            return false;
        } else if (status == BookStatus.NO_NEXT_PAGE) {
            ToastUtils.showSingleToast("已经是最后一页了");
            return false;
        } else if (status == BookStatus.NO_PRE_PAGE) {
            ToastUtils.showSingleToast("已经是第一页了");
            return false;
        } else if (status != BookStatus.LOAD_SUCCESS) {
            return false;
        }
        // Drawn into the off-screen bitmap; mCurPageBitmap keeps the old page until finishTurn
        // swaps the two.
        pagefactory.onDraw(mNextPageCanvas, 1);
        turning = next ? 1 : -1;
        offset = 0;
        completing = false;
        // Reported for every turn that gets a page, including drags that are later cancelled.
        listener.onFlip();
        return true;
    }

    private void animateTurn(boolean complete) {
        completing = complete;
        // A forward turn slides to minus width, a backward one to plus width, and a cancel back to
        // 0. For example, a forward turn completing from offset -300 on a 1080-px page scrolls
        // -780 px in 300 ms.
        int target = complete ? (turning > 0 ? -pageWidth() : pageWidth()) : 0;
        // The offset is cut to an int for the Scroller; computeScroll feeds the Scroller's
        // positions back into offset.
        mScroller.startScroll((int) offset, 0, target - (int) offset, 0, ANIM_DURATION);
        // invalidate starts the computeScroll loop that drives the animation.
        invalidate();
    }

    /**
     * Ends a turn at once: a completed one shows the new page, a cancelled one returns the factory
     * to the page shown before.
     */
    private void finishTurn() {
        if (turning == 0) {
            return;
        }
        // After an abort the Scroller is finished, so computeScroll does not call finishTurn a
        // second time.
        mScroller.abortAnimation();
        if (completing) {
            // Swapping keeps both allocations: the bitmap of the page turned away becomes the
            // buffer for the next turn.
            Bitmap bitmap = mCurPageBitmap;
            mCurPageBitmap = mNextPageBitmap;
            mNextPageBitmap = bitmap;
            Canvas canvas = mCurrentPageCanvas;
            mCurrentPageCanvas = mNextPageCanvas;
            mNextPageCanvas = canvas;
        } else {
            // Moves the factory back to the page shown before startTurn.
            pagefactory.cancelPage();
        }
        turning = 0;
        offset = 0;
        // The new page was already drawn into its bitmap in startTurn, so a completed turn only
        // needs a repaint.
        if (completing) {
            invalidate();
        } else {
            // Drawn again so that the saved reading progress is the page shown.
            refresh();
        }
    }

    private int pageWidth() {
        // Uses the screen width while the view has no size yet, for example when a turn is
        // requested before layout.
        return getWidth() > 0 ? getWidth() : mScreenWidth;
    }

    private void showPayDialog() {
        // The balance is read from the app-wide store, with a default of 0, and handed to the
        // factory, which makes the purchase.
        final int balance = com.crm.rhutils.utils.SPUtils.getInstance().getInt("app_user_money", 0);
        // While SAVE_SELPAY_SWICH is on, the chapter is bought at once, without a dialog.
        if (SharedPreferencesUtil.getInstance().getBoolean("SAVE_SELPAY_SWICH", false)) {
            pagefactory.buychapter(balance, getContext());
            return;
        }
        // The price comes from a static value on PageFactoryTest that the factory's last canRead
        // call left, as isLocked relies on.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("本章节需要付费" + PageFactoryTest.getChapterPrice() + "六迹币才能阅读，是否购买？")
                .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        pagefactory.buychapter(dialogInterface, balance, getContext());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int width = pageWidth();
        // Every handled action returns true, so the later MOVE and UP events of the gesture keep
        // arriving here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch ends any running animation at once, completing or cancelling it as
                // already decided.
                finishTurn();
                downX = x;
                moved = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The direction is fixed once, when the slop is first passed, and a finger left of
                // downX turns forward. For example, with a 24-px slop, a touch down at 500 that
                // moves to 470 starts a forward turn.
                if (!moved && Math.abs(x - downX) > touchSlop) {
                    moved = true;
                    // If startTurn fails (first or last page, or an unpaid chapter), dragging
                    // stays false. The rest of the gesture is then ignored, including the tap
                    // handling on release, because moved is already true.
                    dragging = startTurn(x < downX);
                }
                if (dragging) {
                    // Clamped so the page never moves against the turn's direction. For example,
                    // in a forward turn with the touch down at 500, a finger at 620 gives 0 and a
                    // finger at 200 gives -300.
                    offset = turning > 0 ? Math.min(0, x - downX) : Math.max(0, x - downX);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Completes while the finger is still off the start in the turn direction.
                    animateTurn(Math.abs(offset) > touchSlop);
                } else if (!moved) {
                    // The width is split into thirds. For example, on 1080 px an x between 360 and
                    // 720 is a centre tap, x from 720 turns forward and x up to 360 turns
                    // backward.
                    if (x > width / 3f && x < width * 2 / 3f) {
                        listener.onCenterClick();
                    } else if (startTurn(x >= width * 2 / 3f)) {
                        animateTurn(true);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The page slides back, and cancelPage runs when that animation ends.
                    animateTurn(false);
                }
                dragging = false;
                return true;
        }
        // Reached only by actions not handled above, such as a second pointer.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Runs on each draw after invalidate: offset follows the Scroller until it finishes, and
        // then finishTurn swaps the bitmaps or cancels the turn.
        if (mScroller.computeScrollOffset()) {
            offset = mScroller.getCurrX();
            if (mScroller.isFinished()) {
                finishTurn();
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isPrepared) {
            return;
        }
        // For example, in a forward turn with offset -300 on a 1080-px page, the shown page is
        // drawn at -300 and the next page at 780 with animation 1, or at 0 beneath it with
        // animation 0.
        if (turning == 0) {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
        } else if (turning > 0) {
            // Forward: the shown page moves left and uncovers (or pulls in) the next one.
            canvas.drawBitmap(mNextPageBitmap, pageAnimation == 1 ? offset + pageWidth() : 0, 0, null);
            canvas.drawBitmap(mCurPageBitmap, offset, 0, null);
        } else {
            // Backward: the previous page comes in from the left over (or pushing) the shown one.
            canvas.drawBitmap(mCurPageBitmap, pageAnimation == 1 ? offset : 0, 0, null);
            // For example, at offset 300 on a 1080-px page the previous page is drawn at -780, so
            // its rightmost 300 px are visible.
            canvas.drawBitmap(mNextPageBitmap, offset - pageWidth(), 0, null);
        }
    }

    /**
     * Passes the factory's events on; a chapter that failed to open because it is unpaid is offered
     * for purchase instead. After a purchase the chapter's text, which the server withheld while it
     * was locked, is fetched again; then the blocked turn or jump is made.
     */
    private class FactoryListener implements OnReadStateChangeListener {

        @Override
        public void onChapterChanged(int chapter) {
            listener.onChapterChanged(chapter);
        }

        @Override
        public void onPageChanged(int chapter, int page) {
            listener.onPageChanged(chapter, page);
        }

        @Override
        public void onLoadChapterFailure(int chapter) {
            // The factory is on the failed chapter here, so canRead judges that one.
            if (!pagefactory.canRead()) {
                showPayDialog();
                return;
            }
            listener.onLoadChapterFailure(chapter);
        }

        @Override
        public void onCenterClick() {
            listener.onCenterClick();
        }

        @Override
        public void onFlip() {
            listener.onFlip();
        }

        @Override
        public void onPayChapter(int chapterId) {
            // The outer listener hears of the purchase first. NO_CACHE makes the request skip
            // OkGo's cache, which could still hold the text withheld while the chapter was locked.
            listener.onPayChapter(chapterId);
            try {
                DiscoverManager.getchapterlistnew(false, CacheMode.NO_CACHE, Integer.parseInt(bookId), chapterId, 1,
                        new IHttpCallBack<BookMixATocTest>() {
                            @Override
                            public void onSuccess(BookMixATocTest res) {
                                // Only the first chapter of the reply is saved, under the name it
                                // carries. A status of 0 or less skips the save but still retries
                                // the move.
                                if (res.getStatus() > 0) {
                                    BookMixATocTest.InfoBean.ChaptersBean bean = res.getInfo().getChapters().get(0);
                                    CacheManager.getInstance().saveChapterFileByBookName(bookId, bean.getChaptername(),
                                            new ChapterRead.Chapter(bean.getChaptername(), bean.getChaptercontent()));
                                }
                                // A jump blocked in open takes precedence over a turn; payJump is
                                // -1 whenever the last blocked move was a turn, because startTurn
                                // resets it.
                                if (payJump >= 0) {
                                    open(payJump, 0, 0);
                                } else if (startTurn(payNext)) {
                                    animateTurn(true);
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                // Nothing is retried on a network error; the reader stays on the
                                // page shown.
                                ToastUtils.showSingleToast("网络错误");
                            }
                        });
            } catch (IOException e) {
                // getchapterlistnew declares IOException; here it is only printed.
                e.printStackTrace();
            }
        }
    }
}
