/*
 * Reads the display height in pixels from the application's resources, so Utils.init must have run
 * first.
 */
package com.crm.rhutils.utils;

/**
 * Screen metrics of the application's display.
 */
public final class ScreenUtils {

    /**
     * Height of the display in pixels.
     */
    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
