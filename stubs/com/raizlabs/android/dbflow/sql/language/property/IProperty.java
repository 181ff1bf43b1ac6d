/* Stand-in for DBFlow's IProperty (the library is not served here): a column usable in ORDER BY. */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The column name in backticks. */
    String getColumnName();
}
