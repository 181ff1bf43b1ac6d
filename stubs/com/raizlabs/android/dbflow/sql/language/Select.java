/* Stand-in for DBFlow's Select (the library is not served here): remembers whether rows or their count are wanted until from() names the table. */
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
