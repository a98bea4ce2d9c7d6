// Stand-in for XStateController (droidlover): a FrameLayout that shows one of its loading / empty / error / content views.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {

    protected static final int STATE_LOADING = 0;
    protected static final int STATE_EMPTY = 1;
    protected static final int STATE_ERROR = 2;
    protected static final int STATE_CONTENT = 3;

    private final View[] stateViews = new View[4];
    private int state = STATE_CONTENT;

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the view for a state in place of the previous one; it shows only in that state. */
    protected void setStateView(int forState, View view) {
        if (stateViews[forState] != null) {
            removeView(stateViews[forState]);
        }
        stateViews[forState] = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState(state);
    }

    protected void showState(int newState) {
        state = newState;
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(i == newState ? VISIBLE : GONE);
            }
        }
    }
}
