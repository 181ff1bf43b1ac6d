/* Stand-in for DBFlow's BaseModel (the library is not served here): a model that saves, updates and deletes itself through the adapter
   registered for its class. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

@SuppressWarnings("unchecked")
public class BaseModel {

    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Inserts when the row does not exist yet, otherwise updates it. True when a row was written. */
    public boolean save() {
        return adapter().save(this);
    }

    /** True only when a row with this key was changed. */
    public boolean update() {
        return adapter().update(this);
    }

    /** True when a row with this key was removed. */
    public boolean delete() {
        return adapter().delete(this);
    }
}
