/*
 * Holds a station's summary as strings: code, supplier name, start time, booked and completed
 * quantities, and completion percentage. Only the start-time getter reshapes its value before
 * returning it.
 */
package com.renronix.whelper.entity.general;

import com.renronix.lib.util.StrUtil;

/**
 * 站台详细数据
 */
public class StationDetail {
    /**
     * 站台编码
     */
    private String stationCode;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 预约数量
     */
    private String appointQuantity;
    /**
     * 完成数量
     */
    private String completeQuantity;
    /**
     * 完成百分比
     */
    private String completePercent;


    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the start time wrapped in a label, 开始时间 followed by two spaces, not the raw field.
     * Passing this result back into setStartTime would add the label a second time.
     */
    public String getStartTime() {
        return StrUtil.strFormat("开始时间  %s","",startTime);
    }

    public void setAppointQuantity(String appointQuantity) {
        this.appointQuantity = appointQuantity;
    }

    public String getAppointQuantity() {
        return appointQuantity;
    }

    public void setCompleteQuantity(String completeQuantity) {
        this.completeQuantity = completeQuantity;
    }

    public String getCompleteQuantity() {
        return completeQuantity;
    }

    /**
     * completePercent is the value as received; it is not computed here from the booked and
     * completed counts.
     */
    public void setCompletePercent(String completePercent) {
        this.completePercent = completePercent;
    }

    public String getCompletePercent() {
        return completePercent;
    }
}
