/*
 * Represents one locally recorded sale as a mutable bean plus greenDAO's active-entity hooks.
 * Getters and setters carry the column values. Once __setDaoSession attaches a session,
 * getSaleItem lazily loads the matching SaleItem rows through SaleItemDao, and delete, refresh and
 * update forward to SaleDao. While the entity is detached, these session-dependent methods throw
 * DaoException, except getSaleItem when its list is already cached. The cached list stays until
 * resetSaleItem clears it, so later database changes to the items are not seen before a reset.
 */
package com.renronix.whelper.entity.cloudpos.db;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 本地订单
 */
public class Sale {

    /**
     * Database key, null until the entity is inserted or loaded; the item relation does not use
     * it.
     */
    private Long id;

    /**
     * This value is what _querySale_SaleItem receives. Changing it after the items are cached
     * leaves the cached list belonging to the old value until resetSaleItem is called.
     */
    private int saleId;

    private String groupNo;

    private String regionNo;

    private String orgNo;

    private int posId;

    private String saleDt;

    private double totalAmt;

    private double totalDiscount;

    private double memNeedScore;

    private String memEcardNo;

    private String memUserId;

    private String memCode;

    private String memCardChannel;

    private String memInputCode;

    private int memInputType;

    private String memCardLevel;

    private int memScoreFlag;

    private String eorderId;

    private String eorderStatus;

    private String businessId;

    private String couponTempleNo;

    private int merchInputDur;

    private int transTotlDur;

    private int cashierType;

    private int cashierId;

    private String cashierNo;

    private int uploadFlag ;     //0：未上传；1：上传成功；2：上传失败；

    private String uploadMsg ;

    private String qrCode ;

    private String recommender ;

    // items of this sale, joined on saleId
    private List<SaleItem> saleItem;


    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient SaleDao myDao;

    /**
     * Arguments are taken purely by position, and many neighbouring parameters share a type
     * (String or int), so swapping two of them still compiles but fills the wrong fields. No
     * session is set here, so the entity stays detached until __setDaoSession.
     */
    public Sale(Long id, int saleId, String groupNo, String regionNo, String orgNo, int posId, String saleDt, double totalAmt, double totalDiscount, double memNeedScore, String memEcardNo, String memUserId, String memCode, String memCardChannel, String memInputCode, int memInputType, String memCardLevel, int memScoreFlag, String eorderId, String eorderStatus, String businessId, String couponTempleNo, int merchInputDur, int transTotlDur, int cashierType, int cashierId, String cashierNo, int uploadFlag, String uploadMsg, String qrCode, String recommender) {
        this.id = id;
        this.saleId = saleId;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.totalAmt = totalAmt;
        this.totalDiscount = totalDiscount;
        this.memNeedScore = memNeedScore;
        this.memEcardNo = memEcardNo;
        this.memUserId = memUserId;
        this.memCode = memCode;
        this.memCardChannel = memCardChannel;
        this.memInputCode = memInputCode;
        this.memInputType = memInputType;
        this.memCardLevel = memCardLevel;
        this.memScoreFlag = memScoreFlag;
        this.eorderId = eorderId;
        this.eorderStatus = eorderStatus;
        this.businessId = businessId;
        this.couponTempleNo = couponTempleNo;
        this.merchInputDur = merchInputDur;
        this.transTotlDur = transTotlDur;
        this.cashierType = cashierType;
        this.cashierId = cashierId;
        this.cashierNo = cashierNo;
        this.uploadFlag = uploadFlag;
        this.uploadMsg = uploadMsg;
        this.qrCode = qrCode;
        this.recommender = recommender;
    }

    /**
     * Leaves every field at its default: id and strings null, numbers 0, and the entity detached.
     */
    public Sale() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSaleId() {
        return this.saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public String getGroupNo() {
        return this.groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getRegionNo() {
        return this.regionNo;
    }

    public void setRegionNo(String regionNo) {
        this.regionNo = regionNo;
    }

    public String getOrgNo() {
        return this.orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public int getPosId() {
        return this.posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getSaleDt() {
        return this.saleDt;
    }

    public void setSaleDt(String saleDt) {
        this.saleDt = saleDt;
    }

    public double getTotalAmt() {
        return this.totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getTotalDiscount() {
        return this.totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getMemNeedScore() {
        return this.memNeedScore;
    }

    public void setMemNeedScore(double memNeedScore) {
        this.memNeedScore = memNeedScore;
    }

    public String getMemEcardNo() {
        return this.memEcardNo;
    }

    public void setMemEcardNo(String memEcardNo) {
        this.memEcardNo = memEcardNo;
    }

    public String getMemUserId() {
        return this.memUserId;
    }

    public void setMemUserId(String memUserId) {
        this.memUserId = memUserId;
    }

    public String getMemCode() {
        return this.memCode;
    }

    public void setMemCode(String memCode) {
        this.memCode = memCode;
    }

    public String getMemCardChannel() {
        return this.memCardChannel;
    }

    public void setMemCardChannel(String memCardChannel) {
        this.memCardChannel = memCardChannel;
    }

    public String getMemInputCode() {
        return this.memInputCode;
    }

    public void setMemInputCode(String memInputCode) {
        this.memInputCode = memInputCode;
    }

    public int getMemInputType() {
        return this.memInputType;
    }

    public void setMemInputType(int memInputType) {
        this.memInputType = memInputType;
    }

    public String getMemCardLevel() {
        return this.memCardLevel;
    }

    public void setMemCardLevel(String memCardLevel) {
        this.memCardLevel = memCardLevel;
    }

    public int getMemScoreFlag() {
        return this.memScoreFlag;
    }

    public void setMemScoreFlag(int memScoreFlag) {
        this.memScoreFlag = memScoreFlag;
    }

    public String getEorderId() {
        return this.eorderId;
    }

    public void setEorderId(String eorderId) {
        this.eorderId = eorderId;
    }

    public String getEorderStatus() {
        return this.eorderStatus;
    }

    public void setEorderStatus(String eorderStatus) {
        this.eorderStatus = eorderStatus;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCouponTempleNo() {
        return this.couponTempleNo;
    }

    public void setCouponTempleNo(String couponTempleNo) {
        this.couponTempleNo = couponTempleNo;
    }

    public int getMerchInputDur() {
        return this.merchInputDur;
    }

    public void setMerchInputDur(int merchInputDur) {
        this.merchInputDur = merchInputDur;
    }

    public int getTransTotlDur() {
        return this.transTotlDur;
    }

    public void setTransTotlDur(int transTotlDur) {
        this.transTotlDur = transTotlDur;
    }

    public int getCashierType() {
        return this.cashierType;
    }

    public void setCashierType(int cashierType) {
        this.cashierType = cashierType;
    }

    public int getCashierId() {
        return this.cashierId;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierNo() {
        return this.cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    public int getUploadFlag() {
        return this.uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public String getUploadMsg() {
        return this.uploadMsg;
    }

    public void setUploadMsg(String uploadMsg) {
        this.uploadMsg = uploadMsg;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getRecommender() {
        return this.recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SaleItem> getSaleItem() {
        // Takes a fast path without a lock: once the list is loaded, it is returned even if the
        // session has since been cleared.
        if (saleItem == null) {
            final DaoSession daoSession = this.daoSession;
            // Loading needs the session. An entity that was built with a constructor and never
            // attached fails here, and so does a deserialized one, because the session field is
            // transient.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SaleItemDao targetDao = daoSession.getSaleItemDao();
            // The query runs outside the lock, so two threads may both query. The second null
            // check keeps only the first stored list, and every caller then returns that same list
            // from the field.
            List<SaleItem> saleItemNew = targetDao._querySale_SaleItem(this.saleId);
            synchronized (this) {
                if (saleItem == null) {
                    saleItem = saleItemNew;
                }
            }
        }
        return saleItem;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSaleItem() {
        // Synchronized on the same monitor as the assignment in getSaleItem, so a reset cannot
        // interleave with storing a freshly loaded list; the next getSaleItem call queries again.
        saleItem = null;
    }

    /**
     * Convenient call for {@link SaleDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Only __setDaoSession sets myDao, so this rejects entities that were never attached or
        // were detached with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row matching this entity's key; the Java object itself is left as it is.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link SaleDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the column values from the database into this same object.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link SaleDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every current field value to the row matching id.
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null as well, so delete, refresh, update
        // and an uncached getSaleItem throw afterward. Both fields are transient, so Java
        // serialization drops them and a deserialized copy starts detached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSaleDao() : null;
    }

}
