package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for AndroidX Room runtime: the base of a generated database class. It owns the open
 * helper (one SQLite file), runs transactions and queries on it, and gives the DAOs their
 * statements. Every call goes to android.database.sqlite.
 */
public abstract class RoomDatabase {

    /** The open database; set by the generated delegate when the file is opened. */
    protected volatile SupportSQLiteDatabase mDatabase;

    /** Callbacks registered on the builder; null when none were (this program registers none). */
    protected List<Callback> mCallbacks;

    private SupportSQLiteOpenHelper mOpenHelper;

    private final InvalidationTracker mInvalidationTracker;

    private boolean mAllowMainThreadQueries;

    public RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    /**
     * Builds the open helper from the configuration and adds the generated automatic migrations to
     * the known ones (a migration added on the builder for the same step wins).
     */
    public void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
        if (!getRequiredAutoMigrationSpecs().isEmpty()) {
            throw new IllegalArgumentException("The database needs AutoMigrationSpec instances, none were given.");
        }
        for (Map.Entry<Class<?>, List<Class<?>>> entry : getRequiredTypeConverters().entrySet()) {
            if (!entry.getValue().isEmpty()) {
                throw new IllegalArgumentException("A required type converter of " + entry.getKey()
                        + " is missing in the database configuration.");
            }
        }
        for (Migration migration : getAutoMigrations(Collections.emptyMap())) {
            if (!configuration.migrationContainer.contains(migration.startVersion, migration.endVersion)) {
                configuration.migrationContainer.addMigrations(migration);
            }
        }
        mAllowMainThreadQueries = configuration.allowMainThreadQueries;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public abstract List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs);

    public abstract Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs();

    protected abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    /** Hands the opened database to the invalidation tracker. */
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    /**
     * Throws on the main thread unless the builder allowed main-thread queries, because a query
     * there can hold up the screen.
     */
    public void assertNotMainThread() {
        if (mAllowMainThreadQueries) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * Guards blocking calls against a coroutine transaction held by this thread. Such transactions
     * are only opened through Room's coroutine API, which this program does not use, so a blocking
     * call never meets one.
     */
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        if (signal != null) {
            return mOpenHelper.getWritableDatabase().query(query, signal);
        }
        return mOpenHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        assertNotMainThread();
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    /** Ends the transaction; after the outermost one, observers of changed tables are told. */
    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
        if (!inTransaction()) {
            mInvalidationTracker.refreshVersions();
        }
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return mOpenHelper.getWritableDatabase().inTransaction();
    }

    /** Runs body in one transaction: all its writes are kept, or none when it throws. */
    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Told when the database is created, opened, or emptied by a destructive migration.
     */
    public abstract static class Callback {

        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }

        public void onDestructiveMigration(SupportSQLiteDatabase db) {
        }
    }

    /**
     * Collects the settings of a database and builds it. The generated class is found by name:
     * the database class name followed by _Impl.
     */
    public static class Builder<T extends RoomDatabase> {

        private final Class<T> mDatabaseClass;

        private final String mName;

        private final Context mContext;

        private boolean mAllowMainThreadQueries;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        /** Lets queries run on the main thread. */
        public Builder<T> allowMainThreadQueries() {
            mAllowMainThreadQueries = true;
            return this;
        }

        public T build() {
            DatabaseConfiguration configuration = new DatabaseConfiguration(mContext, mName,
                    new FrameworkSQLiteOpenHelperFactory(), new MigrationContainer(), mAllowMainThreadQueries);
            T db;
            try {
                db = mDatabaseClass.getClassLoader().loadClass(mDatabaseClass.getName() + "_Impl")
                        .asSubclass(mDatabaseClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + mDatabaseClass.getName() + "_Impl", e);
            }
            db.init(configuration);
            return db;
        }
    }

    /**
     * The migrations of one database, by start and end version.
     */
    public static class MigrationContainer {

        private final Map<Integer, TreeMap<Integer, Migration>> mMigrations = new HashMap<>();

        public void addMigrations(Migration... migrations) {
            for (Migration migration : migrations) {
                mMigrations.computeIfAbsent(migration.startVersion, k -> new TreeMap<>())
                        .put(migration.endVersion, migration);
            }
        }

        boolean contains(int startVersion, int endVersion) {
            Map<Integer, Migration> targets = mMigrations.get(startVersion);
            return targets != null && targets.containsKey(endVersion);
        }

        /**
         * The migrations that lead from start to end, each step taking the farthest target that
         * does not pass end; null when there is no such path.
         */
        public List<Migration> findMigrationPath(int start, int end) {
            List<Migration> result = new ArrayList<>();
            boolean upgrade = end > start;
            int current = start;
            while (upgrade ? current < end : current > end) {
                TreeMap<Integer, Migration> targets = mMigrations.get(current);
                if (targets == null) {
                    return null;
                }
                Map.Entry<Integer, Migration> step = upgrade ? targets.floorEntry(end) : targets.ceilingEntry(end);
                if (step == null || (upgrade ? step.getKey() <= current : step.getKey() >= current)) {
                    return null;
                }
                result.add(step.getValue());
                current = step.getKey();
            }
            return result;
        }
    }
}
