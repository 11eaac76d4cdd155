/*
 * Wraps an SQLiteDatabase set from outside; queries bind a Query's values inside the cursor
 * factory, and transactions run begin, mark, end.
 */
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

// An SQLite database that refuses work on the main thread and runs bound queries.
public final class Database {
    public SQLiteDatabase sqlite;

    /**
     * query and the transaction methods do not call this, so callers must call it first
     * themselves.
     */
    public void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread.");
        }
    }

    public Cursor query(Query query) {
        // The factory binds the values to the compiled program before the cursor is built, so the
        // selection arguments are passed as null.
        return sqlite.rawQueryWithFactory((database, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    public void beginTransaction() {
        sqlite.beginTransaction();
    }

    public void markSuccessful() {
        sqlite.setTransactionSuccessful();
    }

    /**
     * Commits only if markSuccessful ran since beginTransaction; otherwise the changes are rolled
     * back.
     */
    public void endTransaction() {
        sqlite.endTransaction();
    }
}
