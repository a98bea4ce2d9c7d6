// Stand-in for XRecyclerView (droidlover): a state layout around an XRecyclerView with loading / empty / error views.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.droidlover.xstatecontroller.XStateController;

/** Shows the list (content) until one of the show methods picks another state. */
public class XRecyclerContentLayout extends XStateController {

    private final XRecyclerView recyclerView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        setStateView(STATE_CONTENT, recyclerView);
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
