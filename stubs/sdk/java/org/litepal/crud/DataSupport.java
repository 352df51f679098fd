// Stand-in for LitePal 1.x DataSupport: saves a model's fields (String, numbers, booleans) in a SQLite table per class, made on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {
    /** The primary key column; a model's own "id" field holds it too. */
    private static final String ID = "id";

    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Set<String> tablesReady = new HashSet<>();
    private static SQLiteDatabase readyIn;

    /** The row of this model once saved, else 0. */
    private long baseObjId;

    /** Conditions as (SQL selection, values for its ?s...), e.g. ("name = ?", name); find runs them. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Sets the values on every saved row of the class that meets the conditions; returns the rows changed. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        synchronized (DataSupport.class) {
            return table(modelClass).update(tableName(modelClass), values, selection(conditions), args(conditions));
        }
    }

    /** Inserts this model, or updates its row when it was saved before. */
    public boolean save() {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = table(getClass());
            ContentValues values = values(false);
            if (baseObjId > 0) {
                return db.update(tableName(getClass()), values, ID + " = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = db.insert(tableName(getClass()), null, values);
            if (id < 0) {
                return false;
            }
            assignId(this, id);
            return true;
        }
    }

    /**
     * Writes the fields of this model that hold a value (not null, 0 or false) to every saved row
     * that meets the conditions; returns the rows changed.
     */
    public int updateAll(String... conditions) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = table(getClass());
            ContentValues values = values(true);
            if (values.size() == 0) {
                return 0;
            }
            return db.update(tableName(getClass()), values, selection(conditions), args(conditions));
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = table(modelClass);
            Cursor cursor = db.query(tableName(modelClass), null, selection(conditions), args(conditions),
                    null, null, ID);
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                List<T> models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    T model = constructor.newInstance();
                    for (Field field : columns(modelClass)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(model, read(cursor, index, field.getType()));
                        }
                    }
                    assignId(model, cursor.getLong(cursor.getColumnIndex(ID)));
                    models.add(model);
                }
                return models;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + modelClass.getName(), e);
            } finally {
                cursor.close();
            }
        }
    }

    private ContentValues values(boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (onlySet && isUnset(value)) {
                    continue;
                }
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isUnset(Object value) {
        return value == null
                || Boolean.FALSE.equals(value)
                || Character.valueOf('\0').equals(value)
                || (value instanceof Number && ((Number) value).doubleValue() == 0);
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? '\0' : text.charAt(0);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        return cursor.getInt(index);
    }

    /** Notes the row on the model, and in its own "id" field when it has one. */
    private static void assignId(Object model, long id) {
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(ID);
                field.setAccessible(true);
                if (field.getType() == long.class || field.getType() == Long.class) {
                    field.set(model, id);
                } else if (field.getType() == int.class || field.getType() == Integer.class) {
                    field.set(model, (int) id);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.US);
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The fields stored as columns: those of the model's classes below DataSupport, of a simple type, but the id. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = COLUMNS.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            // Fields whose type has no SQL type here, such as java.util.Date, and fields holding
            // other models are skipped and never stored in this stub, unlike LitePal 1.x, which
            // saves Date values and maps associations between models.
            for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase(ID)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            COLUMNS.put(modelClass, fields);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    /** The database, with the class's table made and given any missing columns. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != readyIn) {
            tablesReady.clear();
            readyIn = db;
        }
        String table = tableName(modelClass);
        if (tablesReady.add(table)) {
            // Tables are made the first time a class is used and afterwards only gain columns for
            // new fields; LitePal 1.x instead builds the tables of the classes mapped in
            // assets/litepal.xml and changes them when the version set there rises.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
                }
            } finally {
                cursor.close();
            }
            for (Field field : columns(modelClass)) {
                if (!existing.contains(field.getName().toLowerCase(Locale.US))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
                }
            }
        }
        return db;
    }
}
