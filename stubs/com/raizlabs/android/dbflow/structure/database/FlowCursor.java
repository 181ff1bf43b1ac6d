/* Stand-in for DBFlow's FlowCursor (the library is not served here): a cursor that reads columns by name, with a default when the column
   is missing or NULL. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    /** 0 when missing or NULL. */
    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getLong(index) : 0;
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        return has(index) ? Integer.valueOf(getInt(index)) : defValue;
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        int index = getColumnIndex(columnName);
        return has(index) ? Float.valueOf(getFloat(index)) : defValue;
    }

    /** null when missing or NULL. */
    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getString(index) : null;
    }
}
