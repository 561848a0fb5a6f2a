/*
 * Stores and reads entity objects through reflection. open hands out one shared instance per
 * absolute path. findFirst and save each call checkTable first, which builds a CREATE TABLE
 * statement from fields, columnName and columnType once per class for each instance. The static
 * opened map is guarded by the class lock that open holds, and the per-instance tables set is
 * guarded by the instance lock of checkTable.
 */
package com.seltenix.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltenix.core.db.annotation.Column;
import com.seltenix.core.db.annotation.Id;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cache database file (dir + dbName) that keeps entities in one table per class, named after the
 * class. Every non-static field (String, byte[] or long) is a column (see Column and Id); the
 * table is made on first use.
 * save replaces the row with the same id. One open database is kept per file.
 */
public class CacheDatabase {
    /**
     * Keyed by the absolute path from File.getAbsolutePath, so different spellings of the same dir
     * and dbName reach one entry.
     */
    private static final Map<String, CacheDatabase> opened = new HashMap<String, CacheDatabase>();
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private CacheDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized CacheDatabase open(Context context, String dir, String dbName) {
        String path = new File(dir, dbName).getAbsolutePath();
        CacheDatabase database = opened.get(path);
        // A closed handle is replaced by a new instance with an empty tables set, so checkTable
        // runs again; CREATE TABLE IF NOT EXISTS leaves existing tables untouched.
        if (database == null || !database.db.isOpen()) {
            // The parent directory has to exist before openOrCreateDatabase can create the file;
            // mkdirs does nothing when it is already there.
            new File(dir).mkdirs();
            database = new CacheDatabase(context.openOrCreateDatabase(path, Context.MODE_PRIVATE, null));
            opened.put(path, database);
        }
        return database;
    }

    /** The first row matching the where clause, or null. */
    public <T> T findFirst(Class<T> type, String where) throws Exception {
        checkTable(type);
        // The where text goes into the SQL as given, so it must be a valid SQLite condition such
        // as id='abc'.
        Cursor cursor = db.rawQuery("SELECT * FROM " + type.getSimpleName() + " WHERE " + where + " LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The entity class needs a no-argument constructor this code can call, otherwise the
            // reflection exception leaves findFirst.
            T entity = type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                // A column missing from the table or holding NULL leaves the field at the value
                // the constructor gave it.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (t == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else if (t == long.class) {
                    // Only the primitive long is read back; fields of any other type keep their
                    // constructor value.
                    field.set(entity, cursor.getLong(index));
                }
            }
            return entity;
        } finally {
            // Runs on every path, including the null return and a reflection failure.
            cursor.close();
        }
    }

    /** Inserts the entity, replacing the row that has the same id. */
    public void save(Object entity) throws Exception {
        checkTable(entity.getClass());
        ContentValues values = new ContentValues();
        for (Field field : fields(entity.getClass())) {
            // field.get works on private fields because fields() has already called setAccessible.
            Object value = field.get(entity);
            String column = columnName(field);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else {
                // Any other value is stored as its text; a long 42 becomes "42", which an INTEGER
                // column converts back to the integer 42.
                values.put(column, value.toString());
            }
        }
        // Without an Id field the table has no primary key, so each save adds a new row instead of
        // replacing one.
        db.insertWithOnConflict(entity.getClass().getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Synchronized because tables is a plain HashSet shared by every caller of this instance.
     */
    private synchronized void checkTable(Class<?> type) {
        if (tables.contains(type)) {
            return;
        }
        // Only the simple class name is used, so two classes with the same simple name in
        // different packages map to one table.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (");
        List<Field> fields = fields(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            // For a class with @Id String key and long time this builds CREATE TABLE IF NOT EXISTS
            // Foo (id TEXT PRIMARY KEY, time INTEGER); the column order follows getDeclaredFields.
            sql.append(i == 0 ? "" : ", ").append(columnName(field)).append(' ').append(columnType(field));
            if (field.isAnnotationPresent(Id.class)) {
                sql.append(" PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        // Recorded only after execSQL succeeds, so a failed create is tried again on the next
        // call.
        tables.add(type);
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            // Synthetic fields, such as the outer-instance reference of an inner class, are not
            // columns.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static String columnName(Field field) {
        if (field.isAnnotationPresent(Id.class)) {
            // Id takes precedence, so a field with both Id and Column is still named id.
            return "id";
        }
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.name() : field.getName();
    }

    private static String columnType(Field field) {
        Column column = field.getAnnotation(Column.class);
        if (column != null) {
            // The declared type is used verbatim, whatever the Java type of the field.
            return column.type();
        }
        Class<?> t = field.getType();
        if (t == byte[].class) {
            return "BLOB";
        }
        // Every type other than byte[] and long, such as int or boolean, becomes TEXT.
        return t == long.class ? "INTEGER" : "TEXT";
    }
}
