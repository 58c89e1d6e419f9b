/*
 * Maps TemperatureDetailData entities to the tempDetailTable SQLite table for greenDAO. The
 * Properties ordinals, the column order in createTable, the 1-based bind indexes in bindValues and
 * the cursor offsets in readEntity all follow the same seven-column order, so a new column must be
 * added at the same position in all four. AbstractDao calls bindValues on insert and update,
 * readEntity and readKey on load, and updateKeyAfterInsert after an insert. listByDetailTimestamp
 * builds one query template, shares it across threads and binds the timestamp on each call.
 */
package com.lanremex.WearPro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanremex.WearPro.bean.dao.TemperatureDetailData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "tempDetailTable".
*/
public class TemperatureDetailDataDao extends AbstractDao<TemperatureDetailData, Long> {

    public static final String TABLENAME = "tempDetailTable";

    /**
     * Properties of entity TemperatureDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal, equal to the column's position in the
         * row; true marks the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DetailTimestamp = new Property(1, long.class, "detailTimestamp", false, "detailTimestamp");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "timestamp");
        public final static Property DateTimes = new Property(3, String.class, "dateTimes", false, "dateTimes");
        public final static Property BodyTemp = new Property(4, double.class, "bodyTemp", false, "bodyTemp");
        public final static Property ShellTemp = new Property(5, double.class, "shellTemp", false, "shellTemp");
        public final static Property Upload = new Property(6, boolean.class, "upload", false, "upload");
    }

    /**
     * Built lazily on the first listByDetailTimestamp call and reused afterwards; it holds a
     * template, not a result.
     */
    private Query<TemperatureDetailData> detailQuery;

    public TemperatureDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "tempDetailTable"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"detailTimestamp\" INTEGER NOT NULL ," + // 1: detailTimestamp
                "\"timestamp\" INTEGER NOT NULL ," + // 2: timestamp
                "\"dateTimes\" TEXT," + // 3: dateTimes
                "\"bodyTemp\" REAL NOT NULL ," + // 4: bodyTemp
                "\"shellTemp\" REAL NOT NULL ," + // 5: shellTemp
                "\"upload\" INTEGER NOT NULL );"); // 6: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureDetailData entity) {
        // Clearing first matters because statements are reused: without it a null id or dateTimes
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound (NULL), which lets INTEGER PRIMARY KEY AUTOINCREMENT
        // assign a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDetailTimestamp());
        stmt.bindLong(3, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        // A null dateTimes stays NULL, the only nullable column besides _id; the others are NOT
        // NULL and always bound from primitives.
        if (dateTimes != null) {
            stmt.bindString(4, dateTimes);
        }
        stmt.bindDouble(5, entity.getBodyTemp());
        stmt.bindDouble(6, entity.getShellTemp());
        // SQLite has no boolean type, so upload is stored as 1 for true and 0 for false and read
        // back as non-zero.
        stmt.bindLong(7, entity.getUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureDetailData entity) {
        // Same bindings as the DatabaseStatement variant above, for the plain Android
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDetailTimestamp());
        stmt.bindLong(3, entity.getTimestamp());
 
        String dateTimes = entity.getDateTimes();
        if (dateTimes != null) {
            stmt.bindString(4, dateTimes);
        }
        stmt.bindDouble(5, entity.getBodyTemp());
        stmt.bindDouble(6, entity.getShellTemp());
        stmt.bindLong(7, entity.getUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, so it matches readEntity, where offset is where
        // this entity's columns begin in a possibly joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TemperatureDetailData readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order; for example a row (7, 1000,
        // 2000, NULL, 36.5, 30.1, 1) gives id 7, dateTimes null and upload true.
        TemperatureDetailData entity = new TemperatureDetailData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // detailTimestamp
            cursor.getLong(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dateTimes
            cursor.getDouble(offset + 4), // bodyTemp
            cursor.getDouble(offset + 5), // shellTemp
            cursor.getShort(offset + 6) != 0 // upload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemperatureDetailData entity, int offset) {
        // Fills an existing instance in place, with the same offsets and null handling as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDetailTimestamp(cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setDateTimes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBodyTemp(cursor.getDouble(offset + 4));
        entity.setShellTemp(cursor.getDouble(offset + 5));
        entity.setUpload(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TemperatureDetailData entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete of
        // the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TemperatureDetailData entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to loaded entities back with update calls.
        return true;
    }
    
    /** Lists the entries whose detailTimestamp equals the given value. */
    public List<TemperatureDetailData> listByDetailTimestamp(long detailTimestamp) {
        // The lock only guards the one-time build, so two threads cannot both create the template.
        synchronized (this) {
            if (detailQuery == null) {
                QueryBuilder<TemperatureDetailData> queryBuilder = queryBuilder();
                // eq(null) is a placeholder for parameter 0; the real value is bound per call by
                // setParameter below.
                queryBuilder.where(Properties.DetailTimestamp.eq(null));
                detailQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setParameter here
        // does not change the parameter seen by another thread running the same template.
        Query<TemperatureDetailData> query = detailQuery.forCurrentThread();
        query.setParameter(0, detailTimestamp);
        return query.list();
    }

}
