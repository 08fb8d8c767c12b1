/*
 * Holds one note as six String fields plus a selected flag, and can also act as a container
 * through receivingNotes, a list of the same type. selected starts false and changes only through
 * setSelected. Nothing here clears the flag on other entries when one is set, so several entries
 * in a list can be true at once.
 */
package com.renronix.whelper.entity.dc;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ReceivingNotes
 */
@SuppressWarnings("unused")
public class ReceivingNotes implements Serializable {
    private String oper;
    private String operDesc;
    private String dcNo;
    private String werks;
    private String erdat;
    private String exti2;

    private boolean selected;
    /**
     * Self-typed list that stays null until set; each entry in it carries its own receivingNotes
     * and selected values.
     */
    private ArrayList<ReceivingNotes> receivingNotes;

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOperDesc() {
        return operDesc;
    }

    public void setOperDesc(String operDesc) {
        this.operDesc = operDesc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<ReceivingNotes> getReceivingNotes() {
        return receivingNotes;
    }

    public void setReceivingNotes(ArrayList<ReceivingNotes> receivingNotes) {
        this.receivingNotes = receivingNotes;
    }

    public String getExti2() {
        return exti2;
    }

    public void setExti2(String exti2) {
        this.exti2 = exti2;
    }

    public String getErdat() {
        return erdat;
    }

    public void setErdat(String erdat) {
        this.erdat = erdat;
    }

    public String getWerks() {
        return werks;
    }

    public void setWerks(String werks) {
        this.werks = werks;
    }

    public String getDcNo() {
        return dcNo;
    }

    public void setDcNo(String dcNo) {
        this.dcNo = dcNo;
    }
}
