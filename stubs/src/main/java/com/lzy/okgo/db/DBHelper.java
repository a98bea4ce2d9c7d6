// Stand-in for the OkGo library: the SQLite file holding the HTTP cache and the download records.
package com.lzy.okgo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;

class DBHelper extends SQLiteOpenHelper {

    private static DBHelper helper;
    private final Context context;

    static synchronized SQLiteDatabase db() {
        // a new Application (e.g. the next test) gets its own database
        if (helper == null || helper.context != OkGo.getInstance().getContext()) {
            if (helper != null) helper.close();
            helper = new DBHelper();
        }
        return helper.getWritableDatabase();
    }

    private DBHelper() {
        super(OkGo.getInstance().getContext(), "okgo.db", null, 1);
        context = OkGo.getInstance().getContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the cache and download tables exist here. The library's database also holds cookie
        // and upload tables.
        db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, time INTEGER, code INTEGER, type TEXT, data BLOB)");
        db.execSQL("CREATE TABLE download (tag TEXT PRIMARY KEY, url TEXT, folder TEXT, filePath TEXT, fileName TEXT,"
                + " fraction REAL, totalSize INTEGER, currentSize INTEGER, status INTEGER, priority INTEGER, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
