/*
 * Picks one of two INSERT statements when constructed and runs it for each entry, compiling a new
 * statement on every insert and closing it afterwards.
 */
package storage;

import android.database.sqlite.SQLiteStatement;

import db.Database;

// Inserts entries: kind 6 into WorkTag, any other kind into Preference.
public final class EntryAdapter {
    private final Database database;
    private final String sql;

    public EntryAdapter(Database database, int kind) {
        this.database = database;
        // WorkTag uses INSERT OR IGNORE, so a duplicate row stays as it was; Preference uses
        // INSERT OR REPLACE, so a repeated key overwrites its value.
        this.sql = kind == 6
                ? "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
                : "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    public void insert(Entry entry) {
        SQLiteStatement statement = database.sqlite.compileStatement(sql);
        try {
            // bindString throws IllegalArgumentException for a null key.
            statement.bindString(1, entry.key);
            if (entry.value == null) {
                statement.bindNull(2);
            } else if (entry.value instanceof Long) {
                statement.bindLong(2, (Long) entry.value);
            } else {
                // Any value that is neither null nor a Long is cast to String, so any other type
                // throws ClassCastException.
                statement.bindString(2, (String) entry.value);
            }
            statement.executeInsert();
        } finally {
            // Closing in finally releases the statement even when binding or the insert throws.
            statement.close();
        }
    }
}
