/*
 * Read-only holder of an OrderGoodsEx list and a flag telling whether those items were submitted.
 */
package com.renronix.whelper.entity.padorder;

import java.util.List;

public class PadOrderGoods {
    private boolean submitted;
    private List<OrderGoodsEx> items;

    public boolean isSubmitted() {
        return submitted;
    }

    public List<OrderGoodsEx> getItems() {
        return items;
    }
}
