package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Persisted through InvoiceList_Table. id stays 0 until the first insert writes back the generated
 * row id.
 */
@Table(database = AppDatabase.class)
public class InvoiceList extends BaseModel {
    /*表的自增主键*/
    @PrimaryKey(autoincrement = true)
    public long id;

    /*名称*/
    @Column
    public String bname;

    /*税号*/
    @Column
    public String bnumber;

    /*地址*/
    @Column
    public String baddress;

    /*电话*/
    @Column
    public String bphone;

    /*开户银行*/
    @Column
    public String bbank;

    /*银行账户*/
    @Column
    public String bbankaccount;

    /*抬头类型：单位 / 个人*/
    @Column
    public String btype;

    public InvoiceList() {
    }

    /**
     * Copies every column including id, so delete() and update() reach the row the copy came from.
     */
    public InvoiceList(InvoiceListSerializable s) {
        this.id = s.id;
        this.bname = s.bname;
        this.bnumber = s.bnumber;
        this.baddress = s.baddress;
        this.bphone = s.bphone;
        this.bbank = s.bbank;
        this.bbankaccount = s.bbankaccount;
        this.btype = s.btype;
    }

    public String getBname() {
        return bname;
    }

    public String getBnumber() {
        return bnumber;
    }
}
