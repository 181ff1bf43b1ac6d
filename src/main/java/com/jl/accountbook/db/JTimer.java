/*
 * A DBFlow table model in AppDatabase with one text column, timer, keyed by an autoincrementing
 * long id.
 */
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class JTimer extends BaseModel {

    @PrimaryKey(autoincrement = true)
    public long id;
    @Column
    public String timer;

}
