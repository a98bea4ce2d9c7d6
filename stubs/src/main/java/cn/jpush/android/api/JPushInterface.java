// Stand-in for the JPush SDK (JiGuang): no push service; setting an alias does nothing and never calls back.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
