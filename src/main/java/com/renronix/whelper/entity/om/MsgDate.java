package com.renronix.whelper.entity.om;

import com.renronix.widget.cale.vo.DateData;

import java.util.List;

@SuppressWarnings("all")
public class MsgDate{

    private DateData date;
    private String cardNo;
    private List<String>purchaseUnits;
    private String siteNo;

    public MsgDate() {
    }

    /**
     * Parameters run date, cardNo, purchaseUnits, siteNo; the list reference is stored as passed,
     * so later changes the caller makes to that list show through getPurchaseUnits.
     */
    public MsgDate(DateData date,String cardNo, List<String> purchaseUnits,String siteNo) {
        this.date = date;
        this.cardNo = cardNo;
        this.siteNo = siteNo;
        this.purchaseUnits = purchaseUnits;
    }

    public DateData getDate() {
        return date;
    }

    public void setDate(DateData date) {
        this.date = date;
    }

    public List<String> getPurchaseUnits() {
        return purchaseUnits;
    }

    public void setPurchaseUnits(List<String> purchaseUnits) {
        this.purchaseUnits = purchaseUnits;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
