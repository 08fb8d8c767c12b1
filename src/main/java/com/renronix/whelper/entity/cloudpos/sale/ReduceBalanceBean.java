/*
 * Records the outcome of deducting balance for one user and one business transaction: totals split
 * into a common part and a special part, the resulting available and book balances, and a
 * per-channel breakdown list. The class only stores values through getters and setters and never
 * computes or checks them. Its int fields default to 0 and its String and list fields to null when
 * unset. The breakdown list is held by reference.
 */
package com.renronix.whelper.entity.cloudpos.sale;

import java.util.List;

public class ReduceBalanceBean {

    private String userId; //	string	用户Id
    private String businessNo; //	string	业务流水号
    /**
     * The class does not enforce that usedBalance equals usedCommonBalance plus
     * usedSpecialBalance, so, for example, 30, 20 and 5 can all be set together without error.
     */
    private int usedBalance; //	int		合计所用积分
    private int usedCommonBalance; //	int		通用渠道-使用余额
    private int usedSpecialBalance; //	int		专项渠道-使用余额
    /**
     * The availableBalance and invoiceBalance fields here are the overall figures.
     * UsedBalanceDetailedBean has fields with the same names for each channel, so check which
     * level a value comes from before using it.
     */
    private int availableBalance; //	int		可用余额
    private int invoiceBalance; //	int		账面余额
    /**
     * The list is null until set. It is stored and returned without copying, so edits made through
     * the getter change this bean's breakdown.
     */
    private List<UsedBalanceDetailedBean> usedBalanceDetailed; //	array		各渠道详细

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public int getUsedBalance() {
        return usedBalance;
    }

    public void setUsedBalance(int usedBalance) {
        this.usedBalance = usedBalance;
    }

    public int getUsedCommonBalance() {
        return usedCommonBalance;
    }

    public void setUsedCommonBalance(int usedCommonBalance) {
        this.usedCommonBalance = usedCommonBalance;
    }

    public int getUsedSpecialBalance() {
        return usedSpecialBalance;
    }

    public void setUsedSpecialBalance(int usedSpecialBalance) {
        this.usedSpecialBalance = usedSpecialBalance;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public int getInvoiceBalance() {
        return invoiceBalance;
    }

    public void setInvoiceBalance(int invoiceBalance) {
        this.invoiceBalance = invoiceBalance;
    }

    public List<UsedBalanceDetailedBean> getUsedBalanceDetailed() {
        return usedBalanceDetailed;
    }

    public void setUsedBalanceDetailed(List<UsedBalanceDetailedBean> usedBalanceDetailed) {
        this.usedBalanceDetailed = usedBalanceDetailed;
    }

    /**
     * This static nested class holds one channel's entry. It can be created on its own as new
     * ReduceBalanceBean.UsedBalanceDetailedBean().
     */
    public static class UsedBalanceDetailedBean {

        private String channelId; //	String	渠道id
        private String channelName; //	String	渠道名称
        /**
         * This is an int like the outer totals, but no code here relates the sum of usedFee across
         * channels to usedBalance.
         */
        private int usedFee; //	int		渠道使用金额
        private int invoiceBalance; //	int		账面余额
        private int availableBalance; //	int		可用余额

        /**
         * The accessors are listed in a different order from the fields, which has no effect on
         * behaviour because each getter and setter touches only its own field.
         */
        public int getUsedFee() {
            return usedFee;
        }

        public void setUsedFee(int usedFee) {
            this.usedFee = usedFee;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getInvoiceBalance() {
            return invoiceBalance;
        }

        public void setInvoiceBalance(int invoiceBalance) {
            this.invoiceBalance = invoiceBalance;
        }

        public int getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(int availableBalance) {
            this.availableBalance = availableBalance;
        }
    }
}
