/*
 * Stores drafts in the local SQLite table MyDrafts through a DatabaseHelper. The constructor opens
 * one writable database that add, delete, query and queryTheCursor then share. add inserts a batch
 * of Write objects in a single transaction, and query reads every row back into Write objects
 * using the reverse column mapping. closeDB closes that shared database and is meant to be the
 * last call on an instance.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.Write;
import selvenix.cn.it.picliu.fanyu.selvenix.helper.DatabaseHelper;

public class DBManager
{
    private DatabaseHelper helper;
    private SQLiteDatabase db;
    private Context context;

    public DBManager(Context context)
    {
        this.context = context;
        helper = new DatabaseHelper(context);
        // The database is opened once here and reused by every method until closeDB is called.
        db = helper.getWritableDatabase();
    }

    /**
     * 在一个事务中向草稿箱批量添加草稿
     * @param persons 草稿
     */
    public void add(ArrayList<Write> persons)
    {
        db.beginTransaction();  //开始事务
        try
        {
            for (Write person : persons)
            {
                // Column mapping: title gets getWorksName, content gets getWorksDesc, time gets
                // getWorksTypeTitle, era gets getTypeTitle, timeId gets getWorksType_ID, era_id
                // gets getParentId and savetime gets getCreateTime; query reads the columns back
                // in the same pairing.
                db.execSQL("INSERT INTO MyDrafts(title,content,time,era,timeId,era_id,savetime) VALUES( ?,?,?,?,?,?,?)", new Object[]
                        {
                        person.getWorksName(),person.getWorksDesc(),person.getWorksTypeTitle(),person.getTypeTitle(),person.getWorksType_ID(),person.getParentId(),
                                person.getCreateTime()
                        });
            }
            // Marking the transaction successful before endTransaction commits every row together.
            // If any insert throws, this line is skipped and the finally block ends the
            // transaction, rolling back the whole batch. The toast is shown only on success,
            // including for an empty list.
            db.setTransactionSuccessful();  //设置事务成功完成
            Toast.makeText(context,"保存成功..",Toast.LENGTH_SHORT).show();
        }
        finally
        {
            db.endTransaction();    //结束事务
        }
    }

    /**
     * 删除草稿
     * @param person 草稿
     */
    public void delete(Write person)
    {
        // Matches on the draft's _id only; if no row has that id, nothing is removed.
        db.delete("MyDrafts", "_id==?", new String[]
                {
                String.valueOf(person.get_id())
                });
    }

    /**
     * 查询所有草稿
     * @return List<Write>
     */
    public List<Write> query()
    {
        ContentValues values = new ContentValues();


        ArrayList<Write> persons = new ArrayList<>();
        Cursor c = queryTheCursor();
        while (c.moveToNext())
        {
            Write person = new Write();
            person.set_id(c.getInt(c.getColumnIndex("_id")));
            person.setWorksName(c.getString(c.getColumnIndex("title")));
            person.setWorksDesc(c.getString(c.getColumnIndex("content")));
            person.setTypeTitle(c.getString(c.getColumnIndex("era")));
            person.setWorksTypeTitle(c.getString(c.getColumnIndex("time")));
            // era_id and timeId are read as strings and parsed; a null or non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            person.setParentId(Integer.parseInt(c.getString(c.getColumnIndex("era_id"))));
            person.setWorksType_ID(Integer.parseInt(c.getString(c.getColumnIndex("timeId"))));
            person.setCreateTime(c.getString(c.getColumnIndex("savetime")));

            persons.add(person);
        }
        // The cursor is closed here, after all rows are copied, so the returned list does not
        // depend on it.
        c.close();
        return persons;
    }



    /**
     * 查询所有草稿，返回游标
     * @return  Cursor
     */
    public Cursor queryTheCursor()
    {
        // Returns an open cursor over every draft row; the caller owns it and must close it, as
        // query does.
        Cursor c = db.rawQuery("SELECT * FROM MyDrafts", null);
        return c;
    }

    /**
     * close database
     */
    public void closeDB()
    {
        db.close();
    }
}
