/*
 * Base list item for protocol rows: it defines the item-type constants for a multi-item list and
 * reports XIEYI_CENTER unless a subclass overrides getItemType.
 */
package com.wm.wmcommon.entity.contract;

import com.renronix.lib.helper.LMultiItem;

/**
 * 描       述：协议
 */

public class ContractBaseBean implements LMultiItem {
    public static final int XIEYI_TITLE = 0;
    public static final int XIEYI_CENTER = 1;
    public static final int MAOBU_BUTTOM = 10;
    public static final int RICHANG_BOTTOM = 20;

    @Override
    public int getItemType() {
        return XIEYI_CENTER;
    }
}
