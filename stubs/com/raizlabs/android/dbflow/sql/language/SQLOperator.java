/* Stand-in for DBFlow's SQLOperator (the library is not served here): a condition that writes its SQL with "?" placeholders and collects the values to bind. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
