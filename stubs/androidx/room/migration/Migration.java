package androidx.room.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stand-in for AndroidX Room runtime: one schema step from startVersion to endVersion, run on the
 * open database while Room upgrades the file.
 */
public abstract class Migration {

    public final int startVersion;

    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SupportSQLiteDatabase database);
}
