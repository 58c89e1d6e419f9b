package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for AndroidX Room runtime: the layout of one table (columns, foreign keys, indices),
 * either as an entity declares it or as SQLite reports it through its PRAGMAs. Two layouts are
 * equal when the table would behave the same: column type affinity, NOT NULL, primary-key position
 * and default, plus the same foreign keys and created indices.
 */
public final class TableInfo {

    /** The column was declared by an entity. */
    public static final int CREATED_FROM_ENTITY = 1;

    /** The column was read from the database file. */
    public static final int CREATED_FROM_DATABASE = 2;

    public final String name;

    public final Map<String, Column> columns;

    public final Set<ForeignKey> foreignKeys;

    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys,
                     Set<Index> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** Reads the table as it stands in the database; a missing table has no columns. */
    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        return new TableInfo(tableName, readColumns(database, tableName),
                readForeignKeys(database, tableName), readIndices(database, tableName));
    }

    private static Map<String, Column> readColumns(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor cursor = database.query("PRAGMA table_info(`" + tableName + "`)");
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int pkIndex = cursor.getColumnIndex("pk");
            int defaultValueIndex = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                columns.put(name, new Column(name, cursor.getString(typeIndex),
                        cursor.getInt(notNullIndex) != 0, cursor.getInt(pkIndex),
                        cursor.getString(defaultValueIndex), CREATED_FROM_DATABASE));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static Set<ForeignKey> readForeignKeys(SupportSQLiteDatabase database, String tableName) {
        // One foreign key spans several rows (one per column pair), grouped by id, ordered by seq.
        Map<Integer, TreeMap<Integer, String[]>> pairs = new TreeMap<>();
        Map<Integer, String[]> heads = new HashMap<>();
        Cursor cursor = database.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int idIndex = cursor.getColumnIndex("id");
            int seqIndex = cursor.getColumnIndex("seq");
            int tableIndex = cursor.getColumnIndex("table");
            int fromIndex = cursor.getColumnIndex("from");
            int toIndex = cursor.getColumnIndex("to");
            int onDeleteIndex = cursor.getColumnIndex("on_delete");
            int onUpdateIndex = cursor.getColumnIndex("on_update");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                heads.put(id, new String[]{cursor.getString(tableIndex),
                        cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex)});
                pairs.computeIfAbsent(id, k -> new TreeMap<>()).put(cursor.getInt(seqIndex),
                        new String[]{cursor.getString(fromIndex), cursor.getString(toIndex)});
            }
        } finally {
            cursor.close();
        }
        Set<ForeignKey> foreignKeys = new HashSet<>();
        for (Map.Entry<Integer, TreeMap<Integer, String[]>> entry : pairs.entrySet()) {
            List<String> from = new ArrayList<>();
            List<String> to = new ArrayList<>();
            for (String[] pair : entry.getValue().values()) {
                from.add(pair[0]);
                to.add(pair[1]);
            }
            String[] head = heads.get(entry.getKey());
            foreignKeys.add(new ForeignKey(head[0], head[1], head[2], from, to));
        }
        return foreignKeys;
    }

    private static Set<Index> readIndices(SupportSQLiteDatabase database, String tableName) {
        // Only indices made by CREATE INDEX (origin "c") are compared; SQLite's own indices for
        // PRIMARY KEY and UNIQUE constraints are not declared as indices by an entity.
        List<String> names = new ArrayList<>();
        List<Boolean> uniques = new ArrayList<>();
        Cursor cursor = database.query("PRAGMA index_list(`" + tableName + "`)");
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int originIndex = cursor.getColumnIndex("origin");
            int uniqueIndex = cursor.getColumnIndex("unique");
            while (cursor.moveToNext()) {
                if ("c".equals(cursor.getString(originIndex))) {
                    names.add(cursor.getString(nameIndex));
                    uniques.add(cursor.getInt(uniqueIndex) == 1);
                }
            }
        } finally {
            cursor.close();
        }
        Set<Index> indices = new HashSet<>();
        for (int i = 0; i < names.size(); i++) {
            indices.add(readIndex(database, names.get(i), uniques.get(i)));
        }
        return indices;
    }

    private static Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
        TreeMap<Integer, String[]> keyColumns = new TreeMap<>();
        Cursor cursor = database.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int nameIndex = cursor.getColumnIndex("name");
            int descIndex = cursor.getColumnIndex("desc");
            int keyIndex = cursor.getColumnIndex("key");
            while (cursor.moveToNext()) {
                if (cursor.getInt(keyIndex) != 0) {
                    keyColumns.put(cursor.getInt(seqnoIndex), new String[]{cursor.getString(nameIndex),
                            cursor.getInt(descIndex) > 0 ? "DESC" : "ASC"});
                }
            }
        } finally {
            cursor.close();
        }
        List<String> columns = new ArrayList<>();
        List<String> orders = new ArrayList<>();
        for (String[] column : keyColumns.values()) {
            columns.add(column[0]);
            orders.add(column[1]);
        }
        return new Index(name, unique, columns, orders);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        if (!name.equals(other.name) || !columns.equals(other.columns)
                || !foreignKeys.equals(other.foreignKeys)) {
            return false;
        }
        // A side that does not know its indices (null) does not take part in the comparison.
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    /**
     * One column. The declared type is reduced to SQLite's type affinity, which is what decides how
     * values are stored, so "INT" and "INTEGER" are the same column type.
     */
    public static final class Column {

        public final String name;

        public final String type;

        /** INTEGER, TEXT, BLOB, REAL or NUMERIC, by SQLite's rules for declared types. */
        public final String affinity;

        public final boolean notNull;

        /** Position in the primary key, 1-based; 0 when the column is not part of it. */
        public final int primaryKeyPosition;

        /** The DEFAULT as SQL text, as SQLite reports it (''  for an empty string). */
        public final String defaultValue;

        public final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition,
                      String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            this.affinity = findAffinity(type);
        }

        private static String findAffinity(String type) {
            if (type == null) {
                return "BLOB";
            }
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.isEmpty() || upper.contains("BLOB")) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        private static String trimDefault(String value) {
            if (value == null) {
                return null;
            }
            String trimmed = value.trim();
            while (trimmed.length() >= 2 && trimmed.startsWith("(") && trimmed.endsWith(")")) {
                trimmed = trimmed.substring(1, trimmed.length() - 1).trim();
            }
            return trimmed;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            return name.equals(other.name) && affinity.equals(other.affinity)
                    && notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition
                    && Objects.equals(trimDefault(defaultValue), trimDefault(other.defaultValue));
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity
                    + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition
                    + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /** One foreign key: the columns here, the table and columns they point at, and the actions. */
    public static final class ForeignKey {

        public final String referenceTable;

        public final String onDelete;

        public final String onUpdate;

        public final List<String> columnNames;

        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate,
                          List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = Collections.unmodifiableList(columnNames);
            this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ForeignKey)) {
                return false;
            }
            ForeignKey other = (ForeignKey) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete
                    + "', onUpdate='" + onUpdate + "', columnNames=" + columnNames
                    + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    /** One index made by CREATE INDEX: its name, uniqueness, columns and their sort orders. */
    public static final class Index {

        public final String name;

        public final boolean unique;

        public final List<String> columns;

        public final List<String> orders;

        public Index(String name, boolean unique, List<String> columns, List<String> orders) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
            this.orders = orders;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Index)) {
                return false;
            }
            Index other = (Index) o;
            return unique == other.unique && name.equals(other.name) && columns.equals(other.columns)
                    && orders.equals(other.orders);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns, orders);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns
                    + ", orders=" + orders + '}';
        }
    }
}
