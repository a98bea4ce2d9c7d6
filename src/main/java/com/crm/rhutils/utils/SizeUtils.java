/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.crm.rhutils.utils;

/**
 * Unit conversions on the application's display density.
 */
public final class SizeUtils {

    public static int dp2px(float dpValue) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
