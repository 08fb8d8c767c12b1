/*
 * Groups the Door entries of one floor under a floor name and exposes them through LExpandable as
 * expandable sub-items, keeping the expanded flag in its own field.
 */
package com.renronix.whelper.entity.merchant;

import com.renronix.lib.helper.LExpandable;

import java.util.List;

/**
 * 楼层
 */

public class Floor implements LExpandable<Door> {
    private String floorName;
    private List<Door> shops;
    private boolean expanded;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public List<Door> getShops() {
        return shops;
    }

    public void setShops(List<Door> shops) {
        this.shops = shops;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The shops field is also the sub-item list, so setSubItems and setShops replace the same list
     * and both getters share that reference.
     */
    @Override
    public List<Door> getSubItems() {
        return shops;
    }

    @Override
    public void setSubItems(List<Door> subItems) {
        shops = subItems;
    }

    /**
     * This type code differs from the 0 that Door returns, which lets a consumer tell floor rows
     * from door rows.
     */
    @Override
    public int getItemType() {
        return 0x1444;
    }
}
