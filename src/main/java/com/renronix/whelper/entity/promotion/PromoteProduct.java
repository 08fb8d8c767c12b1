/*
 * Promoted product row with an id, a task id, a goods name and a checkFlag value, plus a separate
 * checked state exposed through Checkable.
 */
package com.renronix.whelper.entity.promotion;

import com.renronix.whelper.adapter.LBaseChoiceAdapter;

public class PromoteProduct implements LBaseChoiceAdapter.Checkable {
    private String id;
    private String bpmTaskId;
    private String goodsName;
    private boolean checkFlag;
    /**
     * checked is independent of checkFlag: the choice adapter sets checked through setCheck, and
     * nothing in the class changes checkFlag.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getBpmTaskId() {
        return bpmTaskId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setCheck(boolean checked) {
        this.checked = checked;
    }
}
