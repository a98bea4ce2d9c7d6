// Stand-in for SmartRefreshLayout (scwang): a container that pulls its content down to refresh and up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Hosts one content view and an optional header (a RefreshHeader child in XML, or setRefreshHeader).
 * Pulling down past the header height and releasing refreshes; pulling up where the content cannot
 * scroll further loads more. The listeners are called on the main thread; autoRefresh calls the
 * refresh listener once the header has slid down, after the current call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean headerTranslationContent = true;
    private boolean noMoreData;
    private int[] primaryColors;
    private float downY;
    private boolean dragging;
    private boolean pullDown;

    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    };
    private final Runnable startRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };
    private final Runnable finishRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            finishRefresh(0);
        }
    };
    private final Runnable finishLoadRunnable = new Runnable() {
        @Override
        public void run() {
            finishLoadMore(0);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                header = (RefreshHeader) getChildAt(i);
                initHeader();
                break;
            }
        }
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(refreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initHeader();
    }

    private void initHeader() {
        header.getView().bringToFront();
        header.onInitialized(kernel, headerHeight(), headerHeight());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        moveSpinner(0);
    }

    public void setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
    }

    public void setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        loadmoreListener = null;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        loadMoreListener = null;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadmoreListener(listener);
    }

    /**
     * Starts a refresh when the header has slid down (300 ms, as the library animates it), unless
     * refresh is off or a refresh / load-more is running.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        handler.removeCallbacks(resetRunnable);
        handler.removeCallbacks(startRefreshRunnable);
        // The header stays still during the wait and then jumps to its full height in
        // startRefresh, whereas the library animates it sliding down.
        handler.postDelayed(startRefreshRunnable, 300);
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        handler.removeCallbacks(finishRefreshRunnable);
        if (delayed > 0) {
            handler.postDelayed(finishRefreshRunnable, delayed);
            return;
        }
        if (state != RefreshState.Refreshing) {
            return;
        }
        int wait = header != null ? header.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        handler.postDelayed(resetRunnable, Math.max(0, wait));
    }

    @Override
    public void finishLoadmore() {
        finishLoadMore(0);
    }

    public void finishLoadmore(int delayed) {
        finishLoadMore(delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        handler.removeCallbacks(finishLoadRunnable);
        if (delayed > 0) {
            handler.postDelayed(finishLoadRunnable, delayed);
        } else if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0);
        // Only the flag is set and nothing is shown, whereas the library's footer displays that
        // there is no more data.
        noMoreData = true;
    }

    /** While set, pulling up loads nothing. */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canStartDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = canStartDrag(dy);
                }
                if (dragging) {
                    onDrag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    onRelease();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canStartDrag(float dy) {
        if (state != RefreshState.None || Math.abs(dy) < touchSlop) {
            return false;
        }
        View target = scrollTarget(content());
        pullDown = dy > 0;
        if (pullDown) {
            return enableRefresh && (target == null || !target.canScrollVertically(-1));
        }
        return enableLoadMore && !noMoreData && (target == null || !target.canScrollVertically(1));
    }

    private void onDrag(float dy) {
        // The pull grows without limit at half the finger distance, whereas the library damps it
        // so it never passes a maximum drag height.
        float offset = dy * DRAG_RATE;
        if (pullDown) {
            offset = Math.max(0, offset);
            int height = headerHeight();
            setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (header != null) {
                header.onPulling(offset / height, (int) offset, height, height);
            }
        } else {
            // Pulling up only shifts the content, and no footer view is drawn in the gap, unlike
            // the library, which shows a footer there.
            offset = Math.min(0, offset);
            setState(RefreshState.PullUpToLoad);
        }
        moveSpinner(offset);
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (header != null) {
                header.onReleased(this, headerHeight(), headerHeight());
            }
            startRefresh();
        } else if (state == RefreshState.PullUpToLoad) {
            // Load more starts only from a pull that is released. The library by default also
            // starts it on its own once the list is scrolled to its end.
            setState(RefreshState.Loading);
            moveSpinner(0);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else if (loadmoreListener != null) {
                loadmoreListener.onLoadmore(this);
            }
        } else {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight());
        if (header != null) {
            header.onStartAnimator(this, headerHeight(), headerHeight());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
    }

    /** Puts the header (and, unless switched off, the content) at the given pull distance. */
    private void moveSpinner(float offset) {
        // Every move here is instant, so releases and finishes snap into place, whereas the
        // library animates the spinner to its new offset.
        View content = content();
        if (content != null) {
            content.setTranslationY(offset < 0 || headerTranslationContent ? offset : 0);
        }
        if (header != null) {
            View view = header.getView();
            view.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            view.setTranslationY(offset - headerHeight());
        }
    }

    private int headerHeight() {
        int height = header != null ? header.getView().getHeight() : 0;
        return height > 0 ? height : DensityUtil.dp2px(60);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child;
            }
        }
        return null;
    }

    /** The first shown view inside the content that can scroll vertically now, or null. */
    private static View scrollTarget(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
