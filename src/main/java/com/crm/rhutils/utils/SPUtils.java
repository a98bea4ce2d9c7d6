/*
 * Stores and reads values in the app's default SharedPreferences through one shared instance.
 * Writes use apply(), so they return before the data reaches disk. Reads fetch the raw stored
 * value and convert it only when its type fits, falling back to a default otherwise. Whole objects
 * pass through Java serialization and are stored as Base64 strings.
 */
package com.crm.rhutils.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Preferences helper on the app's default SharedPreferences, the same file the app's
 * utils.SPUtils and SyPlatform use. Numbers are read whatever number type stored them.
 */
public final class SPUtils {

    private static final String TAG = "SPUtils";
    /**
     * The instance is created when the class loads and holds no state, so every caller shares it.
     */
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    // Looked up on every call so a new Application (e.g. in tests) gets its own file.
    private SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private Object get(String key) {
        // getAll() returns every stored entry on each call, and the value keeps whatever type was
        // used to write it.
        return sp().getAll().get(key);
    }

    public int getInt(String key) {
        // A missing key gives -1, so a stored -1 looks the same as no value.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        Object v = get(key);
        // Any Number is accepted, which may narrow it: a long of 5000000000 read here gives
        // 705032704. A String stored under the key gives the default.
        return v instanceof Number ? ((Number) v).intValue() : defValue;
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = get(key);
        // Only a stored Boolean counts. A String such as "true" gives the default.
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    /**
     * Stores a Serializable object (e.g. a List of Serializable beans) as a Base64 string.
     */
    public void saveObject(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // The stream is closed before reading the bytes, so any data it still buffers gets
            // into the array.
            out.close();
            // NO_WRAP keeps the Base64 text on one line, and getObject decodes it with the same
            // flag.
            put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A failure, for example a value that is not Serializable, is only logged. Nothing is
            // written, so any older value under the key stays.
            LogUtils.e(TAG, "saveObject " + key + ": " + e);
        }
    }

    /**
     * Returns the object saved under key, or null when there is none or it cannot be read.
     */
    public Object getObject(String key) {
        Object v = get(key);
        // A missing key, or a key holding a non-String value, gives null without trying to
        // deserialize.
        if (!(v instanceof String)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode((String) v, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getObject " + key + ": " + e);
            return null;
        }
    }
}
