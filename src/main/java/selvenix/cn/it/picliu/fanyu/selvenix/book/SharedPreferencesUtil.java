/*
 * Wraps the app's default SharedPreferences in a lazily created singleton with typed getters and
 * setters for reader flags such as night mode and automatic purchase.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crm.rhutils.utils.Utils;

/**
 * Reader settings in the app's default SharedPreferences (the store the other SPUtils use too).
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    /**
     * Bound to the application context from Utils.getApp, so it can be created from any component
     * once the app is initialised.
     */
    private SharedPreferencesUtil() {
        prefs = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    }

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes in the background: a read right after it sees the new value, though the
        // value may not be on disk yet.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
