package androidx.sqlite.db;

/**
 * Stand-in for androidx.sqlite: a SELECT with its arguments, bound into the program SQLite builds
 * for it.
 */
public interface SupportSQLiteQuery {

    String getSql();

    void bindTo(SupportSQLiteProgram statement);

    int getArgCount();
}
