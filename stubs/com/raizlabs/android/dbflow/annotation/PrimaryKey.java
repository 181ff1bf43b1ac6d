/* Stand-in for DBFlow's @PrimaryKey annotation (the library is not served here): marks the key column of a model. */
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
    boolean autoincrement();
}
