/*
 * Holds a payment confirmation reply: amounts, a pay number, cancel and continuation flags, and
 * several identifiers. Amounts are strings, so any arithmetic needs parsing first. Four of the
 * fields are typed as Object.
 */
package com.renronix.whelper.entity.cloudpos.sale;

/**
 * 支付确认
 */
public class PayNewConfirmBean {

    /**
     * Text, so a caller must parse it before comparing it with outBalanceAmt. For example, "10.00"
     * and "10" are unequal as strings but equal as values.
     */
    private String outPayAmt;
    private String outBalanceAmt;
    private String payNO;
    /**
     * Object-typed, along with posPSID, outTradeNO and outAccountNO. Their getters return whatever
     * was assigned, so callers must check the type before casting.
     */
    private Object plPayNO;
    private String outContiPayStyle;
    /**
     * A flag kept as text, so tests against it compare strings.
     */
    private String outIsCanCancel;
    private String operType;
    private Object posPSID;
    private Object outTradeNO;
    private Object outAccountNO;

    public Object getPlPayNO() {
        return plPayNO;
    }

    public void setPlPayNO(Object plPayNO) {
        this.plPayNO = plPayNO;
    }

    public Object getPosPSID() {
        return posPSID;
    }

    public void setPosPSID(Object posPSID) {
        this.posPSID = posPSID;
    }

    public String getOutPayAmt() {
        return outPayAmt;
    }

    public void setOutPayAmt(String outPayAmt) {
        this.outPayAmt = outPayAmt;
    }

    public String getOutBalanceAmt() {
        return outBalanceAmt;
    }

    public void setOutBalanceAmt(String outBalanceAmt) {
        this.outBalanceAmt = outBalanceAmt;
    }

    public String getPayNO() {
        return payNO;
    }

    public void setPayNO(String payNO) {
        this.payNO = payNO;
    }

    public String getOutContiPayStyle() {
        return outContiPayStyle;
    }

    public void setOutContiPayStyle(String outContiPayStyle) {
        this.outContiPayStyle = outContiPayStyle;
    }

    public String getOutIsCanCancel() {
        return outIsCanCancel;
    }

    public void setOutIsCanCancel(String outIsCanCancel) {
        this.outIsCanCancel = outIsCanCancel;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public Object getOutTradeNO() {
        return outTradeNO;
    }

    public void setOutTradeNO(Object outTradeNO) {
        this.outTradeNO = outTradeNO;
    }

    public Object getOutAccountNO() {
        return outAccountNO;
    }

    public void setOutAccountNO(Object outAccountNO) {
        this.outAccountNO = outAccountNO;
    }
}
