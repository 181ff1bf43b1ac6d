/* Stand-in for DBFlow's @Column annotation (the library is not served here): marks a stored field of a model. */
package com.raizlabs.android.dbflow.annotation;

public @interface Column {
}
