/*
 * Row model for the BillList table. DBFlow maps each annotated public field to a column, and id is
 * auto-incremented. A new object keeps id at 0 until DBFlow writes the generated key back after
 * the insert.
 */
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class BillList extends BaseModel {
    /*表的自增主键*/
    @PrimaryKey(autoincrement = true)
    public long id;

    /*账单索引*/
    @Column
    public Integer bindex;

    /*账单图标*/
    @Column
    public String biconname;

    /*是否可删除*/
    @Column
    public Boolean isdelete;

    /*账单名称*/
    @Column
    public String bname;

    /*账单类型*/
    @Column
    public Integer btype;
}
