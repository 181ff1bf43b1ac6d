/* Stand-in for the holder DBFlow's annotation processor would generate (the library is not served here): registers the Boolean and Date
   converters and the app's AppDatabase with its four table adapters. */
package com.raizlabs.android.dbflow.config;

import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.db.InvoiceList_Table;
import com.jl.accountbook.db.JBill_Table;
import com.jl.accountbook.db.JTimer_Table;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        putTypeConverter(Boolean.class, new BooleanConverter());
        putTypeConverter(Date.class, new DateConverter());

        DatabaseDefinition appDatabase = new DatabaseDefinition(AppDatabase.class, "AppDatabase", AppDatabase.VERSION);
        appDatabase.addModelAdapter(new BillList_Table(this, appDatabase));
        appDatabase.addModelAdapter(new JBill_Table(this, appDatabase));
        appDatabase.addModelAdapter(new InvoiceList_Table(appDatabase));
        appDatabase.addModelAdapter(new JTimer_Table(appDatabase));
        addDatabaseDefinition(appDatabase);
    }
}
