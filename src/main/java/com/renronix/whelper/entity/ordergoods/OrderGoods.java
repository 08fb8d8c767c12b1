/*
 * Read-only result holding a submitted flag and the list of OrderGoodsInfo items.
 */
package com.renronix.whelper.entity.ordergoods;

import java.util.List;

public class OrderGoods {
    private boolean submitted;
    private List<OrderGoodsInfo> items;

    public boolean isSubmitted() {
        return submitted;
    }

    public List<OrderGoodsInfo> getItems() {
        return items;
    }
}
