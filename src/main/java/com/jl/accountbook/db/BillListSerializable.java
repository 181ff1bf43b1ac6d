/*
 * Copies BillList's column values, without id, into a plain Serializable object so they can go
 * through Java serialization.
 */
package com.jl.accountbook.db;

import java.io.Serializable;

public class BillListSerializable implements Serializable {
    public Integer bindex;
    public String biconname;
    public Boolean isdelete;
    public String bname;
    public Integer btype;

    /**
     * b must not be null; boxed fields that are null stay null.
     */
    public BillListSerializable(BillList b){
        this.bindex = b.bindex;
        this.biconname = b.biconname;
        this.isdelete = b.isdelete;
        this.bname = b.bname;
        this.btype = b.btype;
    }
}
