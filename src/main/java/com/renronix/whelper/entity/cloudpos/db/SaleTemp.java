/*
 * Holds one sale record as a greenDAO entity: many scalar columns with plain getters and setters,
 * plus a lazily loaded list of SaleItemTemp rows. The DAO layer attaches an instance through
 * __setDaoSession, which supplies the DaoSession used to load the item relation and the
 * SaleTempDao used by delete, refresh and update. Until that call, or after it is given null,
 * those operations throw DaoException. Items are fetched by saleId on the first getSaleItemTemp
 * call and cached until resetSaleItemTemp clears the cache.
 */
package com.renronix.whelper.entity.cloudpos.db;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Setters do no validation or conversion, so any int, double or String value, including null for
 * the String fields, is stored as given and reaches the DAO unchanged.
 */
public class SaleTemp {

    /**
     * Boxed so it can be null, unlike the int saleId. It is a separate value from saleId, and the
     * item relation is keyed on saleId, not on this field.
     */
    private Long id;
    /**
     * Key passed to the item query in getSaleItemTemp, so items are matched by this value rather
     * than by id.
     */
    private int saleId;
    /**
     * startTime and middleTime are plain int fields, so any value stored in them must fit in 32
     * signed bits.
     */
    private int startTime;
    private int middleTime;
    private int totalCount;
    private String memPhone;
    private String memLevelName;
    private String memPoint;
    private String memTotalChannelBalance;
    private String memRechargeBalanceUpperLimit;
    private String groupNo;
    private String regionNo;
    private String orgNo;
    private int posId;
    private String saleDt;
    /**
     * Amounts are held as double, so sums computed from them carry binary floating-point rounding;
     * for example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double totalAmt;
    private double totalDiscount;
    private double memNeedScore;
    private String memEcardNo;
    private String memUserId;
    private String memCode;
    private String memCardChannel;
    private String memInputCode;
    private int memInputType;
    private int memCardLevel;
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
    private int uploadFlag;
    private String uploadMsg;
    private String qrcode;
    private String recommender;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SaleTempDao myDao;

    /**
     * Cached item list. Null means it has not been loaded yet or was reset, and either case makes
     * the next getSaleItemTemp call query again.
     */
    private List<SaleItemTemp> saleItemTemp;

    /**
     * Leaves every field at its default (null id, zero numbers, null strings) and the entity
     * detached, with no session and no DAO.
     */
    public SaleTemp() {
    }

    /**
     * Sets every column field in declaration order but leaves daoSession, myDao and saleItemTemp
     * null. The object therefore stays detached, and its item list stays unloaded, until
     * __setDaoSession is called.
     */
    public SaleTemp(Long id, int saleId, int startTime, int middleTime, int totalCount, String memPhone, String memLevelName, String memPoint, String memTotalChannelBalance, String memRechargeBalanceUpperLimit, String groupNo, String regionNo, String orgNo, int posId, String saleDt, double totalAmt, double totalDiscount, double memNeedScore, String memEcardNo, String memUserId, String memCode, String memCardChannel, String memInputCode, int memInputType, int memCardLevel, int memScoreFlag, String eorderId, String eorderStatus, String businessId, String couponTempleNo, int merchInputDur, int transTotlDur, int cashierType, int cashierId, String cashierNo, int uploadFlag, String uploadMsg, String qrcode, String recommender) {
        this.id = id;
        this.saleId = saleId;
        this.startTime = startTime;
        this.middleTime = middleTime;
        this.totalCount = totalCount;
        this.memPhone = memPhone;
        this.memLevelName = memLevelName;
        this.memPoint = memPoint;
        this.memTotalChannelBalance = memTotalChannelBalance;
        this.memRechargeBalanceUpperLimit = memRechargeBalanceUpperLimit;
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
        this.qrcode = qrcode;
        this.recommender = recommender;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSaleId() {
        return saleId;
    }

    /**
     * Changing saleId does not clear an item list that is already loaded. Call resetSaleItemTemp
     * afterwards so that the next getSaleItemTemp queries with the new key.
     */
    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getMiddleTime() {
        return middleTime;
    }

    public void setMiddleTime(int middleTime) {
        this.middleTime = middleTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMemPhone() {
        return memPhone;
    }

    public void setMemPhone(String memPhone) {
        this.memPhone = memPhone;
    }

    public String getMemLevelName() {
        return memLevelName;
    }

    public void setMemLevelName(String memLevelName) {
        this.memLevelName = memLevelName;
    }

    public String getMemPoint() {
        return memPoint;
    }

    public void setMemPoint(String memPoint) {
        this.memPoint = memPoint;
    }

    public String getMemTotalChannelBalance() {
        return memTotalChannelBalance;
    }

    public void setMemTotalChannelBalance(String memTotalChannelBalance) {
        this.memTotalChannelBalance = memTotalChannelBalance;
    }

    public String getMemRechargeBalanceUpperLimit() {
        return memRechargeBalanceUpperLimit;
    }

    public void setMemRechargeBalanceUpperLimit(String memRechargeBalanceUpperLimit) {
        this.memRechargeBalanceUpperLimit = memRechargeBalanceUpperLimit;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getRegionNo() {
        return regionNo;
    }

    public void setRegionNo(String regionNo) {
        this.regionNo = regionNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getSaleDt() {
        return saleDt;
    }

    public void setSaleDt(String saleDt) {
        this.saleDt = saleDt;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getMemNeedScore() {
        return memNeedScore;
    }

    public void setMemNeedScore(double memNeedScore) {
        this.memNeedScore = memNeedScore;
    }

    public String getMemEcardNo() {
        return memEcardNo;
    }

    public void setMemEcardNo(String memEcardNo) {
        this.memEcardNo = memEcardNo;
    }

    public String getMemUserId() {
        return memUserId;
    }

    public void setMemUserId(String memUserId) {
        this.memUserId = memUserId;
    }

    public String getMemCode() {
        return memCode;
    }

    public void setMemCode(String memCode) {
        this.memCode = memCode;
    }

    public String getMemCardChannel() {
        return memCardChannel;
    }

    public void setMemCardChannel(String memCardChannel) {
        this.memCardChannel = memCardChannel;
    }

    public String getMemInputCode() {
        return memInputCode;
    }

    public void setMemInputCode(String memInputCode) {
        this.memInputCode = memInputCode;
    }

    public int getMemInputType() {
        return memInputType;
    }

    public void setMemInputType(int memInputType) {
        this.memInputType = memInputType;
    }

    public int getMemCardLevel() {
        return memCardLevel;
    }

    public void setMemCardLevel(int memCardLevel) {
        this.memCardLevel = memCardLevel;
    }

    public int getMemScoreFlag() {
        return memScoreFlag;
    }

    public void setMemScoreFlag(int memScoreFlag) {
        this.memScoreFlag = memScoreFlag;
    }

    public String getEorderId() {
        return eorderId;
    }

    public void setEorderId(String eorderId) {
        this.eorderId = eorderId;
    }

    public String getEorderStatus() {
        return eorderStatus;
    }

    public void setEorderStatus(String eorderStatus) {
        this.eorderStatus = eorderStatus;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCouponTempleNo() {
        return couponTempleNo;
    }

    public void setCouponTempleNo(String couponTempleNo) {
        this.couponTempleNo = couponTempleNo;
    }

    public int getMerchInputDur() {
        return merchInputDur;
    }

    public void setMerchInputDur(int merchInputDur) {
        this.merchInputDur = merchInputDur;
    }

    public int getTransTotlDur() {
        return transTotlDur;
    }

    public void setTransTotlDur(int transTotlDur) {
        this.transTotlDur = transTotlDur;
    }

    public int getCashierType() {
        return cashierType;
    }

    public void setCashierType(int cashierType) {
        this.cashierType = cashierType;
    }

    public int getCashierId() {
        return cashierId;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public String getUploadMsg() {
        return uploadMsg;
    }

    public void setUploadMsg(String uploadMsg) {
        this.uploadMsg = uploadMsg;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getRecommender() {
        return recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SaleItemTemp> getSaleItemTemp() {
        // Fast path: once the list is loaded, it is returned with no locking and no query.
        if (saleItemTemp == null) {
            // Copied to a local so that the null check and the DAO lookup use the same reference,
            // even if __setDaoSession runs at the same time.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SaleItemTempDao targetDao = daoSession.getSaleItemTempDao();
            // The query runs outside the lock, so two threads making the first call at once may
            // both query by the same saleId.
            List<SaleItemTemp> saleItemTempNew = targetDao._querySaleTemp_SaleItemTemp(saleId);
            synchronized (this) {
                // Re-checked under the lock so that the first list stored wins and later callers
                // share that instance. A slower thread's query result is discarded.
                if(saleItemTemp == null) {
                    saleItemTemp = saleItemTempNew;
                }
            }
        }
        return saleItemTemp;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSaleItemTemp() {
        // Only clears the cache. No rows are touched, and no query runs until the next
        // getSaleItemTemp call.
        saleItemTemp = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each active operation checks myDao, which is set only through __setDaoSession. When the
        // entity is detached, it fails with DaoException rather than a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's column fields from the database through the attached SaleTempDao,
        // replacing any values changed in memory but not yet saved.
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current values of this object's column fields through SaleTempDao. The cached
        // saleItemTemp list is not persisted by this call.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both the session and myDao become null, so later item
        // loads and delete, refresh or update calls throw DaoException.
        this.daoSession = daoSession;
        // myDao is always taken from the session given here, so the two references change together
        // and never point to different sessions through this method.
        myDao = daoSession != null ? daoSession.getSaleTempDao() : null;
    }
}
