package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;

/**
 * Stand-in for AndroidX Room runtime: a DAO's SELECT with its arguments. The arguments are kept
 * with their types and bound into SQLite's own program when the query runs.
 */
public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {

    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int DOUBLE = 3;
    private static final int STRING = 4;

    private final String mQuery;

    private final int mArgCount;

    /** Per 1-based index: the kind of the bound value and the value. */
    private final int[] mBindingTypes;
    private final long[] mLongBindings;
    private final double[] mDoubleBindings;
    private final String[] mStringBindings;

    private RoomSQLiteQuery(String query, int argCount) {
        mQuery = query;
        mArgCount = argCount;
        mBindingTypes = new int[argCount + 1];
        mLongBindings = new long[argCount + 1];
        mDoubleBindings = new double[argCount + 1];
        mStringBindings = new String[argCount + 1];
    }

    /** A query for sql with argumentCount "?" arguments, all unbound (NULL). */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    @Override
    public String getSql() {
        return mQuery;
    }

    @Override
    public int getArgCount() {
        return mArgCount;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int index = 1; index <= mArgCount; index++) {
            switch (mBindingTypes[index]) {
                case LONG:
                    program.bindLong(index, mLongBindings[index]);
                    break;
                case DOUBLE:
                    program.bindDouble(index, mDoubleBindings[index]);
                    break;
                case STRING:
                    program.bindString(index, mStringBindings[index]);
                    break;
                default:
                    program.bindNull(index);
                    break;
            }
        }
    }

    @Override
    public void bindNull(int index) {
        mBindingTypes[index] = NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        mBindingTypes[index] = LONG;
        mLongBindings[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        mBindingTypes[index] = DOUBLE;
        mDoubleBindings[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        mBindingTypes[index] = STRING;
        mStringBindings[index] = value;
    }

    /** Called when the query is done; the arguments it held are let go. */
    public void release() {
        Arrays.fill(mBindingTypes, NULL);
        Arrays.fill(mStringBindings, null);
    }
}
