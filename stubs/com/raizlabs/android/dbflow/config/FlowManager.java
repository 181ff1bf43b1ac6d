/* Stand-in for DBFlow's FlowManager (the library is not served here): keeps the application context and the generated holder, and
   finds a database definition or a model's table adapter by class. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {
    static Context context;
    private static DatabaseHolder holder;

    /** Each call starts from a fresh holder, whose databases open on first use. */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        holder = new GeneratedDatabaseHolder();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            if (definition.getDatabaseClass() == databaseClass) {
                return definition;
            }
        }
        throw new IllegalArgumentException("No database registered for " + databaseClass);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            ModelAdapter<?> adapter = definition.getModelAdapter(modelClass);
            if (adapter != null) {
                return (ModelAdapter<T>) adapter;
            }
        }
        throw new IllegalArgumentException("No table registered for " + modelClass);
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getModelAdapter(modelClass);
    }
}
