package com.apple.netcar.driver.db;

import android.content.Context;

import com.apple.netcar.driver.dao.DaoMaster;
import com.apple.netcar.driver.dao.DaoSession;
import com.apple.netcar.driver.dao.LocationInfoDao;
import com.apple.netcar.driver.mvp.model.LocationInfo;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * The recorded track of the current trip, kept in the LOCATION_INFO table: a point is added for
 * each location fix while a trip runs, the whole track is read when it ends, and createTable
 * empties the table for the next trip.
 */
public class LocationInfoManager {

    private static final String DB_NAME = "location_info.db";

    private final Database db;
    private final DaoSession daoSession;

    public LocationInfoManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public synchronized void insertLocation(LocationInfo locationInfo) {
        daoSession.getLocationInfoDao().insert(locationInfo);
    }

    /**
     * Drops the table with every point in it and creates it again empty.
     */
    public synchronized void createTable() {
        LocationInfoDao.dropTable(db, true);
        LocationInfoDao.createTable(db, false);
        daoSession.getLocationInfoDao().detachAll();
    }

    /**
     * Every point of the track, in the order they were recorded.
     */
    public synchronized List<LocationInfo> queryLocations() {
        return daoSession.getLocationInfoDao().queryBuilder()
                .orderAsc(LocationInfoDao.Properties.Id)
                .list();
    }
}
