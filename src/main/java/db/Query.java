/*
 * Built by acquire, filled with bind or bindNull, read by Database.query through bindTo, and
 * emptied by release.
 */
package db;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

// SQL text with its bound values; index 1 is the first "?".
public final class Query {
    public final String sql;
    private final String[] args;

    private Query(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static Query acquire(String sql, int argCount) {
        return new Query(sql, argCount);
    }

    /**
     * index counts from 1, so 0 or anything above argCount throws ArrayIndexOutOfBoundsException.
     */
    public void bind(String value, int index) {
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    /**
     * Sets every value back to null, so reusing the Query binds NULL for any slot not bound again.
     */
    public void release() {
        Arrays.fill(args, null);
    }

    void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            // Unbound slots are null and so bound as SQL NULL; program positions are 1-based like
            // index.
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, args[i]);
            }
        }
    }
}
