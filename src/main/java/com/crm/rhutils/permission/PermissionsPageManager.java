/*
 * Builds the Intent that opens a permission settings page for this app, picked by
 * Build.MANUFACTURER. A vendor intent is used only if some activity resolves it, and otherwise the
 * method falls back to the standard application-details settings screen for the app's package.
 */
package com.crm.rhutils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Chooses the page where the user can grant this app's permissions: the vendor's own page on
 * Xiaomi (MIUI) and OPPO, the system app-details page everywhere else or when the vendor page is
 * missing.
 */
public class PermissionsPageManager {

    private static final String MANUFACTURER_XIAOMI = "Xiaomi";
    private static final String MANUFACTURER_OPPO = "OPPO";

    public static boolean isXIAOMI() {
        // equalsIgnoreCase returns false for a null manufacturer, so such a device takes the
        // fallback path.
        return MANUFACTURER_XIAOMI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Intent getIntent(Activity activity) {
        String pkg = activity.getPackageName();
        Intent intent = null;
        // Any exception while building a vendor intent, including one thrown inside OPPOSetting,
        // leaves intent null, so the caller always gets the fallback rather than an exception.
        try {
            if (isXIAOMI()) {
                // MIUI's per-app permission editor.
                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.putExtra("extra_pkgname", pkg);
            } else if (MANUFACTURER_OPPO.equalsIgnoreCase(Build.MANUFACTURER)) {
                intent = new OPPOSetting(activity).settingIntent();
            }
        } catch (Exception e) {
            intent = null;
        }
        // A vendor page that is not installed falls back to the system page.
        if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts(PermissionsPage.PACK_TAG, pkg, null));
        }
        return intent;
    }
}
