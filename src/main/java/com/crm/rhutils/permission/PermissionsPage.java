/*
 * Contract for building an intent that opens a permission settings page, with PACK_TAG as the
 * extra key for the app's package name. Implementations may throw while building it.
 */
package com.crm.rhutils.permission;

import android.content.Intent;

/**
 * permission settings page
 */
public interface PermissionsPage {

    public static final String PACK_TAG = "package";

    Intent settingIntent() throws Exception;
}
