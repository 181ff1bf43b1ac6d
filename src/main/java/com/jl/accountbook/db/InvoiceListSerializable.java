package com.jl.accountbook.db;

import java.io.Serializable;

/**
 * Copies every column including id, so the row can be found again from the copy.
 */
public class InvoiceListSerializable implements Serializable {
    public long id;
    public String bname;
    public String bnumber;
    public String baddress;
    public String bphone;
    public String bbank;
    public String bbankaccount;
    public String btype;

    /**
     * i must not be null.
     */
    public InvoiceListSerializable(InvoiceList i){
        this.id = i.id;
        this.bname = i.bname;
        this.bnumber = i.bnumber;
        this.baddress = i.baddress;
        this.bphone = i.bphone;
        this.bbank = i.bbank;
        this.bbankaccount = i.bbankaccount;
        this.btype = i.btype;
    }

    public String getBname() {
        return bname;
    }

    public String getBnumber() {
        return bnumber;
    }

    public String getBaddress() {
        return baddress;
    }

    public String getBphone() {
        return bphone;
    }

    public String getBbank() {
        return bbank;
    }

    public String getBbankaccount() {
        return bbankaccount;
    }

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }
}
