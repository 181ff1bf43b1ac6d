/*
 * Holds a copy of every JBill column in an object with no superclass.
 */
package com.jl.accountbook.db;

import java.util.Date;

/**
 * 上传数据的实体
 */

public class UploadJBill {
    public long id;
    public Date bdate;
    public String bdes;
    public String biconname;
    public Float bmoney;
    public String bname;
    public Integer btype;

    public UploadJBill(){}
    /**
     * References are copied as-is, so bdate is the same Date instance as the source's.
     */
    public UploadJBill(JBill jBill){
        id=jBill.id;
        bdate=jBill.bdate;
        bdes=jBill.bdes;
        biconname=jBill.biconname;
        bmoney=jBill.bmoney;
        bname=jBill.bname;
        btype=jBill.btype;

    }
}
