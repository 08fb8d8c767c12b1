package com.renronix.whelper.entity.order2;

@SuppressWarnings("all")
public class Order {
    /** 商品编号*/
    private String itemNo;
    /** 商品零售价*/
    private String itemPrice;
    /** 剩余时间*/
    private long remainTime;
    /** 标识*/
    private String remainFlag;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * Defaults to 0 when never set; the unit of the long is not fixed here.
     */
    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getRemainFlag() {
        return remainFlag;
    }

    public void setRemainFlag(String remainFlag) {
        this.remainFlag = remainFlag;
    }

}
