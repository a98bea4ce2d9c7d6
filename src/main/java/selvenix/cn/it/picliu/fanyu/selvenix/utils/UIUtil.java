package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import selvenix.cn.it.picliu.fanyu.selvenix.inter.callback.ConfirmCallback;

public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * On Wi-Fi the callback gets normal() at once. Otherwise a dialog shows tips and answers
     * normal() on confirm (sure is for now the same as normal, see ConfirmCallback) or cancel()
     * on cancel.
     */
    public static void showWifiPop(Context context, String tips, final ConfirmCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            callback.normal();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(tips)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.normal();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .show();
    }
}
