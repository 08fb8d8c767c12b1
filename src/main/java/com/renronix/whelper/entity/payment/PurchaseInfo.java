/*
 * Read-only purchase payment detail: supplier name and card number, total amount and remark,
 * arrival, payment and sale-period dates as strings, integer approve and reject flags, the list of
 * receiving notes and the list of approval steps. Nothing in the class assigns these fields, so
 * both lists are null unless filled from outside, and callers should check before iterating.
 */
package com.renronix.whelper.entity.payment;

import java.util.List;

public class PurchaseInfo {
    private String supplierName;
    private String supplierCardNo;
    private String totalAmount;
    private String remark;
    private String arriveDate;
    private String paymentDate;
    private String saleStart;
    private String saleEnd;
    private int approveFlag;
    private int rejectFlag;
    private List<ReceivingNote> receiveGoodsList;
    private List<ApproveList> approveList;

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierCardNo() {
        return supplierCardNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getSaleStart() {
        return saleStart;
    }

    public String getSaleEnd() {
        return saleEnd;
    }

    public int getApproveFlag() {
        return approveFlag;
    }

    public int getRejectFlag() {
        return rejectFlag;
    }

    public List<ReceivingNote> getReceiveGoodsList() {
        return receiveGoodsList;
    }

    public List<ApproveList> getApproveList() {
        return approveList;
    }
}
