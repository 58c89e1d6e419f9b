package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for AndroidX Room runtime: one compiled statement kept for reuse. acquire hands out the
 * kept statement when nobody holds it, otherwise a new one; release gives the kept one back.
 */
public abstract class SharedSQLiteStatement {

    private final AtomicBoolean mLock = new AtomicBoolean(false);

    private final RoomDatabase mDatabase;

    private volatile SupportSQLiteStatement mStmt;

    public SharedSQLiteStatement(RoomDatabase database) {
        mDatabase = database;
    }

    /** The SQL of the statement, with "?" for its arguments. */
    protected abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        mDatabase.assertNotMainThread();
        if (mLock.compareAndSet(false, true)) {
            if (mStmt == null) {
                mStmt = mDatabase.compileStatement(createQuery());
            }
            return mStmt;
        }
        return mDatabase.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == mStmt) {
            mLock.set(false);
        }
    }
}
