/*
 * Describes one payment button: a numeric ID plus cancel, description and invoice-amount settings
 * held as text.
 */
package com.renronix.whelper.entity.cloudpos.sale;

import java.io.Serializable;

public class PayBtnBean implements Serializable{

    private int btnPsID;
    /**
     * These strings start empty, so a bean from the no-arg constructor returns "" rather than null
     * until a setter runs. btnPsID starts at 0.
     */
    private String btnAllowCancel = "";
    private String btnDescription = "";
    private String forInvoiceAmt = "";

    public PayBtnBean() {
    }

    /**
     * Assigns all four values as given, so passing null here replaces the empty-string defaults.
     */
    public PayBtnBean(int btnPsID, String btnAllowCancel, String btnDescription, String forInvoiceAmt) {
        this.btnPsID = btnPsID;
        this.btnAllowCancel = btnAllowCancel;
        this.btnDescription = btnDescription;
        this.forInvoiceAmt = forInvoiceAmt;
    }

    public int getBtnPsID() {
        return btnPsID;
    }

    public void setBtnPsID(int btnPsID) {
        this.btnPsID = btnPsID;
    }

    public String getBtnAllowCancel() {
        return btnAllowCancel;
    }

    public void setBtnAllowCancel(String btnAllowCancel) {
        this.btnAllowCancel = btnAllowCancel;
    }

    public String getBtnDescription() {
        return btnDescription;
    }

    public void setBtnDescription(String btnDescription) {
        this.btnDescription = btnDescription;
    }

    public String getForInvoiceAmt() {
        return forInvoiceAmt;
    }

    public void setForInvoiceAmt(String forInvoiceAmt) {
        this.forInvoiceAmt = forInvoiceAmt;
    }
}
