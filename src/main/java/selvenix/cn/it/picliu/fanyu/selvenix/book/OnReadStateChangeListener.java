/*
 * Callbacks through which the reading view reports chapter and page moves, failed chapter loads,
 * centre taps, turn starts and purchases.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book;

/**
 * Events of the reading view: chapter and page changes, load failures, taps and purchases.
 */
public interface OnReadStateChangeListener {

    void onChapterChanged(int chapter);

    void onPageChanged(int chapter, int page);

    void onLoadChapterFailure(int chapter);

    /**
     * A tap in the middle of the page.
     */
    void onCenterClick();

    /**
     * A page turn started.
     */
    void onFlip();

    void onPayChapter(int chapterId);
}
