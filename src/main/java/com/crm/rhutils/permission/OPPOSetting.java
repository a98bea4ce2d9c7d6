/*
 * Builds an explicit intent for a fixed permission page component in the package named by PKG. The
 * caller's package name goes under PACK_TAG, and NEW_TASK is set so the page opens in its own
 * task.
 */
package com.crm.rhutils.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class OPPOSetting implements PermissionsPage {

    private final String PKG = "com.coloros.safecenter";
    private final String MANAGER_OUT_CLS = "com.coloros.safecenter.permission.singlepage.PermissionSinglePageActivity";

    private final Activity context;

    public OPPOSetting(Activity activity) {
        this.context = activity;
    }

    @Override
    public Intent settingIntent() throws Exception {

        final Intent intent = new Intent();
        // 通过 Intent.FLAG_ACTIVITY_NEW_TASK标志,以新任务的方式启动设置页
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 设置该应用程序的包名
        intent.putExtra(PACK_TAG, context.getPackageName());

        // Building the intent never checks that this component exists on the device. A missing
        // component only shows up when the intent is started.
        ComponentName comp = new ComponentName(PKG, MANAGER_OUT_CLS);
        intent.setComponent(comp);
        return intent;
    }
}
