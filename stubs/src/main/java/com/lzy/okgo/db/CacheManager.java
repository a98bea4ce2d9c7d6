// Stand-in for the OkGo library: the HTTP reply cache (raw bodies by cache key, with the time they were stored).
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    /** One cached reply. */
    public static class Entry {
        public int code;
        public String type;
        public byte[] data;
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The reply stored under key, or null when there is none or it is older than cacheTime ms (-1 = never too old). */
    public Entry get(String key, long cacheTime) {
        Cursor c = DBHelper.db().rawQuery("SELECT time, code, type, data FROM cache WHERE key = ?", new String[]{key});
        try {
            if (!c.moveToFirst()) return null;
            if (cacheTime >= 0 && System.currentTimeMillis() - c.getLong(0) > cacheTime) return null;
            Entry entry = new Entry();
            entry.code = c.getInt(1);
            entry.type = c.isNull(2) ? null : c.getString(2);
            entry.data = c.getBlob(3);
            return entry;
        } finally {
            c.close();
        }
    }

    /**
     * This stores only the code, the type and the body. The library's cache entry also keeps the
     * response headers.
     */
    public void put(String key, int code, String type, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("time", System.currentTimeMillis());
        values.put("code", code);
        values.put("type", type);
        values.put("data", data);
        DBHelper.db().replace("cache", null, values);
    }

    /** Empties the cache. */
    public boolean clear() {
        DBHelper.db().delete("cache", null, null);
        return true;
    }
}
