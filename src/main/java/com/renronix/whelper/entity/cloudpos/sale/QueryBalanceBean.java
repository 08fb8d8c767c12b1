/*
 * Carries one user's balance and payment-limit figures as a flat mutable record, with a plain
 * getter and setter for each field. Every figure is an int, so an unset one reads as 0 and cannot
 * be told apart from a real zero, while userId and scanChannel stay null until set.
 */
package com.renronix.whelper.entity.cloudpos.sale;

public class QueryBalanceBean {
    private String userId; //用户Id
    /**
     * These int fields hold whole numbers only, from -2147483648 to 2147483647, so a fractional
     * amount cannot be stored here without first being scaled.
     */
    private int availableBalance; // 可用余额
    /**
     * Nothing in this class computes this total from per-channel values; it holds whatever value
     * was set.
     */
    private int totalChannelBalance; // 所有渠道总余额-=>各渠道总积分之和
    private int currentUsableBalance; // 当前可用积分
    private int rechargeableBalance; //可充值积分
    private int rechargeBalanceUpperLimit; //充值上限
    private int nonSecretPaymentUpperLimit; //免密上限
    /**
     * This value is an int rather than a boolean, so whatever setting it carries is read and
     * written as a number.
     */
    private int miscThirdPayFree; //杂款第三方支付免密
    /**
     * This is a String with no fixed set of values, and nothing here checks it.
     */
    private String scanChannel; //扫码渠道

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public int getTotalChannelBalance() {
        return totalChannelBalance;
    }

    public void setTotalChannelBalance(int totalChannelBalance) {
        this.totalChannelBalance = totalChannelBalance;
    }

    public int getCurrentUsableBalance() {
        return currentUsableBalance;
    }

    public void setCurrentUsableBalance(int currentUsableBalance) {
        this.currentUsableBalance = currentUsableBalance;
    }

    public int getRechargeableBalance() {
        return rechargeableBalance;
    }

    public void setRechargeableBalance(int rechargeableBalance) {
        this.rechargeableBalance = rechargeableBalance;
    }

    public int getRechargeBalanceUpperLimit() {
        return rechargeBalanceUpperLimit;
    }

    public void setRechargeBalanceUpperLimit(int rechargeBalanceUpperLimit) {
        this.rechargeBalanceUpperLimit = rechargeBalanceUpperLimit;
    }

    public int getNonSecretPaymentUpperLimit() {
        return nonSecretPaymentUpperLimit;
    }

    public void setNonSecretPaymentUpperLimit(int nonSecretPaymentUpperLimit) {
        this.nonSecretPaymentUpperLimit = nonSecretPaymentUpperLimit;
    }

    public int getMiscThirdPayFree() {
        return miscThirdPayFree;
    }

    public void setMiscThirdPayFree(int miscThirdPayFree) {
        this.miscThirdPayFree = miscThirdPayFree;
    }

    public String getScanChannel() {
        return scanChannel;
    }

    public void setScanChannel(String scanChannel) {
        this.scanChannel = scanChannel;
    }
}
