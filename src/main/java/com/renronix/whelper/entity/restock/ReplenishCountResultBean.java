/*
 * Read-only wrapper around a list of ReplenishCountBean entries.
 */
package com.renronix.whelper.entity.restock;

import java.util.List;

public class ReplenishCountResultBean {
    private List<ReplenishCountBean> data;

    public List<ReplenishCountBean> getData() {
        return data;
    }
}
