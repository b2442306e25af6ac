/*
 * Sets up the SQLite schema for the location table and hands out sessions over it. The static
 * createAllTables and dropAllTables pass straight through to LocationInfoDao's table statements.
 * Each DaoMaster registers that DAO class so every session it creates can build its own DAO from
 * the shared config map. OpenHelper creates the table when the database file is first made, and
 * DevOpenHelper answers a version change by dropping the table and creating it again.
 */
package com.apple.netcar.driver.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /** The schema version of the database. */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LocationInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LocationInfoDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // This must happen here, because DaoSession looks up LocationInfoDao in daoConfigMap and
        // fails if the entry is missing.
        registerDaoClass(LocationInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope makes a session return the same entity object for the same key for as long
        // as the session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // false gives a plain CREATE TABLE, which works because onCreate runs only when the
            // database file is new.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All stored location rows are lost here; onCreate then builds the table again, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
