package androidx.room;

import android.content.Context;

/**
 * Stand-in for AndroidX Room runtime: the entry point that starts a database builder.
 */
public final class Room {

    private Room() {
    }

    /**
     * Starts a builder for the database class klass, stored in the app's databases directory under
     * name.
     */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass,
                                                                                  String name) {
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
