/*
 * Passes every scroll change of a ScrollView to one optional ScrollListener, after the
 * ScrollView's own handling, with new and old positions in pixels.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to a ScrollListener.
 */
public class PullableScrollView extends ScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null turns reporting off.
     */
    private ScrollListener mScrollListener;

    public interface ScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
         * previous ones.
         */
        void scrollOritention(int l, int t, int oldl, int oldt);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.scrollOritention(l, t, oldl, oldt);
        }
    }
}
