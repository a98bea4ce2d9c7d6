/*
 * Opens selvenix_drafts.db at schema version 1 and creates the MyDrafts table when the database is
 * first created.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local drafts database used by DBManager: one table, MyDrafts.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "selvenix_drafts.db";
    /**
     * SQLiteOpenHelper compares this with the stored version, and a higher number calls onUpgrade.
     */
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // timeId and era_id are kept as text; DBManager parses them back to ints.
        db.execSQL("CREATE TABLE IF NOT EXISTS MyDrafts(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, content TEXT, time TEXT, era TEXT, timeId TEXT, era_id TEXT, savetime TEXT)");
    }

    /**
     * The body leaves the existing table untouched on any version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
