// Stand-in for LitePal's DataSupport (not served): model rows kept in a SQLite table named after the class, one column per field.
package org.litepal.crud;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every instance field of a model subclass, except static, transient and synthetic ones, is stored
 * as TEXT in a table named after the class's simple name, made on first use in one litepal.db of
 * the current application. save updates the row by its kept id or inserts one. findAll rebuilds
 * rows by reflection, where fields of types read does not handle come back null. Conditions pass
 * as a where clause followed by its arguments.
 */
public class DataSupport {
    private static SQLiteDatabase db;
    private static Application app;
    private static final Set<Class<?>> made = new HashSet<Class<?>>();
    private long baseObjId;

    public boolean save() {
        ContentValues cv = values(this);
        SQLiteDatabase d = db(getClass());
        if (baseObjId > 0 && d.update(getClass().getSimpleName(), cv, "id=?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
        baseObjId = d.insert(getClass().getSimpleName(), null, cv);
        return baseObjId > 0;
    }

    public int updateAll(String... conditions) {
        return db(getClass()).update(getClass().getSimpleName(), values(this), where(conditions), args(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<T>();
        Cursor c = db(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                T row = modelClass.newInstance();
                ((DataSupport) row).baseObjId = c.getLong(c.getColumnIndex("id"));
                for (Field f : fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) f.set(row, read(f.getType(), c.isNull(i) ? null : c.getString(i)));
                }
                list.add(row);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(modelClass.getSimpleName(), where(conditions), args(conditions));
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<Field>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        return list;
    }

    private static ContentValues values(DataSupport row) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(row.getClass())) {
                Object v = f.get(row);
                cv.put(f.getName(), v == null ? null : String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    private static Object read(Class<?> t, String s) {
        if (s == null || t == String.class) return s;
        if (t == int.class || t == Integer.class) return Integer.valueOf(s);
        if (t == long.class || t == Long.class) return Long.valueOf(s);
        if (t == boolean.class || t == Boolean.class) return Boolean.valueOf(s);
        if (t == float.class || t == Float.class) return Float.valueOf(s);
        if (t == double.class || t == Double.class) return Double.valueOf(s);
        return null;
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        try { // the application context, as LitePal gets it without being initialized by the app; one database per app
            Application now = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (db == null || now != app) {
                if (db != null) db.close();
                app = now;
                db = app.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
                made.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (made.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) sql.append(", ").append(f.getName()).append(" TEXT");
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }
}
