/*
 * Stand-in for org.litepal.crud.DataSupport of the LitePal ORM (1.x), which no registry serves.
 * A model extends it; each model class gets a table of its int, long, double, boolean and String
 * fields, keyed by its "id" field, which save() fills in.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * save(), findAll, where(..).find and delete first run CREATE TABLE IF NOT EXISTS from the model's
 * int, long, double, boolean and String fields. Unlike LitePal, which builds tables from
 * litepal.xml and alters them on a version rise, a table here never gains columns for fields added
 * later. Float and Date fields, mapped by LitePal, are skipped.
 */
public class DataSupport {

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columns(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                    continue;
                }
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            SQLiteDatabase db = table(getClass());
            // Saved state comes only from a field named id; a model without one inserts a new row
            // at each save(), while LitePal keeps the row id itself and updates.
            long id = idField == null ? 0 : ((Number) idField.get(this)).longValue();
            if (id > 0) {
                db.update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
            } else {
                id = db.insert(tableName(getClass()), null, values);
                if (idField != null) {
                    idField.set(this, idField.getType() == int.class ? (Object) (int) id : (Object) id);
                }
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /** conditions[0] is the where clause with '?' marks, the rest are its arguments. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> list = new ArrayList<>();
        Cursor cursor = table(modelClass).query(tableName(modelClass), null, selection, args, null, null, "id");
        try {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == double.class) {
                        field.setDouble(model, cursor.getDouble(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                list.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            boolean stored = type == int.class || type == long.class || type == double.class
                    || type == boolean.class || type == String.class;
            if (stored && !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, with the model's table created if it is not there yet. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName())
                        .append(type == String.class ? " TEXT" : type == double.class ? " REAL" : " INTEGER");
            }
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
