// Stand-in for SmartRefreshLayout (scwang): the handle a header gets in onInitialized.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
