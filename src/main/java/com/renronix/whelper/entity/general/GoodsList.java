/*
 * Goods row for an LMultiItem list with a code, a code name and a quantity unit. Every instance
 * reports item type 292, whatever its field values are.
 */
package com.renronix.whelper.entity.general;

import com.renronix.lib.helper.LMultiItem;

public class GoodsList implements LMultiItem {
    private String code;
    private String codeName;
    private String quantityUnit;

    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    @Override
    public int getItemType() {
        return 292;
    }
}
