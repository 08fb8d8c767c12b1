/*
 * Name and value pair offered as a choice in a single-wheel dialog.
 */
package com.renronix.whelper.entity.payment;

import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;

public class PaymentStatus implements WheelChooseDialog.SingleWheelChooseItem {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only name is returned as the item text, so value never appears in the displayed string.
     */
    @Override
    public String obtainItemStr() {
        return name;
    }
}
