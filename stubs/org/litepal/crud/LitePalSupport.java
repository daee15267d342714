// Stand-in for the LitePal library's model base class, written for this app from its own calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Base class of stored models. Each stored field of the subclass is a column of its table.
 * Serializable, so a model passed between screens keeps its row id.
 */
public class LitePalSupport implements Serializable {

    /**
     * Row id once saved or loaded, 0 before. Set by LitePal when it loads rows.
     */
    private long mId;

    public long getBaseObjId() {
        return mId;
    }

    /**
     * Inserts this model, or updates its own row if it was saved before. True on success.
     */
    public boolean save() {
        String table = getClass().getSimpleName();
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.storedFields(getClass())) {
                putValue(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        SQLiteDatabase db = LitePal.openTable(getClass());
        if (mId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(mId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        mId = id;
        return true;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else {
            values.putNull(key);
        }
    }
}
