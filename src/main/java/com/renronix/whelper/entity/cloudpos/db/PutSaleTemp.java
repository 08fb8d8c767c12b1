/*
 * Holds one locally stored sale as an auto-assigned id plus a single text payload, saleData, which
 * PutSaleTempDao writes to and reads from the PUT_SALE_TEMP table.
 */
package com.renronix.whelper.entity.cloudpos.db;

/**
 * 本地订单
 */
public class PutSaleTemp {

    private Long id;
    private String saleData;

    public PutSaleTemp(Long id, String saleData) {
        this.id = id;
        this.saleData = saleData;
    }

    public PutSaleTemp() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSaleData() {
        return saleData;
    }

    public void setSaleData(String saleData) {
        this.saleData = saleData;
    }
}
