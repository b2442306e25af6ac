/*
 * Maps LocationInfo objects to rows of LOCATION_INFO: an auto-assigned _id, non-null latitude and
 * longitude, and an integer creatTime. The Properties ordinals, the 1-based bind positions and the
 * cursor offsets all follow one column order: id, latitude, longitude, creatTime. A column that is
 * added or moved must therefore change in createTable, in both bindValues, in both readEntity
 * methods and in Properties together. After an insert, the new row id is written back to the
 * entity, and each attached entity is given this DAO's session.
 */
package com.apple.netcar.driver.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.apple.netcar.driver.mvp.model.LocationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**DAO for table "LOCATION_INFO".
 */
public class LocationInfoDao extends AbstractDao<LocationInfo, Long> {

    public static final String TABLENAME = "LOCATION_INFO";
    private DaoSession session;
    /**
     * Properties of entity LocationInfo.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset 0 and bind position 1; the same plus-one shift holds for
         * each property below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property CreatTime = new Property(3, Integer.class, "creatTime", false, "CREAT_TIME");
    }


    public LocationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"CREAT_TIME\" INTEGER NOT NULL );"); // 3: creatTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound after clearBindings. SQLite then inserts NULL into
        // the AUTOINCREMENT key and picks a fresh row id, which updateKeyAfterInsert later copies
        // back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        // creatTime is written with bindLong but read back with getInt, so only values within int
        // range come back unchanged.
        stmt.bindLong(4, entity.getCreatTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationInfo entity) {
        // Binds the same columns as the DatabaseStatement overload above, for the plain Android
        // statement; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindLong(4, entity.getCreatTime());
    }

    @Override
    protected final void attachEntity(LocationInfo entity) {
        super.attachEntity(entity);
        // Gives the entity a reference to this session so it can reach the session's DAOs later.
        entity.__setDaoSession(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when these columns follow others in a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocationInfo readEntity(Cursor cursor, int offset) {
        LocationInfo entity = new LocationInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2), // longitude
            cursor.getInt(offset + 3) // creatTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocationInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setCreatTime(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocationInfo entity, long rowId) {
        // Keeps the in-memory entity in step with the table: after inserting an entity with a null
        // id, the row id SQLite chose, say 42, becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocationInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

 
}
