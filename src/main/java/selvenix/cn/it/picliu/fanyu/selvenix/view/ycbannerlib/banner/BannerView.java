/*
 * Shows pages in a ViewPager with a hint view laid over its bottom edge, and can turn the pages on
 * a timer. The pager's page-change listener keeps the hint's current mark and the optional
 * OnPageListener in step with every page change, whether it comes from a swipe or from the timer.
 * The timer is one Runnable that reposts itself while the delay is above 0 and the adapter has
 * more than one page. setPlayDelay, setAdapter and attaching to a window restart it, and detaching
 * removes it. The hint's layout is rebuilt from the stored gravity and padding whenever either of
 * them, or the hint itself, changes.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter.BaseHintView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter.OnPageListener;

/**
 * Banner: a ViewPager with a page hint (BaseHintView) at the bottom. With a play delay above 0
 * the pages advance by themselves and wrap round; 0 means only manual swiping.
 */
public class BannerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private BaseHintView mHintView;
    private int mHintGravity = Gravity.CENTER_HORIZONTAL;
    private int[] mHintPadding = new int[4];
    private OnPageListener mOnPageListener;
    private int mPlayDelay;

    /**
     * Moves one page on, wrapping to 0 after the last page (with 3 pages, 2 goes to 0), then
     * reposts itself. Once the delay is 0, the adapter is gone or it has a single page, the chain
     * ends, and only setPlayDelay, setAdapter or a reattach starts it again. A manual swipe does
     * not reset the timer.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (mPlayDelay > 0 && adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, mPlayDelay);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // setCurrentItem from the timer also lands here, so the hint and the listener see every
        // page change, not only swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
                if (mOnPageListener != null) {
                    mOnPageListener.onPageChange(position);
                }
            }
        });
    }

    /**
     * Milliseconds between automatic page changes; 0 stops them.
     */
    public void setPlayDelay(int playDelay) {
        mPlayDelay = playDelay;
        // Removing first keeps at most one pending chain, so repeated calls never make the pages
        // turn faster.
        removeCallbacks(mPlayTask);
        if (playDelay > 0) {
            postDelayed(mPlayTask, playDelay);
        }
    }

    /**
     * Gravity.LEFT, Gravity.RIGHT or Gravity.CENTER_HORIZONTAL.
     */
    public void setHintGravity(int gravity) {
        mHintGravity = gravity;
        placeHint();
    }

    /**
     * hintView must be a View.
     */
    public void setHintView(BaseHintView hintView) {
        if (mHintView != null) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView != null) {
            // Added after the pager, so RelativeLayout draws it on top of the pages.
            addView((View) hintView);
            placeHint();
            PagerAdapter adapter = mViewPager.getAdapter();
            // Sized from the adapter present now, with a null adapter giving 0 marks; setAdapter
            // sizes it again later.
            hintView.initView(mViewPager.getCurrentItem(), adapter == null ? 0 : adapter.getCount());
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintPadding = new int[]{left, top, right, bottom};
        placeHint();
    }

    private void placeHint() {
        if (mHintView == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // Vertical bits are dropped because the hint is always bottom-aligned: Gravity.LEFT |
        // Gravity.BOTTOM masks to LEFT. Any value other than LEFT or RIGHT, 0 included, centres
        // the hint.
        int horizontal = mHintGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else if (horizontal == Gravity.RIGHT) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        // The padding array, in left, top, right, bottom order, becomes the hint's margins.
        lp.setMargins(mHintPadding[0], mHintPadding[1], mHintPadding[2], mHintPadding[3]);
        ((View) mHintView).setLayoutParams(lp);
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        mOnPageListener = onPageListener;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        if (mHintView != null) {
            // A new adapter restarts the hint at page 0 with one mark per page, whatever page the
            // hint showed before.
            mHintView.initView(0, adapter == null ? 0 : adapter.getCount());
        }
        // Restarts the timer so that it follows the new page count.
        setPlayDelay(mPlayDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the auto-play that onDetachedFromWindow stopped.
        setPlayDelay(mPlayDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
