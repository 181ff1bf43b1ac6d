/* Stand-in for DBFlow's DatabaseHolder (the library is not served here): the registry of type converters (by model value class) and of
   database definitions. */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHolder {
    private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private final List<DatabaseDefinition> databases = new ArrayList<>();

    protected void putTypeConverter(Class<?> valueClass, TypeConverter converter) {
        typeConverters.put(valueClass, converter);
    }

    protected void addDatabaseDefinition(DatabaseDefinition databaseDefinition) {
        databases.add(databaseDefinition);
    }

    public TypeConverter getTypeConverterForClass(Class<?> valueClass) {
        return typeConverters.get(valueClass);
    }

    List<DatabaseDefinition> getDatabaseDefinitions() {
        return databases;
    }
}
