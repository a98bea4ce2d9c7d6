/*
 * Lays its children side by side in one row. The first child takes the width it is measured at;
 * the later ones take their own width and the content's height, and their total is mMenuWidth.
 * Only the first child's size is reported as this layout's size, so the menu sits past the right
 * edge, and dragging scrolls the whole layout between 0 and mMenuWidth. onInterceptTouchEvent
 * takes over once a horizontal move passes the touch slop, onTouchEvent follows the finger, and
 * release snaps to the nearer end.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row with a hidden menu: the first child is the content (full width), the other children are
 * menu buttons laid out to its right. Swiping left reveals them; the row snaps open or shut.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int mTouchSlop;
    /**
     * When false, touches pass straight to the children and the menu is kept closed.
     */
    private boolean mSwipeEnable = true;
    /**
     * Sum of the menu children's widths; 0 (no menu) turns swiping off.
     */
    private int mMenuWidth;
    private float mDownX;
    /**
     * Last x seen, so each move scrolls by the step since the previous event.
     */
    private float mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Reset so a new measure pass does not add to the old total.
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // An UNSPECIFIED width lets each button take its natural width; an EXACTLY height
                // matches the content row.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        // Only the content size plus padding counts, leaving the menu outside the visible area.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed one after another; e.g. content 1080 wide and two 200 px buttons
            // sit at 1080–1280 and 1280–1480, reached by scrolling up to 400.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || mMenuWidth == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both are set at down, so the first move scrolls from where the finger started.
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is tested; once past the slop, this layout takes the
                // rest of the gesture and stops the parents from intercepting.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Until the slop is passed, the children get the events, so taps on the content still
        // work.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || mMenuWidth == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down, so this view must claim it to get the
                // moves.
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises the scroll; e.g. scrollX 100, lastX 500 and x 460
                // give 140, which is then clamped to 0..mMenuWidth.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snaps fully open past half the menu width, otherwise closed; e.g. with a 400 px
                // menu, scroll 210 opens and 200 closes.
                scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                return true;
            default:
                return true;
        }
    }
}
