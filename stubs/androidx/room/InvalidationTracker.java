package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for AndroidX Room runtime: tells observers which of their tables changed. For every
 * observed table, temporary triggers mark the table in room_table_modification_log when a row is
 * inserted, updated or deleted; after each outermost transaction the marks are read, cleared and
 * reported. Tables nobody observes get no triggers.
 */
public class InvalidationTracker {

    private static final String[] TRIGGERS = {"UPDATE", "DELETE", "INSERT"};

    private static final String LOG_TABLE = "room_table_modification_log";

    /** Table name (lower case) to its id in the log table. */
    private final Map<String, Integer> mTableIds = new HashMap<>();

    private final String[] mTableNames;

    /** How many observers watch each table, by table id. */
    private final int[] mObserverCounts;

    /** Whether the triggers of each table exist, by table id. */
    private final boolean[] mTriggersExist;

    private final Map<Observer, int[]> mObservers = new IdentityHashMap<>();

    private SupportSQLiteDatabase mDatabase;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
        mTableNames = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            mTableNames[i] = tableNames[i].toLowerCase(Locale.US);
            mTableIds.put(mTableNames[i], i);
        }
        mObserverCounts = new int[tableNames.length];
        mTriggersExist = new boolean[tableNames.length];
    }

    /** Called once the database is open: makes the log table and the triggers already needed. */
    synchronized void internalInit(SupportSQLiteDatabase database) {
        database.execSQL("PRAGMA temp_store = MEMORY;");
        database.execSQL("PRAGMA recursive_triggers='ON';");
        database.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG_TABLE
                + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        mDatabase = database;
        Arrays.fill(mTriggersExist, false);
        syncTriggers();
    }

    /** Starts reporting changes of the observer's tables to it. */
    public void addObserver(Observer observer) {
        int[] ids = new int[observer.mTables.length];
        for (int i = 0; i < ids.length; i++) {
            Integer id = mTableIds.get(observer.mTables[i].toLowerCase(Locale.US));
            if (id == null) {
                throw new IllegalArgumentException("There is no table with name " + observer.mTables[i]);
            }
            ids[i] = id;
        }
        synchronized (this) {
            if (mObservers.put(observer, ids) != null) {
                return;
            }
            for (int id : ids) {
                mObserverCounts[id]++;
            }
            syncTriggers();
        }
    }

    public void removeObserver(Observer observer) {
        synchronized (this) {
            int[] ids = mObservers.remove(observer);
            if (ids == null) {
                return;
            }
            for (int id : ids) {
                mObserverCounts[id]--;
            }
            syncTriggers();
        }
    }

    /** Creates the triggers of newly observed tables and drops those of tables no longer observed. */
    private void syncTriggers() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            return;
        }
        for (int id = 0; id < mTableNames.length; id++) {
            boolean observed = mObserverCounts[id] > 0;
            if (observed == mTriggersExist[id]) {
                continue;
            }
            String table = mTableNames[id];
            if (observed) {
                mDatabase.execSQL("INSERT OR IGNORE INTO " + LOG_TABLE + " VALUES(" + id + ", 0)");
                for (String trigger : TRIGGERS) {
                    mDatabase.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_"
                            + table + "_" + trigger + "` AFTER " + trigger + " ON `" + table + "` BEGIN UPDATE "
                            + LOG_TABLE + " SET invalidated = 1 WHERE table_id = " + id
                            + " AND invalidated = 0; END");
                }
            } else {
                for (String trigger : TRIGGERS) {
                    mDatabase.execSQL("DROP TRIGGER IF EXISTS `room_table_modification_trigger_" + table + "_"
                            + trigger + "`");
                }
            }
            mTriggersExist[id] = observed;
        }
    }

    /**
     * Reads and clears the change marks, then tells each observer whose tables changed. Called by
     * the database after its outermost transaction ends.
     */
    void refreshVersions() {
        Set<Integer> changed = new HashSet<>();
        Map<Observer, int[]> observers;
        synchronized (this) {
            if (mDatabase == null || !mDatabase.isOpen() || mObservers.isEmpty()) {
                return;
            }
            mDatabase.beginTransaction();
            try {
                Cursor cursor = mDatabase.query("SELECT table_id FROM " + LOG_TABLE + " WHERE invalidated = 1");
                try {
                    while (cursor.moveToNext()) {
                        changed.add(cursor.getInt(0));
                    }
                } finally {
                    cursor.close();
                }
                if (!changed.isEmpty()) {
                    mDatabase.execSQL("UPDATE " + LOG_TABLE + " SET invalidated = 0 WHERE invalidated = 1");
                }
                mDatabase.setTransactionSuccessful();
            } finally {
                mDatabase.endTransaction();
            }
            observers = new IdentityHashMap<>(mObservers);
        }
        if (changed.isEmpty()) {
            return;
        }
        for (Map.Entry<Observer, int[]> entry : observers.entrySet()) {
            Set<String> tables = new HashSet<>();
            for (int i = 0; i < entry.getValue().length; i++) {
                if (changed.contains(entry.getValue()[i])) {
                    tables.add(entry.getKey().mTables[i]);
                }
            }
            if (!tables.isEmpty()) {
                entry.getKey().onInvalidated(tables);
            }
        }
    }

    /**
     * Watches some tables; onInvalidated is called with those of them that changed.
     */
    public abstract static class Observer {

        final String[] mTables;

        protected Observer(String[] tables) {
            mTables = tables.clone();
        }

        public abstract void onInvalidated(Set<String> tables);
    }
}
