/*
 * Named bucket that collects OrderGoodsInfo items; the constructor starts it with an empty list,
 * so add works straight away.
 */
package com.renronix.whelper.entity.ordergoods;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsCategory {
    private String name;
    private List<OrderGoodsInfo> orderGoodsInfos;

    public OrderGoodsCategory(String name) {
        this.name = name;
        this.orderGoodsInfos = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public List<OrderGoodsInfo> getOrderGoodsInfos() {
        return orderGoodsInfos;
    }

    /**
     * Replaces the list instead of copying it; if null is passed, a later add throws
     * NullPointerException.
     */
    public void setOrderGoodsInfos(List<OrderGoodsInfo> orderGoodsInfos) {
        this.orderGoodsInfos = orderGoodsInfos;
    }

    public void add(OrderGoodsInfo info) {
        orderGoodsInfos.add(info);
    }
}
