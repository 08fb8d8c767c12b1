/*
 * Tree node with a code, a name and child nodes of the same type, usable as a single-wheel item in
 * WheelChooseDialog.
 */
package com.renronix.whelper.entity.free;

import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;

import java.util.List;

public class Puunit implements WheelChooseDialog.SingleWheelChooseItem {
    private String code;
    private String name;
    private List<Puunit> childList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Puunit> getChildList() {
        return childList;
    }

    /**
     * The dialog gets the name, not the code, as the item text, so a null name gives a null item
     * string.
     */
    @Override
    public String obtainItemStr() {
        return name;
    }
}
