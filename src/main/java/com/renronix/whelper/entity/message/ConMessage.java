/*
 * Holds counts of contracts that are awaiting approval, rejected or awaiting confirmation, split
 * into annual, joint annual and promotion contracts, plus an order count. Three derived getters
 * add these up on each call. getYearCount sums the three awaiting-approval counts, getRejectCount
 * sums the three rejected counts, and getAllCount adds both results, so the totals always reflect
 * the current field values.
 */
package com.renronix.whelper.entity.message;

/**
 * Describe：合同实体
 */

public class ConMessage {
    /**
     * 年度合同待审核
     */
    private int annualContractUnapproveCount;
    /**
     * 促销合同待审核
     */
    private int promotionContractUnapproveCount;
    /**
     * 年度合同被驳回
     */
    private int annualContractRejectedCount;
    /**
     * 促销合同被驳回
     */
    private int promotionContractRejectedCount;
    /**
     * The order count has its own getter and setter but takes part in none of the derived totals.
     */
    private int orderCount;
    /**
     * 年度商超合同待审核
     */
    private int annualJointContractUnapproveCount;
    /**
     * 年度商超合同被驳回
     */
    private int annualJointContractRejectedCount;
    /**
     * 年度商超合同待确认
     */
    private int annualJointContractUnconfirmCount;
    /**
     * 全部数量
     */
    private int mAllCount;

    public int getAnnualJointContractUnapproveCount() {
        return annualJointContractUnapproveCount;
    }

    public void setAnnualJointContractUnapproveCount(int annualJointContractUnapproveCount) {
        this.annualJointContractUnapproveCount = annualJointContractUnapproveCount;
    }

    public int getAnnualJointContractRejectedCount() {
        return annualJointContractRejectedCount;
    }

    public void setAnnualJointContractRejectedCount(int annualJointContractRejectedCount) {
        this.annualJointContractRejectedCount = annualJointContractRejectedCount;
    }

    public int getAnnualContractUnapproveCount() {
        return annualContractUnapproveCount;
    }

    public void setAnnualContractUnapproveCount(int annualContractUnapproveCount) {
        this.annualContractUnapproveCount = annualContractUnapproveCount;
    }

    public int getPromotionContractUnapproveCount() {
        return promotionContractUnapproveCount;
    }

    public void setPromotionContractUnapproveCount(int promotionContractUnapproveCount) {
        this.promotionContractUnapproveCount = promotionContractUnapproveCount;
    }

    public int getAnnualContractRejectedCount() {
        return annualContractRejectedCount;
    }

    public void setAnnualContractRejectedCount(int annualContractRejectedCount) {
        this.annualContractRejectedCount = annualContractRejectedCount;
    }

    public int getPromotionContractRejectedCount() {
        return promotionContractRejectedCount;
    }

    public void setPromotionContractRejectedCount(int promotionContractRejectedCount) {
        this.promotionContractRejectedCount = promotionContractRejectedCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Awaiting-confirmation contracts are likewise left out of getYearCount, getRejectCount and
     * getAllCount.
     */
    public int getAnnualJointContractUnconfirmCount() {
        return annualJointContractUnconfirmCount;
    }

    public void setAnnualJointContractUnconfirmCount(int annualJointContractUnconfirmCount) {
        this.annualJointContractUnconfirmCount = annualJointContractUnconfirmCount;
    }

    /**
     * Adds the annual, joint annual and promotion awaiting-approval counts; for example, 2, 1 and
     * 3 give 6.
     */
    public int getYearCount() {
        return annualContractUnapproveCount + annualJointContractUnapproveCount + promotionContractUnapproveCount;
    }

    /**
     * Adds the three rejected counts; for example, annual 1, joint annual 0 and promotion 2 give
     * 3.
     */
    public int getRejectCount() {
        return annualContractRejectedCount + annualJointContractRejectedCount + promotionContractRejectedCount;
    }

    /**
     * Recomputes both sums instead of storing a total, so with the examples above it returns 6 + 3
     * = 9. The int addition wraps on overflow without any error.
     */
    public int getAllCount() {
        return getYearCount() + getRejectCount();
    }
}
