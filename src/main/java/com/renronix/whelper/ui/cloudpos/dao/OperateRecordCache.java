/*
 * Singleton wrapper over the OperateRecord DAO that saves records and lists those whose UploadFlag
 * is 0.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.OperateRecord;
import com.renronix.whelper.entity.cloudpos.db.OperateRecordDao;

import java.util.List;

/**
 * 操作记录缓存dao
 */
public class OperateRecordCache {
    private OperateRecordDao dao = DaoManager.getInstance().getOperateRecordDao();

    private OperateRecordCache() {
    }

    public static OperateRecordCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final OperateRecordCache INSTANCE = new OperateRecordCache();
    }

    public void save(OperateRecord operateRecord) {
        dao.save(operateRecord);
    }

    public List<OperateRecord> findUnuploaded() {
        // Returns the query result as is, so no matching rows gives an empty list rather than
        // null.
        return dao.queryBuilder().where(OperateRecordDao.Properties.UploadFlag.eq(0)).list();
    }
}
