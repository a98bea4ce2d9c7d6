// Stand-in for SmartRefreshLayout (scwang): how a header moves with the pull.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header slides down above the content. */
    Translate
}
