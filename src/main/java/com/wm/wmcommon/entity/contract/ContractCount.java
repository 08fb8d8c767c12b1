/*
 * Carries contract counts by status, deserialized with Gson: draft, pending approval, not
 * executed, executing and completed, plus annual, promotion and annual joint contract figures.
 * Every field is a primitive int, so a count absent from the JSON reads as 0 rather than null.
 * Three fields carry @SerializedName with an alternate name, so Gson fills them from either of two
 * JSON keys; when a response holds both keys, the one that appears later in the object wins.
 * Getters and setters expose each count directly, with no derivation or validation.
 */
package com.wm.wmcommon.entity.contract;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 协议中各状态的协议数量信息
 */

public class ContractCount {
    /**
     * 草稿
     */
    private int draftContractCount;
    /**
     * 待审批
     */
    private int approveContractCount;
    /**
     * 未执行
     */
    private int unexecuteContractCount;
    /**
     * 执行中
     */
    private int executingContractCount;
    /**
     * 已完成
     */
    private int completedContractCount;
    /**
     * 未生效的年度协议数
     */
    @SerializedName(value = "annualContractUnapproveCount",alternate = "annualContractUnconfirmCount")
    private int annualContractUnapproveCount;
    /**
     * 未生效的（待供应商确认）促销补贴协议数
     */
    @SerializedName(value = "promotionContractUnapproveCount",alternate = "promotionContractUnconfirmCount")
    private int promotionContractUnapproveCount;
    /**
     * 被拒绝的年度联营协议数
     */
    private int annualJointContractRejectedCount;
    /**
     * 未确认的年度联营协议数
     */
    @SerializedName(value = "annualJointContractUnconfirmCount",alternate = "annualJointContractUnapproveCount")
    private int annualJointContractUnconfirmCount;

    public int getDraftContractCount() {
        return draftContractCount;
    }

    public void setDraftContractCount(int draftContractCount) {
        this.draftContractCount = draftContractCount;
    }

    public int getApproveContractCount() {
        return approveContractCount;
    }

    public void setApproveContractCount(int approveContractCount) {
        this.approveContractCount = approveContractCount;
    }

    public int getUnexecuteContractCount() {
        return unexecuteContractCount;
    }

    public void setUnexecuteContractCount(int unexecuteContractCount) {
        this.unexecuteContractCount = unexecuteContractCount;
    }

    public int getExecutingContractCount() {
        return executingContractCount;
    }

    public void setExecutingContractCount(int executingContractCount) {
        this.executingContractCount = executingContractCount;
    }

    public int getCompletedContractCount() {
        return completedContractCount;
    }

    public void setCompletedContractCount(int completedContractCount) {
        this.completedContractCount = completedContractCount;
    }

    /**
     * Filled from the key annualContractUnapproveCount or from its alternate,
     * annualContractUnconfirmCount.
     */
    public int getAnnualContractUnapproveCount() {
        return annualContractUnapproveCount;
    }

    public void setAnnualContractUnapproveCount(int annualContractUnapproveCount) {
        this.annualContractUnapproveCount = annualContractUnapproveCount;
    }

    /**
     * Filled from promotionContractUnapproveCount or from its alternate,
     * promotionContractUnconfirmCount.
     */
    public int getPromotionContractUnapproveCount() {
        return promotionContractUnapproveCount;
    }

    public void setPromotionContractUnapproveCount(int promotionContractUnapproveCount) {
        this.promotionContractUnapproveCount = promotionContractUnapproveCount;
    }

    /**
     * Has no alternate key, so only annualJointContractRejectedCount fills it.
     */
    public int getAnnualJointContractRejectedCount() {
        return annualJointContractRejectedCount;
    }

    public void setAnnualJointContractRejectedCount(int annualJointContractRejectedCount) {
        this.annualJointContractRejectedCount = annualJointContractRejectedCount;
    }

    /**
     * Here the primary key is annualJointContractUnconfirmCount and the alternate is
     * annualJointContractUnapproveCount, the reverse wording of the other two aliased counts.
     */
    public int getAnnualJointContractUnconfirmCount() {
        return annualJointContractUnconfirmCount;
    }

    public void setAnnualJointContractUnconfirmCount(int annualJointContractUnconfirmCount) {
        this.annualJointContractUnconfirmCount = annualJointContractUnconfirmCount;
    }
}
