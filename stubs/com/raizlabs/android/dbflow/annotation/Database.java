/* Stand-in for DBFlow's @Database annotation (the library is not served here): marks a database class. */
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    int version();
}
