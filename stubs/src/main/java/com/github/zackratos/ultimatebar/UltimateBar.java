// Stand-in for UltimateBar (Zackratos): colours the status bar and, if asked, the navigation bar.
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBar {

    private final Activity activity;
    private final ColorBuilder builder;

    private UltimateBar(Activity activity, ColorBuilder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public static ColorBuilder newColorBuilder() {
        return new ColorBuilder();
    }

    public void apply() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(builder.statusColor);
        if (builder.applyNav) {
            window.setNavigationBarColor(builder.navColor);
        }
    }

    public static class ColorBuilder {

        private int statusColor;
        private boolean applyNav;
        private int navColor;

        public ColorBuilder statusColor(int color) {
            statusColor = color;
            return this;
        }

        public ColorBuilder applyNav(boolean applyNav) {
            this.applyNav = applyNav;
            return this;
        }

        public ColorBuilder navColor(int color) {
            navColor = color;
            return this;
        }

        public UltimateBar build(Activity activity) {
            return new UltimateBar(activity, this);
        }
    }
}
