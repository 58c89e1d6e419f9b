package androidx.sqlite.db;

/**
 * Stand-in for androidx.sqlite: a compiled SQL program whose "?" arguments are bound by 1-based
 * index.
 */
public interface SupportSQLiteProgram {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);
}
