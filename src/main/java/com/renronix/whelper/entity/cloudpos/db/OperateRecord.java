/*
 * Plain holder for one row of the OPERATE_RECORD table. OperateRecordDao reads every field through
 * the getters when binding a statement, and builds or refills the object through the full
 * constructor or the setters when reading a cursor. The id stays null until the row is inserted,
 * after which the DAO writes the new row id back through setId. The int fields default to 0 and
 * are stored in NOT NULL columns.
 */
package com.renronix.whelper.entity.cloudpos.db;

/**
 * 操作记录
 * 
 */
public class OperateRecord {

    /**
     * Row key kept in the _id column; null marks a record that has not been saved yet.
     */
    private Long id;
    /** 集团号 */
    private String groupNo;
    /** 组织分区 */
    private String regionNo;
    /** 组织编号 */
    private int orgNo;
    /** POS机号 */
    private int posId;
    /** 操作时间 */
    private String operateDate;
    /** 收银员Id(系统内) */
    private String cashierId;
    /** 收银员编号 */
    private String cashierNo;
    /** 操作类型 */
    private int fid;
    /** 详细信息 */
    private String remark;
    /** 需要上传 */
    private int uploadFlag;

    /** 上传后的返回信息 */
    private String uploadMsg;

    /**
     * Parameter order follows the column order, because OperateRecordDao.readEntity passes cursor
     * columns 0 to 11 positionally. Reordering parameters would silently swap same-typed values
     * such as the strings.
     */
    public OperateRecord(Long id, String groupNo, String regionNo, int orgNo, int posId, String operateDate, String cashierId, String cashierNo, int fid, String remark,
            int uploadFlag, String uploadMsg) {
        this.id = id;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.operateDate = operateDate;
        this.cashierId = cashierId;
        this.cashierNo = cashierNo;
        this.fid = fid;
        this.remark = remark;
        this.uploadFlag = uploadFlag;
        this.uploadMsg = uploadMsg;
    }

    /**
     * Leaves id and every string null and the int fields 0; the caller fills the rest through the
     * setters.
     */
    public OperateRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getOrgNo() {
        return this.orgNo;
    }

    public void setOrgNo(int orgNo) {
        this.orgNo = orgNo;
    }

    public int getPosId() {
        return this.posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getOperateDate() {
        return this.operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getCashierId() {
        return this.cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierNo() {
        return this.cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    public int getFid() {
        return this.fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

}
