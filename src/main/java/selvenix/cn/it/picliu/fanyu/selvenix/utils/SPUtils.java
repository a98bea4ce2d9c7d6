package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static helper on the app's default SharedPreferences, the same store com.crm.rhutils SPUtils
 * and SyPlatform ("Token") use. The type of the value decides how it is stored and read.
 */
public class SPUtils {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value typed like defaultObject (an int is read whichever number type
     * stored it), or defaultObject when the key is absent or holds another kind of value.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object v = prefs(context).getAll().get(key);
        if (v == null) {
            return defaultObject;
        }
        if (defaultObject instanceof Boolean) {
            return v instanceof Boolean ? v : defaultObject;
        }
        if (defaultObject instanceof Integer) {
            return v instanceof Number ? ((Number) v).intValue() : defaultObject;
        }
        return v.toString();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
