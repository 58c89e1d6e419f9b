package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stand-in for AndroidX Room runtime: what a RoomDatabase.Builder collected, handed to the
 * generated database class when it builds its open helper.
 */
public class DatabaseConfiguration {

    public final Context context;

    /** The file name; null for an in-memory database. */
    public final String name;

    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;

    /** The migrations known for this database, added to by the generated automatic migrations. */
    public final RoomDatabase.MigrationContainer migrationContainer;

    public final boolean allowMainThreadQueries;

    DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
                          RoomDatabase.MigrationContainer migrationContainer, boolean allowMainThreadQueries) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrationContainer = migrationContainer;
        this.allowMainThreadQueries = allowMainThreadQueries;
    }
}
