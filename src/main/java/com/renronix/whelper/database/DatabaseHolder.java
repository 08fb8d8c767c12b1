/*
 * Opens a separate xUtils database when constructed and exposes it through the public db field. If
 * opening fails, the error is logged and db stays null, so callers must check it.
 */
package com.renronix.whelper.database;

import com.renronix.lib.log.LogManager;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地数据库
 */
public class DatabaseHolder
{
    private static final String TAG = "a";
    public DbManager db;
    
    public DatabaseHolder()
    {
        try {
            db = x.getDb(createDaoConfig());
        } catch (DbException e) {
            LogManager.e(TAG, e.toString());
        }
    }
    
    /**
     * 数据库初始化
     */
    private DbManager.DaoConfig createDaoConfig()
    {
        // Version 2 database. On each open, write-ahead logging is turned on, which lets reads run
        // alongside a write.
        return new DbManager.DaoConfig()
                .setDbName("WMHELPER.db")
                .setDbVersion(2).setDbOpenListener(new DbManager.DbOpenListener()
                {
                    @Override
                    public void onDbOpened(DbManager db)
                    {
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener()
                {
                    // The upgrade callback has an empty body, so a version change runs no schema
                    // step from here.
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion)
                    {
                    }
                });
    }
}
