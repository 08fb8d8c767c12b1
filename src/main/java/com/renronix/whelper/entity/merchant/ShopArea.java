/*
 * Area entry for the drop-down menu widget: an area code and display text that are only read, plus
 * a selection flag that the menu can set and query through the Item interface.
 */
package com.renronix.whelper.entity.merchant;

import com.renronix.whelper.widget.DropDownMenu;

public class ShopArea implements DropDownMenu.Item {
    private String areaCode;
    private String text;
    private boolean selected;

    public String getAreaCode() {
        return areaCode;
    }

    public String getText() {
        return text;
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
