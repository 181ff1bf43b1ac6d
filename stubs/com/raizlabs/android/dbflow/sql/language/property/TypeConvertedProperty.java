/* Stand-in for DBFlow's TypeConvertedProperty (the library is not served here): a column whose model type (Boolean, Date) is stored
   through a TypeConverter; comparison values go through the same converter before they are bound. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<DataClass, ModelClass> extends Property<ModelClass> {

    /** Looks up the converter when a value has to be converted (the table adapter holds it). */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object toDatabaseValue(ModelClass value) {
        return getter.getTypeConverter(table).getDBValue(value);
    }
}
