/*
 * Holds one person's performance entry: name, account number, daily and monthly amounts as text,
 * and a list of DeptSub work rows. Every entry reports one fixed item type to a multi-item list.
 */
package com.renronix.whelper.entity.performance;

import com.google.gson.annotations.SerializedName;
import com.renronix.lib.helper.LMultiItem;

import java.util.List;

/**
 * <b>功能描述：</b>个人业绩<br />
 */
public class PersonalPerBean implements LMultiItem {

    private String userName;
    /**
     * Gson fills this field from the JSON key "userNo" or the alternate "account", but writes it
     * out only under "userNo".
     */
    @SerializedName(alternate = {"account"}, value = "userNo")
    private String userNo;//账号编号
    private String amountDaily;//每日业绩
    private String amountMonth;//每月业绩
    /**
     * Stored by reference; null until set.
     */
    private List<DeptSub> workList;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAmountDaily() {
        return amountDaily;
    }

    public void setAmountDaily(String amountDaily) {
        this.amountDaily = amountDaily;
    }

    public String getAmountMonth() {
        return amountMonth;
    }

    public void setAmountMonth(String amountMonth) {
        this.amountMonth = amountMonth;
    }

    public List<DeptSub> getWorkList() {
        return workList;
    }

    public void setWorkList(List<DeptSub> workList) {
        this.workList = workList;
    }

    @Override
    public int getItemType() {
        // The same constant for every instance, whatever the field values are.
        return 1092;
    }
}
