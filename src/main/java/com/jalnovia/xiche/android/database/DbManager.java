/*
 * Maps beans to SQLite rows by reflection: the table name is the simple class name plus "Table",
 * and columns pair with same-named instance fields from the class or its superclasses. query
 * builds one bean per row through the no-argument constructor and sets only String and byte[]
 * fields. saveList reads each table's actual columns and writes the field values inside one
 * transaction, byte arrays as blobs and anything else as its toString text. A single instance
 * wraps the helper built from the application context.
 */
package com.jalnovia.xiche.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.xiche.android.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps beans in the tables of DatabaseHelper: class X lives in table XTable, each column is the
 * field of the same name. Fields without a column and columns without a field are skipped.
 */
public class DbManager {

    private static final int DB_VERSION = 12;
    private static DbManager instance;

    private final DatabaseHelper helper;

    private DbManager(Context context) {
        helper = new DatabaseHelper(context, DB_VERSION);
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager(MyApplication.getInstance());
        }
        return instance;
    }

    /**
     * For example, UserBean maps to "UserBeanTable", so renaming a bean class changes which table
     * it uses.
     */
    private static String tableOf(Class<?> clazz) {
        return clazz.getSimpleName() + "Table";
    }

    public <T> List<T> query(Class<T> clazz, String selection, String[] selectionArgs, String groupBy,
                             String having, String orderBy, String limit) {
        List<T> list = new ArrayList<T>();
        // A null column list selects every column of the table.
        Cursor cursor = helper.getReadableDatabase().query(tableOf(clazz), null, selection, selectionArgs,
                groupBy, having, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; a failure here is wrapped below
                // after the cursor is closed.
                T bean = clazz.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = fieldOf(clazz, cursor.getColumnName(i));
                    // Null cells leave the field at its constructor value, and columns with no
                    // matching field are skipped.
                    if (field == null || cursor.isNull(i)) {
                        continue;
                    }
                    // Fields of any other type, such as int, stay unset even when the column holds
                    // a value.
                    if (field.getType() == byte[].class) {
                        field.set(bean, cursor.getBlob(i));
                    } else if (field.getType() == String.class) {
                        field.set(bean, cursor.getString(i));
                    }
                }
                list.add(bean);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null, null, null, null, null);
    }

    public void clearTable(Class<?> clazz) {
        helper.getWritableDatabase().delete(tableOf(clazz), null, null);
    }

    /** Inserts every item, replacing a row with the same id. */
    public void saveList(List<?> list) {
        // A null or empty list returns before any database is opened or transaction begun.
        if (list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object bean : list) {
                // Worked out per item, so a mixed list writes each bean into its own class's
                // table.
                String table = tableOf(bean.getClass());
                ContentValues values = new ContentValues();
                // Only real table columns are written, so a field with no column is never stored.
                for (String column : columnsOf(db, table)) {
                    Field field = fieldOf(bean.getClass(), column);
                    // A column with no field, or a null value, is left out of the insert; after a
                    // replace, that column holds its default rather than the old value.
                    Object value = field == null ? null : field.get(bean);
                    if (value instanceof byte[]) {
                        values.put(column, (byte[]) value);
                    } else if (value != null) {
                        // Non-blob values are stored as text, for example an int field 5 as "5".
                        values.put(column, value.toString());
                    }
                }
                // On a clash with a unique or primary key, SQLite deletes the old row and inserts
                // this one.
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this mark endTransaction rolls everything back, so any exception in the loop
            // leaves none of the items saved.
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    private static String[] columnsOf(SQLiteDatabase db, String table) {
        // Limit "0" returns no rows, only the column names.
        Cursor cursor = db.query(table, null, null, null, null, null, null, "0");
        try {
            return cursor.getColumnNames();
        } finally {
            cursor.close();
        }
    }

    private static Field fieldOf(Class<?> clazz, String name) {
        // Walks up to, but not including, Object; the first class declaring the name wins, so a
        // subclass field shadows a superclass one.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // A static field with that name ends the search with null; superclasses are not
                // checked.
                if (Modifier.isStatic(field.getModifiers())) {
                    return null;
                }
                // Lets private bean fields be read and set.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
