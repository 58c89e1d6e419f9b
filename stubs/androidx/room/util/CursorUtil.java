package androidx.room.util;

import android.database.Cursor;

import java.util.Arrays;

/**
 * Stand-in for AndroidX Room runtime: finds a column of a query result by name.
 */
public final class CursorUtil {

    private CursorUtil() {
    }

    /**
     * Returns the index of the column, also when SQLite reports its name in backticks; throws
     * IllegalArgumentException when the result has no such column.
     */
    public static int getColumnIndexOrThrow(Cursor c, String name) {
        int index = c.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = c.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(c.getColumnNames()));
    }
}
