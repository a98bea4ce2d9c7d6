// Stand-in for the OkGo library: the stored download records, keyed by task tag.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The record of one download, or null. */
    public Progress get(String tag) {
        List<Progress> list = query("tag = ?", new String[]{tag});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Progress> getAll() {
        return query(null, null);
    }

    public List<Progress> getFinished() {
        return query("status = ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    public List<Progress> getDownloading() {
        return query("status != ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    /** Inserts or overwrites the record of progress.tag. */
    public synchronized void replace(Progress p) {
        ContentValues v = new ContentValues();
        v.put("tag", p.tag);
        v.put("url", p.url);
        v.put("folder", p.folder);
        v.put("filePath", p.filePath);
        v.put("fileName", p.fileName);
        v.put("fraction", p.fraction);
        v.put("totalSize", p.totalSize);
        v.put("currentSize", p.currentSize);
        v.put("status", p.status);
        v.put("priority", p.priority);
        // The extra1 field is not stored, so a record read back always has it null. The library's
        // download record saves its extra fields along with the rest.
        v.put("date", p.date);
        DBHelper.db().replace("download", null, v);
    }

    public synchronized void delete(String tag) {
        DBHelper.db().delete("download", "tag = ?", new String[]{tag});
    }

    private synchronized List<Progress> query(String where, String[] args) {
        List<Progress> list = new ArrayList<>();
        Cursor c = DBHelper.db().query("download", null, where, args, null, null, "date");
        try {
            while (c.moveToNext()) {
                Progress p = new Progress();
                p.tag = c.getString(c.getColumnIndex("tag"));
                p.url = c.getString(c.getColumnIndex("url"));
                p.folder = c.getString(c.getColumnIndex("folder"));
                p.filePath = c.getString(c.getColumnIndex("filePath"));
                p.fileName = c.getString(c.getColumnIndex("fileName"));
                p.fraction = c.getFloat(c.getColumnIndex("fraction"));
                p.totalSize = c.getLong(c.getColumnIndex("totalSize"));
                p.currentSize = c.getLong(c.getColumnIndex("currentSize"));
                p.status = c.getInt(c.getColumnIndex("status"));
                p.priority = c.getInt(c.getColumnIndex("priority"));
                p.date = c.getLong(c.getColumnIndex("date"));
                list.add(p);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
