/*
 * Small app-wide helpers: the application context from MyApplication and the installed version
 * name.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;

public class AppUtils {

    public static Context getAppContext() {
        return MyApplication.getContext();
    }

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null in the package info, so both that case and a missing package
            // yield "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
