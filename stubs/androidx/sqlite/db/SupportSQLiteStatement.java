package androidx.sqlite.db;

/**
 * Stand-in for androidx.sqlite: a prepared statement that changes rows and is run again with new
 * bindings.
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    int executeUpdateDelete();

    /** Runs an INSERT and returns the new row id, or -1 when nothing was inserted. */
    long executeInsert();
}
