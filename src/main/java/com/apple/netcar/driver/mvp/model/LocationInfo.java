package com.apple.netcar.driver.mvp.model;

import com.apple.netcar.driver.dao.DaoSession;
import com.apple.netcar.driver.dao.LocationInfoDao;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity whose delete, refresh and update work only after __setDaoSession has attached a
 * session; otherwise they throw DaoException.
 */
public class LocationInfo {

    private Long id;
    private Double latitude;
    private Double longitude;
    /**
     * Boxed types let each column stay null, so unboxing a getter result into double or int can
     * throw NullPointerException.
     */
    private Integer creatTime;

    /**
     * Assigns fields only; the entity stays detached from any DAO until __setDaoSession runs.
     */
    public LocationInfo(Long id, Double latitude, Double longitude, Integer creatTime) {
        this.id              = id;
        this.latitude   = latitude;
        this.longitude     = longitude;
        this.creatTime     = creatTime;
    }

    public LocationInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getCreatTime() {
        return this.creatTime;
    }

    public void setCreatTime(Integer creatTime) {
        this.creatTime = creatTime;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LocationInfoDao myDao;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again, so the active methods go back to throwing.
        myDao = daoSession != null ? daoSession.getLocationInfoDao() : null;
    }

}
