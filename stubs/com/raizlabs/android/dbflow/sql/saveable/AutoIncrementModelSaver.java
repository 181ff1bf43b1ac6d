/* Stand-in for DBFlow's AutoIncrementModelSaver (the library is not served here): inserts without the key so SQLite assigns it, then
   writes the new id back into the model. */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public boolean insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = getModelAdapter();
        DatabaseStatement statement = wrapper.compileStatement(adapter.getInsertStatementQuery());
        try {
            adapter.bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id == -1) {
                return false;
            }
            adapter.updateAutoIncrement(model, id);
            return true;
        } finally {
            statement.close();
        }
    }
}
