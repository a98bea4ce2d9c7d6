// Stand-in for SmartRefreshLayout (scwang): the old api package name of the load-more listener.
package com.scwang.smartrefresh.layout.api;

public interface OnLoadmoreListener extends com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
}
