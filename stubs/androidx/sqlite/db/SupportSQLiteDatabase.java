package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

/**
 * Stand-in for androidx.sqlite: the open database as Room sees it, independent of the SQLite
 * implementation behind it.
 */
public interface SupportSQLiteDatabase {

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction();

    Cursor query(String query);

    Cursor query(SupportSQLiteQuery query);

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    void execSQL(String sql);

    boolean isOpen();
}
