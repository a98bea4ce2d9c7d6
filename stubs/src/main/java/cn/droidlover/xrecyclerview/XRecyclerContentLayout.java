// Stand-in for XRecyclerView (droidlover): a state layout around an XRecyclerView with loading / empty / error views.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.droidlover.xstatecontroller.XStateController;

/**
 * Shows the list (content) until one of the show methods picks another state; when its adapter's
 * rows change it shows the list, or the empty view when there are none. The list sits in a
 * LinearLayout, as callers cast its layout params.
 */
public class XRecyclerContentLayout extends XStateController {

    private final XRecyclerView recyclerView;

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        recyclerView.stateLayout = this;
        LinearLayout content = new LinearLayout(context);
        content.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStateView(STATE_CONTENT, content);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public XStateController loadingView(View view) {
        setStateView(STATE_LOADING, view);
        return this;
    }

    public XStateController emptyView(View view) {
        setStateView(STATE_EMPTY, view);
        return this;
    }

    public XStateController errorView(View view) {
        setStateView(STATE_ERROR, view);
        return this;
    }

    public void showLoading() {
        showState(STATE_LOADING);
    }

    public void showContent() {
        showState(STATE_CONTENT);
    }

    public void showEmpty() {
        showState(STATE_EMPTY);
    }

    public void showError() {
        showState(STATE_ERROR);
    }
}
