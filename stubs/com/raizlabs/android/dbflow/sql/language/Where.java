/* Stand-in for DBFlow's Where (the library is not served here): builds the SQL with AND-ed conditions and ORDER BY terms, binds the
   condition values as parameters and runs it on the table's database. */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orders.add(property.getColumnName() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /** The matching rows as models, in the requested order; empty (never null) when none match. */
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> result = new ArrayList<>();
        FlowCursor cursor = new FlowCursor(query(adapter.getDatabaseDefinition().getWritableDatabase()));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** For a count query: whether the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        Cursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder(from.select.count ? "SELECT COUNT(*) FROM " : "SELECT * FROM ");
        sql.append(FlowManager.getModelAdapter(from.table).getTableName());
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        for (int i = 0; i < orders.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orders.get(i));
        }
        return wrapper.rawQuery(sql.toString(), args);
    }
}
