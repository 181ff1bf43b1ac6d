/* Stand-in for DBFlow's BooleanConverter (the library is not served here): stores a Boolean as 1 / 0, null stays null. */
package com.raizlabs.android.dbflow.converter;

public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        return model ? 1 : 0;
    }

    public Boolean getModelValue(Integer data) {
        return data == null ? null : data != 0;
    }
}
