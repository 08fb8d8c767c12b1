/*
 * Area node with an id, a name and child areas of the same type, which together form a tree; id is
 * the only field with a setter.
 */
package com.renronix.whelper.entity.reports;

import java.util.List;

public class AreaInfo {
    private String id;
    private String name;
    private List<AreaInfo> menus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<AreaInfo> getMenus() {
        return menus;
    }
}
