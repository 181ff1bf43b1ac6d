/* Stand-in for DBFlow's SQLite entry point (the library is not served here): starts a SELECT * or a SELECT COUNT(*) query. */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select(false);
    }

    public static Select selectCountOf() {
        return new Select(true);
    }
}
