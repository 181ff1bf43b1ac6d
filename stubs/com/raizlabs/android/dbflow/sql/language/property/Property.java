/* Stand-in for DBFlow's Property (the library is not served here): a column of a model's table that builds comparison conditions. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    protected final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(columnName, "=", toDatabaseValue(value));
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(columnName, "!=", toDatabaseValue(value));
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(columnName, "<", toDatabaseValue(value));
    }

    public Operator<T> greaterThanOrEq(T value) {
        return new Operator<>(columnName, ">=", toDatabaseValue(value));
    }

    /** The value as it is stored in the column; plain columns store it unchanged. */
    protected Object toDatabaseValue(T value) {
        return value;
    }
}
