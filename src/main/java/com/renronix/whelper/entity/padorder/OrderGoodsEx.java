/*
 * Extends order goods info with per-item sales figures and a flag for showing or hiding detail.
 * Ordering, equality and hashing all use the inherited goods code, so sorting, sets and map keys
 * treat two objects with the same code as one item.
 */
package com.renronix.whelper.entity.padorder;

import androidx.annotation.NonNull;

import com.renronix.lib.helper.LMultiItem;
import com.renronix.whelper.entity.ordergoods.OrderGoodsInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 补单商品扩展
 */

public class OrderGoodsEx extends OrderGoodsInfo implements LMultiItem, Comparable {

    /**
     * Sales figures kept as BigDecimal; the setter stores the given list by reference and the
     * getter returns that same list.
     */
    private List<BigDecimal> past7DaysSalesDetail;
    private boolean showDetail;

    public List<BigDecimal> getPast7DaysSalesDetail() {
        return past7DaysSalesDetail;
    }

    public void setPast7DaysSalesDetail(List<BigDecimal> past7DaysSalesDetail) {
        this.past7DaysSalesDetail = past7DaysSalesDetail;
    }

    @Override
    public int getItemType() {
        // Every instance reports the same item type, 0.
        return 0;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        OrderGoodsEx goodsEx = (OrderGoodsEx) o;
        // Compares goods codes as strings, so the order is lexicographic: "A10" sorts before "A9".
        return this.getGoodsCode().compareTo(goodsEx.getGoodsCode());
    }

    @Override
    public boolean equals(Object o) {
        OrderGoodsEx goodsEx = (OrderGoodsEx) o;
        return this.getGoodsCode().equals(goodsEx.getGoodsCode());
    }

    @Override
    public int hashCode() {
        // Hashes the same goods code that equals compares, so objects equal by code land in the
        // same hash bucket.
        return this.getGoodsCode().hashCode();
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }
}
