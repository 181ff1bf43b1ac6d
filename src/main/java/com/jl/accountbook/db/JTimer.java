package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row model for `JTimer`. An id of 0 or less is treated as not yet saved.
 */
public class JTimer extends BaseModel {

    public long id;
    public String timer;

}
