/*
 * Plain mutable holder for one goods record, with identifiers and names as Strings and invCost,
 * invQty, reOrderPoint and targetStock as doubles. Each setter stores its value as given, and
 * nothing relates the numeric fields to one another or checks their range.
 */
package com.renronix.whelper.entity.worktop;

public class TaskSubGoodsBean {
    /**
     * day and lastGRDate are kept as raw Strings, so any date arithmetic or sorting needs the
     * reader to parse them first.
     */
    private String day;
    private String id;
    /**
     * The double fields default to 0.0 when never set, so a missing value and a real zero look the
     * same; as binary floating point, they can carry rounding error when costs are summed.
     */
    private double invCost;
    private double invQty;
    private String lastGRDate;
    private String lifnrName;
    private String mainSupCode;
    private String merchname;
    private String merchstatus;
    private String orgno;
    private String packingName;
    private String puunit;
    private double reOrderPoint;
    /**
     * sku and id are separate String fields, and neither is checked here for null or uniqueness.
     */
    private String sku;
    private double targetStock;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getInvCost() {
        return invCost;
    }

    public void setInvCost(double invCost) {
        this.invCost = invCost;
    }

    public double getInvQty() {
        return invQty;
    }

    public void setInvQty(double invQty) {
        this.invQty = invQty;
    }

    public String getLastGRDate() {
        return lastGRDate;
    }

    public void setLastGRDate(String lastGRDate) {
        this.lastGRDate = lastGRDate;
    }

    public String getLifnrName() {
        return lifnrName;
    }

    public void setLifnrName(String lifnrName) {
        this.lifnrName = lifnrName;
    }

    public String getMainSupCode() {
        return mainSupCode;
    }

    public void setMainSupCode(String mainSupCode) {
        this.mainSupCode = mainSupCode;
    }

    public String getMerchname() {
        return merchname;
    }

    public void setMerchname(String merchname) {
        this.merchname = merchname;
    }

    public String getMerchstatus() {
        return merchstatus;
    }

    public void setMerchstatus(String merchstatus) {
        this.merchstatus = merchstatus;
    }

    public String getOrgno() {
        return orgno;
    }

    public void setOrgno(String orgno) {
        this.orgno = orgno;
    }

    public String getPackingName() {
        return packingName;
    }

    public void setPackingName(String packingName) {
        this.packingName = packingName;
    }

    /**
     * puunit and packingName are independent Strings, and no conversion between them happens in
     * this class.
     */
    public String getPuunit() {
        return puunit;
    }

    public void setPuunit(String puunit) {
        this.puunit = puunit;
    }

    public double getReOrderPoint() {
        return reOrderPoint;
    }

    public void setReOrderPoint(double reOrderPoint) {
        this.reOrderPoint = reOrderPoint;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public double getTargetStock() {
        return targetStock;
    }

    public void setTargetStock(double targetStock) {
        this.targetStock = targetStock;
    }
}
