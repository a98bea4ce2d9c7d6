/*
 * Keeps the one Application that every other rhutils helper reads its context and resources from.
 */
package com.crm.rhutils.utils;

import android.app.Application;

/**
 * Holds the application context for the other rhutils helpers. MyApplication calls init(this)
 * in onCreate, before any helper is used.
 */
public final class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        // Failing loudly here names the missing init call, instead of letting a null context fail
        // later inside some helper.
        if (sApp == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
