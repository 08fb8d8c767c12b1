/*
 * Holds a name and a money amount as strings; both can be read and set.
 */
package com.renronix.whelper.entity.cloudpos.sale;

public class DiscountBean {
    private String mName;
    private String mMoney;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmMoney() {
        return mMoney;
    }

    public void setmMoney(String mMoney) {
        this.mMoney = mMoney;
    }
}
