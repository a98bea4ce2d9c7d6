// Stand-in for the LitePal library (guolindev): entry point holding the context, the current database and the async worker.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LitePal {

    private static Context context;
    private static String dbName;
    private static SQLiteOpenHelper helper;
    /** Tables made in the current database. */
    private static final Set<String> tables = new HashSet<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Must be called once from Application.onCreate; goes back to the default database. */
    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        use(LitePalDB.fromDefault("litepal"));
    }

    /** Switches to another database (e.g. one per user); its tables are made on first use. */
    public static synchronized void use(LitePalDB db) {
        if (helper != null) helper.close();
        helper = null;
        tables.clear();
        dbName = db.name;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        if (helper == null) {
            // The version stays 1 and onUpgrade does nothing, so a table made earlier keeps its
            // old columns when a model gains fields. LitePal itself alters tables when the version
            // in litepal.xml rises.
            helper = new SQLiteOpenHelper(context, dbName + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Runs SQL that makes a table once per database (CREATE TABLE IF NOT EXISTS ...). */
    public static synchronized void ensureTable(String table, String createSql) {
        if (tables.add(table)) getDatabase().execSQL(createSql);
    }

    /** Runs work on the LitePal worker thread, one operation after another. */
    public static void async(Runnable work) {
        worker.execute(work);
    }

    /** Runs a callback on the main thread. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
