/* Stand-in for DBFlow's Transaction (the library is not served here): runs an ITransaction at once, inside one SQLite transaction
   (rolled back if it throws), then reports success or error on the main thread. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        DatabaseWrapper database = builder.databaseDefinition.getWritableDatabase();
        Throwable failure = null;
        database.beginTransaction();
        try {
            builder.transaction.execute(database);
            database.setTransactionSuccessful();
        } catch (Throwable t) {
            failure = t;
        } finally {
            database.endTransaction();
        }
        final Throwable error = failure;
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    builder.success.onSuccess(Transaction.this);
                } else {
                    builder.error.onError(Transaction.this, error);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }

    public static class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Success success;
        Error error;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
