// Stand-in for AutoLayout (hongyang): size scaling from a design draft.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /**
     * The original scales px sizes from the design size named in the manifest; this app's layouts
     * are written in dp and name no design size, so the view keeps its sizes.
     */
    public static void autoSize(View view) {
    }
}
