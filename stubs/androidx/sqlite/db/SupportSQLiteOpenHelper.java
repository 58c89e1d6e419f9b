package androidx.sqlite.db;

import android.content.Context;

/**
 * Stand-in for androidx.sqlite: opens (creating or upgrading) one database file and hands out its
 * handle. The file is not opened before the first getWritableDatabase.
 */
public interface SupportSQLiteOpenHelper {

    SupportSQLiteDatabase getWritableDatabase();

    /**
     * What happens to the file as it is opened: created, upgraded, downgraded, opened.
     */
    abstract class Callback {

        /** The schema version the file is brought to. */
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    /**
     * The file name (null for an in-memory database), the context and the callback of one helper.
     */
    final class Configuration {

        public final Context context;

        public final String name;

        public final Callback callback;

        Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        /** Collects the parts of a Configuration. */
        public static final class Builder {

            private final Context mContext;

            private String mName;

            private Callback mCallback;

            Builder(Context context) {
                mContext = context;
            }

            public Builder name(String name) {
                mName = name;
                return this;
            }

            public Builder callback(Callback callback) {
                mCallback = callback;
                return this;
            }

            public Configuration build() {
                return new Configuration(mContext, mName, mCallback);
            }
        }
    }

    /** Makes the helper for a configuration. */
    interface Factory {

        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
