package selvenix.cn.it.picliu.fanyu.selvenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**------------监听网络变化的广播类--------------**/

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Below API 21, Wi-Fi and mobile are checked in combination (a device without a mobile
        // radio has no mobile info). From 21 on, only the Wi-Fi state is tested.
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataeworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifiNetworkInfo.isConnected() && dataeworkInfo != null && dataeworkInfo.isConnected()) {

                // ToDO wifi连上的通知
            } else if (wifiNetworkInfo.isConnected() && (dataeworkInfo == null || !dataeworkInfo.isConnected())) {
                // ToDO 只连上wifi的通知
            } else if (wifiNetworkInfo.isConnected()) {
                // ToDO  只连上wifi的通知
            } else if (dataeworkInfo != null && dataeworkInfo.isConnected()) {
                // ToDO  只连上网络的通知的通知


            } else {
                // ToDo  都连不上的通知

            }
        } else {
            System.out.println("API level 大于21");
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo dataeworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // isConnected() is called directly on the NetworkInfo returned for each type, so that
            // info must be present.
            if (!wifiNetInfo.isConnected()) {
                // ToDo wifi 未连接的通知
            }
        }
    }


}
