/*
 * Fits an activity's content above a soft navigation bar. It listens for every global layout of
 * the content's first child and sets that child's height to the distance from its top edge down to
 * the bottom of the visible window frame.
 */
package com.crm.rhutils.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps an activity's content above a soft navigation bar: the content's child is resized to the
 * part of the window that stays visible.
 */
public final class AndroidWorkaroundUtils {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform has no such resource, and in that case the
        // check reports no bar without reading the value.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * content is the activity's android.R.id.content view.
     */
    public static void assistActivity(View content) {
        // A non-group view or an empty content view has no child to resize, so nothing is
        // registered.
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        final View child = ((ViewGroup) content).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // lastHeight starts at 0, so the first positive height always gets applied.
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                child.getWindowVisibleDisplayFrame(visible);
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                // For example, a visible frame bottom of 1800 and a child top of 80 on screen give
                // a height of 1720 pixels.
                int height = visible.bottom - location[1];
                // requestLayout causes another global layout. Skipping unchanged heights stops
                // that second pass from requesting yet another layout forever.
                if (height > 0 && height != lastHeight) {
                    lastHeight = height;
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    lp.height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
