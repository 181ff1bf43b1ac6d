/*
 * Row model for the JBill table: DBFlow maps each annotated field to a column and auto-increments
 * id. Every non-key field is a boxed or reference type, so it may hold null in a row.
 */
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

@Table(database = AppDatabase.class)
public class JBill extends BaseModel {
    /*账单id*/
    @PrimaryKey(autoincrement = true)
    public long id;

    /*账单图标*/
    @Column
    public String biconname;

    /*收支类型*/
    @Column
    public Integer btype;

    /*账单日期*/
    @Column
    public Date bdate;

    /*账单金额*/
    @Column
    public Float bmoney;

    /*账单描述*/
    @Column
    public String bdes;

    /*账单名称*/
    @Column
    public String bname;

}
