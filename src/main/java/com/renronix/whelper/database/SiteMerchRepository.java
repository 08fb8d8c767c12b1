/*
 * Keeps one saved record per bar code and simple name pair in the greenDAO SiteMerchColl table.
 * The DAO is taken from DaoManager when the repository is created, so DaoManager.init must have
 * run first.
 */
package com.renronix.whelper.database;

import com.renronix.whelper.entity.goods.SiteMerchColl;
import com.renronix.whelper.entity.goods.SiteMerchCollDao;

public class SiteMerchRepository {
    private SiteMerchCollDao dao = DaoManager.getInstance().getSiteMerchCollDao();

    /**
     * Both fields must match. unique returns null when nothing matches and throws if more than one
     * row does.
     */
    public SiteMerchColl find(String barCode, String simpleName) {
        return dao.queryBuilder().
                where(SiteMerchCollDao.Properties.BarCode.eq(barCode),
                        SiteMerchCollDao.Properties.SimpleName.eq(simpleName)).
                unique();
    }

    public long saveIfAbsent(String barCode, String simpleName) {
        if (find(barCode, simpleName) != null) {
            // An existing pair returns 1 rather than its row id; a new one returns the row id from
            // insertOrReplace.
            return 1;
        }
        SiteMerchColl entity = new SiteMerchColl();
        entity.setBarCode(barCode);
        entity.setSimpleName(simpleName);
        return dao.insertOrReplace(entity);
    }

    public void remove(String barCode, String simpleName) {
        SiteMerchColl entity = find(barCode, simpleName);
        // A missing pair is ignored.
        if (entity != null) {
            dao.delete(entity);
        }
    }
}
