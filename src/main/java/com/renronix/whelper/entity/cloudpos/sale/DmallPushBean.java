/*
 * Holds a single order id string, read-only.
 */
package com.renronix.whelper.entity.cloudpos.sale;

public class DmallPushBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
