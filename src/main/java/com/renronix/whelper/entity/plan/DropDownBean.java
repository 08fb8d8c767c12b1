/*
 * Key and name pair usable as a drop-down menu item, with a selection flag the menu can set.
 * getText returns name, so the menu shows the name and never the key.
 */
package com.renronix.whelper.entity.plan;

import com.renronix.whelper.widget.DropDownMenu;

public class DropDownBean implements DropDownMenu.Item {
    private String key;
    private String name;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
