/*
 * Read-only record of one bill under a contract: contract number, bill id and number, date, type
 * and amount. All six are strings, so any date or money arithmetic has to parse them first.
 */
package com.wm.wmcommon.entity.contract;

public class ContractCost {
    private String contractNo;
    private String billId;
    private String billNo;
    private String billDate;
    private String billType;
    private String billMoney;

    public String getContractNo() {
        return contractNo;
    }

    public String getBillId() {
        return billId;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillType() {
        return billType;
    }

    public String getBillMoney() {
        return billMoney;
    }
}
