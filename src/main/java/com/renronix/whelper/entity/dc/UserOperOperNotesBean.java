/*
 * One operation entry with read-only oper and operDesc and a mutable selected flag that starts
 * false until setSelected changes it.
 */
package com.renronix.whelper.entity.dc;

public class UserOperOperNotesBean {
    private String oper;
    private String operDesc;
    private boolean selected;

    public String getOper() {
        return oper;
    }

    public String getOperDesc() {
        return operDesc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
