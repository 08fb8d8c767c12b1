/*
 * Describes one payment method: its description, ID, type, cancel and change rules, an external
 * interface setting and name, visibility, invoice handling, an opencash setting and a pay-times
 * count. It is filled either all at once by the eleven-argument constructor or field by field
 * through setters after the no-arg one.
 */
package com.renronix.whelper.entity.cloudpos.sale;

/**
 * 支付类型
 */
public class PayTypeBean {
    /**
     * checkPayTimes is the ninth argument, after visible and forInvoiceAmt, though it is declared
     * as the seventh field. A misplaced checkPayTimes fails to compile because it is an int.
     * visible and forInvoiceAmt are both strings, though, so swapping them compiles silently.
     */
    public PayTypeBean(String description, String psId, String allowCancel, String payType, String call_ext_interface, String interfaceno_name, String visible, String forInvoiceAmt, int checkPayTimes, String opencash, String allowGiveChange) {
        this.description = description;
        this.psId = psId;
        this.allowCancel = allowCancel;
        this.payType = payType;
        this.call_ext_interface = call_ext_interface;
        this.interfaceno_name = interfaceno_name;
        this.checkPayTimes = checkPayTimes;
        this.visible = visible;
        this.forInvoiceAmt = forInvoiceAmt;
        this.opencash = opencash;
        this.allowGiveChange = allowGiveChange;
    }

    /**
     * Leaves every String field null and checkPayTimes at 0 until setters run.
     */
    public PayTypeBean() {
    }

    private String description;
    private String psId;
    private String allowCancel;
    private String payType;
    private String call_ext_interface;
    private String interfaceno_name;
    /**
     * The only numeric field. The other settings, including flags such as allowCancel and visible,
     * are strings and must be compared as text.
     */
    private int checkPayTimes;
    private String visible;
    private String forInvoiceAmt;
    private String opencash;
    private String allowGiveChange;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public String getAllowCancel() {
        return allowCancel;
    }

    public void setAllowCancel(String allowCancel) {
        this.allowCancel = allowCancel;
    }

    public String getForInvoiceAmt() {
        return forInvoiceAmt;
    }

    public void setForInvoiceAmt(String forInvoiceAmt) {
        this.forInvoiceAmt = forInvoiceAmt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCall_ext_interface() {
        return call_ext_interface;
    }

    public void setCall_ext_interface(String call_ext_interface) {
        this.call_ext_interface = call_ext_interface;
    }

    public String getInterfaceno_name() {
        return interfaceno_name;
    }

    public void setInterfaceno_name(String interfaceno_name) {
        this.interfaceno_name = interfaceno_name;
    }

    public int getCheckPayTimes() {
        return checkPayTimes;
    }

    public void setCheckPayTimes(int checkPayTimes) {
        this.checkPayTimes = checkPayTimes;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getOpencash() {
        return opencash;
    }

    public void setOpencash(String opencash) {
        this.opencash = opencash;
    }

    public String getAllowGiveChange() {
        return allowGiveChange;
    }

    public void setAllowGiveChange(String allowGiveChange) {
        this.allowGiveChange = allowGiveChange;
    }
}
