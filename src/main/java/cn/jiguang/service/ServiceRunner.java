/*
 * Hands service, push and broadcast work to the shared TaskExecutor as task objects, so each
 * posted job runs off the caller's thread. handleReceiverAction turns broadcast actions into
 * internal actions. Boot and user-present become an "intent.RTC" dispatch with a delay, and
 * connectivity changes become "intent.CONNECTIVITY_CHANGE" with a connection-state flag. Leaving
 * idle or power-save mode triggers an immediate RTC, and package add or remove events go to
 * AppChangeReporter. Nothing is handled unless JCoreInterface.init succeeds, and branches that do
 * not return early end by passing the intent to SdkActionManager.
 */
package cn.jiguang.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;

import cn.jiguang.analytics.collect.AppChangeReporter;
import cn.jiguang.api.JCoreInterface;
import cn.jiguang.core.action.ActionDispatcher;
import cn.jiguang.core.action.HistoryReporter;
import cn.jiguang.core.action.SdkActionManager;
import cn.jiguang.core.thread.TaskExecutor;
import cn.jiguang.log.Logger;
import cn.jiguang.utils.AndroidUtils;
import cn.jiguang.utils.PackageChange;
import cn.jiguang.utils.PackageUtils;
import cn.jpush.android.service.PushService;

import java.lang.reflect.Method;

public final class ServiceRunner {

    /**
     * The task gets both the application context and the service itself, while the other post
     * methods below pass only one of them.
     */
    public static void postServiceTask(Service service) {
        Context context = service.getApplicationContext();
        TaskExecutor executorService = TaskExecutor.getInstance();
        executorService.execute(new ServiceStartTask(context, service));
    }

    /**
     * The task is built with the application context rather than the context passed in.
     */
    public static void postInitTask(Context context) {
        Context applicationContext = context.getApplicationContext();
        TaskExecutor executorService = TaskExecutor.getInstance();
        executorService.execute(new InitTask(applicationContext));
    }

    public static void postReceiverTask(Context context, Intent intent, String action) {
        Context applicationContext = context.getApplicationContext();
        TaskExecutor executorService = TaskExecutor.getInstance();
        executorService.execute(new ReceiverTask(applicationContext, intent, action));

    }

    /**
     * No context is derived here; the PushService instance is handed to the task as is.
     */
    public static void postPushTask(PushService service) {
        TaskExecutor executorService = TaskExecutor.getInstance();
        executorService.execute(new PushStartTask(service));
    }

    public static void postPushIntentTask(PushService service, Intent intent) {
        TaskExecutor executorService = TaskExecutor.getInstance();
        executorService.execute(new PushIntentTask(service, intent));
    }

    /**
     * Handles a broadcast action: boot/unlock, package changes, connectivity and
     * power-state changes are turned into internal actions, then forwarded to the SDK.
     */
    static void handleReceiverAction(Context context, Intent intent, String action) {
        try {
            // Starts as true so that a failed or throwing reflective lookup below leaves it
            // restricted, and no RTC is dispatched for idle or power-save changes.
            boolean restricted = true;
            // Never reassigned, so USER_PRESENT always gets a delay of 0 while BOOT_COMPLETED gets
            // 500.
            int userPresentDelay = 0;
            // When init fails, none of the branches run, including the final SdkActionManager
            // forward.
            if (!JCoreInterface.init(context, false)) {
                Logger.warn("ServiceRunner", "onReceive :JCoreInterface init failed");
            } else {
                // The nested negated checks pick one branch per action: boot or user-present, then
                // package add or remove, then connectivity, then idle or power-save, and finally
                // the history-report action.
                if (!action.equals("android.intent.action.BOOT_COMPLETED") && !action.equals("android.intent.action.USER_PRESENT")) {
                    if (!action.equals("android.intent.action.PACKAGE_ADDED")
                            && !action.equals("android.intent.action.PACKAGE_REMOVED")) {
                        // Only this action is compared ignoring case.
                        if (action.equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) {
                            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                            // ignore missing info and the MMS / SUPL network types
                            if (networkInfo == null || 2 == networkInfo.getType()
                                    || 3 == networkInfo.getType()) {
                                // The early returns here and in the package branch skip the
                                // SdkActionManager forward at the end.
                                return;
                            }
                            boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                            Bundle extras = intent.getExtras();
                            // getExtras can return null, so a fresh Bundle is used to carry
                            // connection-state.
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            // The noConnectivity extra wins over whatever state networkInfo
                            // reports.
                            if (noConnectivity) {
                                extras.putBoolean("connection-state", false);
                            } else {
                                try {
                                    // States other than CONNECTED and DISCONNECTED, such as
                                    // CONNECTING, leave connection-state unset. History is
                                    // reported only on CONNECTED.
                                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                                        extras.putBoolean("connection-state", true);
                                        HistoryReporter.report(context);
                                    } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                                        extras.putBoolean("connection-state", false);
                                    }
                                } catch (Throwable e) {
                                    // If reading the state throws, the flag falls back to a direct
                                    // connectivity query, and history is still reported when
                                    // connected.
                                    boolean connected = AndroidUtils.isNetworkConnected(context);
                                    extras.putBoolean("connection-state", connected);
                                    if (connected) {
                                        HistoryReporter.report(context);
                                    }
                                }
                            }
                            ActionDispatcher.getInstance().dispatch(context, "intent.CONNECTIVITY_CHANGE", extras);
                        } else if (!action.equals("android.os.action.DEVICE_IDLE_MODE_CHANGED")
                                && !action.equals("android.os.action.POWER_SAVE_MODE_CHANGED")) {
                            // Actions matching none of the branches do nothing here but still
                            // reach the SdkActionManager forward.
                            if (action.equals("cn.jpush.android.intent.ACTION_REPORT_HISTORY")) {
                                HistoryReporter.report(context);
                            }
                        } else {
                            // "power" is the value of Context.POWER_SERVICE.
                            PowerManager powerManager = (PowerManager) context.getSystemService("power");
                            if (powerManager != null) {
                                try {
                                    // The PowerManager query methods are reached by reflection.
                                    // Any failure, such as a missing method throwing
                                    // NoSuchMethodException, is swallowed and leaves restricted
                                    // true.
                                    Class<?> powerManagerClass = Class.forName("android.os.PowerManager");
                                    if (powerManagerClass != null) {
                                        if (action.equals("android.os.action.DEVICE_IDLE_MODE_CHANGED")) {
                                            Method declaredMethod = powerManagerClass.getDeclaredMethod("isDeviceIdleMode");
                                            restricted = declaredMethod != null
                                                    ? ((Boolean) declaredMethod.invoke(powerManager)).booleanValue()
                                                    : true;
                                        } else if (action.equals("android.os.action.POWER_SAVE_MODE_CHANGED")) {
                                            Method declaredMethod = powerManagerClass.getDeclaredMethod("isPowerSaveMode");
                                            if (declaredMethod != null) {
                                                // Unboxing a null result would throw, which the
                                                // surrounding catch absorbs.
                                                restricted = (Boolean) declaredMethod.invoke(powerManager);
                                            }
                                        }
                                        // left idle / power-save mode: schedule an immediate RTC
                                        if (!restricted) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("rtc_delay", 0);
                                            bundle.putString("rtc", "rtc");
                                            ActionDispatcher.getInstance().dispatch(context, "intent.RTC", bundle);
                                        }
                                    }
                                } catch (Throwable ignored) {}
                            }
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString == null) {
                            Logger.warn("ServiceRunner", action + ": Get no data from intent.");
                            return;
                        }
                        // "package:" is 8 characters long, so a bare "package:" is rejected. For
                        // example, "package:com.example.app" passes and substring(8) yields
                        // "com.example.app".
                        if (dataString.trim().length() <= 8 || !dataString.startsWith("package:")) {
                            Logger.warn("ServiceRunner", "Get wrong data string from intent: " + dataString);
                            return;
                        }
                        String packageName = dataString.substring(8);
                        // An added package is reported with its version info. A removed package is
                        // reported only if it is no longer installed, so a removal where the
                        // package is still present produces no removal record.
                        if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                            AppChangeReporter.report(context, PackageChange.added(packageName,
                                    PackageUtils.getVersionInfo(PackageUtils.getPackageInfo(context, packageName))));
                        } else if (!AndroidUtils.isPackageInstalled(context, packageName)) {
                            AppChangeReporter.report(context, PackageChange.removed(packageName));
                        }
                        // Runs for both add and remove, after the change-specific report.
                        AppChangeReporter.report(context, packageName);
                    }
                } else {
                    // Example: BOOT_COMPLETED gives rtc_delay 500, and USER_PRESENT gives 0.
                    int delay = !action.equals("android.intent.action.USER_PRESENT") ? 500 : userPresentDelay;
                    Bundle bundle = new Bundle();
                    bundle.putInt("rtc_delay", delay);
                    bundle.putString("rtc", "rtc");
                    ActionDispatcher.getInstance().dispatch(context, "intent.RTC", bundle);
                }
                SdkActionManager.getInstance();
                // Forwards the original intent and its "sdktype" extra. Every action that avoided
                // an early return reaches this call.
                SdkActionManager.handleAction(context, intent.getStringExtra("sdktype"), intent);
            }
        } catch (Throwable e) {
            // getMessage may be null, in which case the log reads "onReceiver error:null".
            Logger.warn("ServiceRunner", "onReceiver error:" + e.getMessage());
        }
    }

    public static void postPushStopTask(PushService service) {
        TaskExecutor executorService = TaskExecutor.getInstance();
        executorService.execute(new PushStopTask(service));
    }
}
