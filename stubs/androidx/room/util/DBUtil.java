package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX Room runtime: running a DAO query, and dropping the triggers Room keeps
 * for FTS tables before a migration.
 */
public final class DBUtil {

    private DBUtil() {
    }

    /**
     * Runs the query on the database. maybeCopy only asks for the rows to be copied into memory
     * first, which changes no result; the cursor is returned as SQLite gives it.
     */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy,
                               CancellationSignal signal) {
        return db.query(sqLiteQuery, signal);
    }

    /** Drops every trigger named room_fts_content_sync_*. */
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
