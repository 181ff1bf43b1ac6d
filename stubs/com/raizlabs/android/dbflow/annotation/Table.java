/* Stand-in for DBFlow's @Table annotation (the library is not served here): marks a model stored in a table of the given database. */
package com.raizlabs.android.dbflow.annotation;

public @interface Table {
    Class<?> database();
}
