/*
 * Serializable, self-nesting record: a response reads as a data list of HuIdentBean entries, and
 * each entry carries a huIdent and an obdQty string.
 */
package com.renronix.whelper.entity.dc;

import java.io.Serializable;
import java.util.List;

public class HuIdentBean implements Serializable {
    private List<HuIdentBean> data;
    private String huIdent;
    private String obdQty;

    public List<HuIdentBean> getData() {
        return data;
    }

    public String getHuIdent() {
        return huIdent;
    }

    public String getObdQty() {
        return obdQty;
    }
}
