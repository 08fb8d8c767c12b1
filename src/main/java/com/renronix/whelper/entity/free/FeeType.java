/*
 * Holds a display name, an item type and an optional status, all fixed at construction since no
 * setters exist. The two-argument constructor leaves status null, and getItemType returns the
 * stored type rather than a constant.
 */
package com.renronix.whelper.entity.free;

import com.renronix.lib.helper.LMultiItem;

//费用审核类型
public class FeeType implements LMultiItem {

    private String name;
    private int type;
    private String status;

    public FeeType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public FeeType(String name, int type, String status) {
        this.name = name;
        this.type = type;
        this.status = status;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
