/*
 * Holds a DCName, DCNo, DCRate, stock rate and a dataType code as text, with one helper that tests
 * the code.
 */
package com.renronix.whelper.entity.warehouse;

import android.text.TextUtils;

public class WareManageBean {
    private String DCName;
    private String DCRate;
    private String stockRate;
    private String dataType;
    private String DCNo;

    /**
     * True only when dataType is exactly "1". TextUtils.equals treats null as unequal to "1", so
     * an unset type, "01" or " 1" all give false.
     */
    public boolean isRou() {
        return TextUtils.equals("1", dataType);
    }

    public String getDCName() {
        return DCName;
    }

    public void setDCName(String DCName) {
        this.DCName = DCName;
    }

    public String getDCRate() {
        return DCRate;
    }

    public void setDCRate(String DCRate) {
        this.DCRate = DCRate;
    }

    public String getStockRate() {
        return stockRate;
    }

    public void setStockRate(String stockRate) {
        this.stockRate = stockRate;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDCNo() {
        return DCNo;
    }

    public void setDCNo(String DCNo) {
        this.DCNo = DCNo;
    }
}
