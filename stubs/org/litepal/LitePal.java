// Stand-in for the LitePal library (org.litepal), written for this app from its own calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores models in the app's SQLite database, one table per model class named after the class.
 * Conditions are a where clause followed by its values, which are bound as SQL parameters.
 */
public class LitePal {

    private static final String DB_NAME = "gsmalarm.db";

    private static Context mContext;
    private static SQLiteOpenHelper mHelper;

    /**
     * Keeps the application context; the database opens on first use.
     */
    public static void initialize(Context context) {
        mContext = context.getApplicationContext();
        if (mHelper != null) {
            mHelper.close();
        }
        mHelper = null;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /**
     * Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return openTable(modelClass).delete(modelClass.getSimpleName(), clause(conditions),
                args(conditions));
    }

    /**
     * Returns the number of rows updated.
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return openTable(modelClass).update(modelClass.getSimpleName(), values, clause(conditions),
                args(conditions));
    }

    /**
     * Opens the database with the model's table, creating the table when missing.
     * Used by LitePalSupport.
     */
    public static SQLiteDatabase openTable(Class<?> modelClass) {
        if (mHelper == null) {
            mHelper = new SQLiteOpenHelper(mContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created when first needed.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : storedFields(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    /**
     * The model class's own non-static, non-transient fields of a stored type, made accessible.
     * Used by LitePalSupport.
     */
    public static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                    && columnType(field.getType()) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == float.class) {
            return "REAL";
        }
        return null;
    }

    private static String clause(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Builds one model per matching row with the no-arg constructor, in row id order.
     */
    private static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<T> models = new ArrayList<>();
        Cursor cursor = openTable(modelClass).query(modelClass.getSimpleName(), null,
                clause(conditions), args(conditions), null, null, "id");
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field idField = LitePalSupport.class.getDeclaredField("mId");
            idField.setAccessible(true);
            List<Field> fields = storedFields(modelClass);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    readField(model, field, cursor, cursor.getColumnIndexOrThrow(field.getName()));
                }
                if (model instanceof LitePalSupport) {
                    idField.setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    private static void readField(Object model, Field field, Cursor cursor, int index)
            throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == int.class) {
            field.setInt(model, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(model, cursor.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(model, cursor.getInt(index) != 0);
        } else if (type == double.class) {
            field.setDouble(model, cursor.getDouble(index));
        } else {
            field.setFloat(model, cursor.getFloat(index));
        }
    }

    /**
     * Conditions kept until find runs them.
     */
    public static class Query {
        private final String[] mConditions;

        Query(String[] conditions) {
            mConditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, mConditions);
        }
    }
}
