// Stand-in for SmartRefreshLayout (scwang): called when a load-more starts (new spelling).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshlayout);
}
