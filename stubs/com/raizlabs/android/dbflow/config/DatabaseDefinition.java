/* Stand-in for DBFlow's DatabaseDefinition (the library is not served here): one SQLite database file with its table adapters. It is
   opened on first use; creation runs every adapter's creation query, and a raised version drops and recreates the tables. */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseDefinition {
    private final Class<?> databaseClass;
    private final String name;
    private final int version;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private DatabaseWrapper database;

    public DatabaseDefinition(Class<?> databaseClass, String name, int version) {
        this.databaseClass = databaseClass;
        this.name = name;
        this.version = version;
    }

    Class<?> getDatabaseClass() {
        return databaseClass;
    }

    public void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    ModelAdapter<?> getModelAdapter(Class<?> modelClass) {
        return modelAdapters.get(modelClass);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.context, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter<?> adapter : modelAdapters.values()) {
                        db.execSQL(adapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (ModelAdapter<?> adapter : modelAdapters.values()) {
                        db.execSQL("DROP TABLE IF EXISTS " + adapter.getTableName());
                    }
                    onCreate(db);
                }
            };
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
