/*
 * Names the DBFlow database, at version 3, that the @Table models here register with.
 */
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(version = AppDatabase.VERSION)
public class AppDatabase {
    /*数据库版本号*/
    public static final int VERSION = 3;
}
