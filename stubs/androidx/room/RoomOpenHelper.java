package androidx.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * Stand-in for AndroidX Room runtime: the open-helper callback of a Room database. A new file gets
 * the generated tables; an older version runs the migrations and is then checked against the
 * entities; an opened file must carry the identity hash of this schema in room_master_table.
 */
public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {

    private static final String CREATE_MASTER_TABLE =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";

    private DatabaseConfiguration mConfiguration;

    private final Delegate mDelegate;

    private final String mIdentityHash;

    /** The hash older Room versions wrote for the same schema; accepted as well. */
    private final String mLegacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash,
                          String legacyHash) {
        super(delegate.version);
        mConfiguration = configuration;
        mDelegate = delegate;
        mIdentityHash = identityHash;
        mLegacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        mDelegate.createAllTables(db);
        mDelegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> migrations = mConfiguration == null ? null
                : mConfiguration.migrationContainer.findMigrationPath(oldVersion, newVersion);
        if (migrations == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found.");
        }
        mDelegate.onPreMigrate(db);
        for (Migration migration : migrations) {
            migration.migrate(db);
        }
        ValidationResult result = mDelegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.expectedFoundMsg);
        }
        mDelegate.onPostMigrate(db);
        updateIdentity(db);
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        checkIdentity(db);
        mDelegate.onOpen(db);
        // The configuration is only needed until the file has been opened once.
        mConfiguration = null;
    }

    private void checkIdentity(SupportSQLiteDatabase db) {
        if (hasRoomMasterTable(db)) {
            String identityHash = null;
            Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
            try {
                if (cursor.moveToFirst()) {
                    identityHash = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
            if (!mIdentityHash.equals(identityHash) && !mLegacyHash.equals(identityHash)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
                        + " you've changed schema but forgot to update the version number. Expected"
                        + " identity hash: " + mIdentityHash + ", found: " + identityHash);
            }
        } else {
            // A file written without Room: it is accepted when its tables match the entities.
            ValidationResult result = mDelegate.onValidateSchema(db);
            if (!result.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: "
                        + result.expectedFoundMsg);
            }
            mDelegate.onPostMigrate(db);
            updateIdentity(db);
        }
    }

    private void updateIdentity(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_MASTER_TABLE);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '"
                + mIdentityHash + "')");
    }

    private static boolean hasRoomMasterTable(SupportSQLiteDatabase db) {
        Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The generated part of the helper: the schema of one version and what to do around opening.
     */
    public abstract static class Delegate {

        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        protected abstract void onCreate(SupportSQLiteDatabase db);

        protected abstract void onOpen(SupportSQLiteDatabase db);

        /** Compares every table in the file with what the entities declare. */
        protected abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);

        public abstract void onPreMigrate(SupportSQLiteDatabase db);

        public abstract void onPostMigrate(SupportSQLiteDatabase db);
    }

    /** Whether the file's tables match; if not, a message with the expected and the found layout. */
    public static class ValidationResult {

        public final boolean isValid;

        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
