/*
 * Subclass of XRecyclerContentLayout that adds nothing of its own; its two-argument constructor
 * lets layouts inflate it by this class name.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * The app's XRecyclerContentLayout (inner XRecyclerView plus loading / empty / error states).
 */
public class MYXRecyclerContentLayout extends XRecyclerContentLayout {

    /**
     * Only the inflation constructor is given, so code must also pass an AttributeSet to create
     * one.
     */
    public MYXRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
