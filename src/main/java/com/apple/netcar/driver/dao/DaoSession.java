/*
 * Builds a per-session LocationInfoDao from the master's shared config. It then registers that DAO
 * so generic session calls on LocationInfo objects reach it.
 */
package com.apple.netcar.driver.dao;

import com.apple.netcar.driver.mvp.model.LocationInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig locationInfoDaoConfig;

    private final LocationInfoDao locationInfoDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own copy of the config, so the identity scope set on the
        // next line belongs to this session alone and is not shared with other sessions of the
        // same DaoMaster.
        locationInfoDaoConfig = daoConfigMap.get(LocationInfoDao.class).clone();
        locationInfoDaoConfig.initIdentityScope(identityScopeType);

        locationInfoDao = new LocationInfoDao(locationInfoDaoConfig, this);

        registerDao(LocationInfo.class, locationInfoDao);
    }
    
    public LocationInfoDao getLocationInfoDao() {
        return locationInfoDao;
    }

}
