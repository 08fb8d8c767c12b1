/*
 * Holds one detail line as four strings, deliveryNum, deliveryItemNum, puunit and itemsNum, each
 * behind a plain setter and getter.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;

public class SoonArriveDetailBean implements Serializable {

    /**
     * deliveryNum : 20170510000002
     * deliveryItemNum : 1
     * puunit : 12
     * itemsNum : 2
     */

    private String deliveryNum;
    /**
     * Numbers such as the sample's fourteen-digit deliveryNum stay as text, so no precision or
     * leading zero is lost; arithmetic on itemsNum or puunit needs parsing first.
     */
    private String deliveryItemNum;
    private String puunit;
    private String itemsNum;

    public void setPuunit(String puunit) {
        this.puunit = puunit;
    }


    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }


    public void setItemsNum(String itemsNum) {
        this.itemsNum = itemsNum;
    }

    public void setDeliveryItemNum(String deliveryItemNum) {
        this.deliveryItemNum = deliveryItemNum;
    }

    public String getPuunit() {
        return puunit;
    }

    public String getItemsNum() {
        return itemsNum;
    }

    public String getDeliveryItemNum() {
        return deliveryItemNum;
    }


    public String getDeliveryNum() {
        return deliveryNum;
    }
}
