// Stand-in for SmartRefreshLayout (scwang): the states the layout reports to its header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    /** The refresh ended; the header stays for the delay its onFinish returned. */
    RefreshFinish,
    PullUpToLoad,
    Loading
}
