/*
 * Holds three string flags, one each for sale, charge and return. Gson fills the return flag from
 * the JSON key "return".
 */
package com.renronix.whelper.entity.cloudpos.init;

import com.google.gson.annotations.SerializedName;

/**
 * 权限标识
 */
public class UserangeBean {

    /**
     * 收银
     */
    private String sale;

    /**
     * 充值
     */
    private String charge;

    /**
     * 退货
     */
    @SerializedName("return")
    private String returnValue;

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    /**
     * Returns the value read from the "return" key. That key is a Java keyword, so the field
     * carrying it needs a different name.
     */
    public String getReturnX() {
        return returnValue;
    }

    public void setReturnX(String returnX) {
        this.returnValue = returnX;
    }
}
