/*
 * Copies every JBill field, id included, into a Serializable object, so the row's key travels with
 * its values.
 */
package com.jl.accountbook.db;

import java.io.Serializable;
import java.util.Date;

public class JBillSerializable implements Serializable {
    public long id;
    public Date bdate;
    public String bdes;
    public String biconname;
    public Float bmoney;
    public String bname;
    public Integer btype;

    /**
     * jb must be non-null. The Date reference is shared, not copied, so changing that Date changes
     * both objects.
     */
    public JBillSerializable(JBill jb){
        this.id = jb.id;
        this.bdate = jb.bdate;
        this.bdes = jb.bdes;
        this.biconname = jb.biconname;
        this.bmoney = jb.bmoney;
        this.bname = jb.bname;
        this.btype = jb.btype;
    }
}
