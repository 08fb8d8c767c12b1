/*
 * Holds the result of applying a coupon: the original and promotion amounts as doubles, an untyped
 * coupon id and amount, a map from string keys to double values, the ware code, and a list of
 * coupon promotion entries. All state sits in mutable fields behind plain getters and setters,
 * with no validation and no order of calls required. The map and list are stored and returned by
 * reference.
 */
package com.renronix.whelper.entity.cloudpos.sale;

import java.util.HashMap;
import java.util.List;

public class UseCouponBean {

    /**
     * Amounts here are double, so sums can pick up binary rounding; for example, 0.1 + 0.2
     * evaluates to 0.30000000000000004.
     */
    private double originAmount;
    /**
     * couponId and couponAmount are typed as Object, so they accept any value, and readers must
     * check the actual type before casting.
     */
    private Object couponId;
    private double promotionAmount;
    /**
     * The map values are boxed Doubles. A get on an absent key returns null, and unboxing that
     * null into a double throws NullPointerException.
     */
    private HashMap<String, Double> couponMaps;
    private Object couponAmount;
    private String wareCode;
    private List<CpnPromotionVoListBean> cpnPromotionVoList;

    public String getWareCode() {
        return wareCode;
    }

    public void setWareCode(String wareCode) {
        this.wareCode = wareCode;
    }

    public double getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(double originAmount) {
        this.originAmount = originAmount;
    }

    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(Object couponId) {
        this.couponId = couponId;
    }

    public double getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(double promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public HashMap<String, Double> getCouponMaps() {
        return couponMaps;
    }

    /**
     * The setter requires a HashMap specifically, not just any Map, and keeps the caller's
     * instance, so later changes to that map show up here.
     */
    public void setCouponMaps(HashMap<String, Double> couponMaps) {
        this.couponMaps = couponMaps;
    }

    public Object getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Object couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<CpnPromotionVoListBean> getCpnPromotionVoList() {
        return cpnPromotionVoList;
    }

    public void setCpnPromotionVoList(List<CpnPromotionVoListBean> cpnPromotionVoList) {
        this.cpnPromotionVoList = cpnPromotionVoList;
    }

    /**
     * This static nested class holds one promotion entry. Its promotionAmount is a separate field
     * from the outer promotionAmount, and nothing links the two.
     */
    public static class CpnPromotionVoListBean {

        private String promotionId;
        private String tmplNo;
        private String promotionName;
        private String promotionDesc;
        /**
         * This field defaults to 0.0 when never set, so an unset amount looks the same as a zero
         * discount.
         */
        private double promotionAmount;

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getTmplNo() {
            return tmplNo;
        }

        public void setTmplNo(String tmplNo) {
            this.tmplNo = tmplNo;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public double getPromotionAmount() {
            return promotionAmount;
        }

        public void setPromotionAmount(double promotionAmount) {
            this.promotionAmount = promotionAmount;
        }
    }
}
