package com.renronix.whelper.entity.order;

import java.io.Serializable;

/**
 * Opke信息实体
 */
@SuppressWarnings("all")
public class OrderOpkeBean implements Serializable {

    /** 名称*/
    private String opkeName;
    /** 编号*/
    private String opkeNo;
    /** 是否选中*/
    private boolean isSelect;

    public String getOpkeName() {
        return opkeName;
    }

    public void setOpkeName(String opkeName) {
        this.opkeName = opkeName;
    }

    public String getOpkeNo() {
        return opkeNo;
    }

    public void setOpkeNo(String opkeNo) {
        this.opkeNo = opkeNo;
    }

    /**
     * The accessor pair isSelect/setSelect exposes the flag as a bean property named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
