// Stand-in for the LitePal library (guolindev): base class of stored models; one table per class, one column per simple field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class DataSupport {

    /**
     * Fields of any other type, such as Date or another model, get no column and are neither saved
     * nor loaded here, while LitePal also maps dates and associations.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
            long.class, Long.class, short.class, Short.class, float.class, Float.class, double.class, Double.class,
            boolean.class, Boolean.class);

    /** Row id in the model's table; 0 while not saved. */
    private long baseObjId;

    public static <T> FindMultiExecutor<T> findAllAsync(final Class<T> modelClass) {
        return where().findAsync(modelClass);
    }

    /**
     * No conditions are taken, so the whole table is always emptied; LitePal's deleteAllAsync also
     * accepts a WHERE clause with its values.
     */
    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                return LitePal.getDatabase().delete(table(modelClass), null, null);
            }
        });
    }

    /** conditions[0] is a WHERE clause with ? placeholders, the rest its values. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Class<?> modelClass = DataSupport.this.getClass();
                ContentValues values = new ContentValues();
                for (Field f : columns(modelClass)) {
                    Object v = f.get(DataSupport.this);
                    if (v == null) values.putNull(f.getName());
                    else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                    else values.put(f.getName(), v.toString());
                }
                String table = table(modelClass);
                if (baseObjId > 0) {
                    return LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
                }
                baseObjId = LitePal.getDatabase().insert(table, null, values);
                return baseObjId > 0;
            }
        });
    }

    /** A query with a WHERE clause. */
    public static class ClusterQuery {

        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
            return new FindMultiExecutor<>(new Callable<List<T>>() {
                @Override
                public List<T> call() throws Exception {
                    String where = conditions.length > 0 ? conditions[0] : null;
                    String[] args = null;
                    if (conditions.length > 1) {
                        args = new String[conditions.length - 1];
                        System.arraycopy(conditions, 1, args, 0, args.length);
                    }
                    Cursor c = LitePal.getDatabase().query(table(modelClass), null, where, args, null, null, "id");
                    try {
                        List<T> list = new ArrayList<>();
                        while (c.moveToNext()) list.add(load(modelClass, c));
                        return list;
                    } finally {
                        c.close();
                    }
                }
            });
        }
    }

    /** The table of a model class (its simple name), made when missing. */
    static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            Class<?> t = f.getType();
            String type = t == String.class ? "TEXT"
                    : t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL" : "INTEGER";
            sql.append(", ").append(f.getName()).append(' ').append(type);
        }
        LitePal.ensureTable(name, sql.append(')').toString());
        return name;
    }

    /** Non-static, non-transient fields of simple types (strings, numbers, booleans), but not "id". */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || !TYPES.contains(f.getType())
                        || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static <T> T load(Class<T> modelClass, Cursor c) throws Exception {
        // A model without a no-argument constructor makes the query throw, and the caller then
        // receives an empty list. LitePal instead calls the model's simplest constructor with
        // default values.
        java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        T model = ctor.newInstance();
        ((DataSupport) model).baseObjId = c.getLong(c.getColumnIndex("id"));
        for (Field f : columns(modelClass)) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0 || c.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(model, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
            else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
            else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
        }
        return model;
    }
}
