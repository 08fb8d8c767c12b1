/*
 * Carries coupon and promotion data for one ware code: the original amount, several loosely typed
 * coupon fields, and a list of promotion entries, each with its own amount. Values are only stored
 * and read through accessors. No method here computes totals or checks that the entries add up to
 * any outer amount.
 */
package com.renronix.whelper.entity.cloudpos.sale;

import java.util.List;

public class CouponBean {

    private String wareCode;
    /**
     * A primitive double, so an unset value reads as 0.0 and cannot be told apart from a real zero
     * amount.
     */
    private double originAmount;
    /**
     * Typed as Object, like the three fields after it. A getter returns whatever was assigned, so
     * the caller must check the runtime type before casting.
     */
    private Object couponId;
    private Object promotionAmount;
    private Object couponMaps;
    private Object couponAmount;
    /**
     * Null until set. The getter returns this same list, so entries added or removed through it
     * change this bean.
     */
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

    public Object getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(Object promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public Object getCouponMaps() {
        return couponMaps;
    }

    public void setCouponMaps(Object couponMaps) {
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
     * One promotion applied to the coupon line. Its promotionAmount is a double, while the outer
     * field of the same name is typed as Object.
     */
    public static class CpnPromotionVoListBean {

        /**
         * Object-typed, so numeric and string IDs both fit and callers must check the type before
         * use.
         */
        private Object promotionId;
        private String tmplNo;
        private String promotionName;
        private String promotionDesc;
        /**
         * Primitive, so an entry whose amount was never set reports 0.0.
         */
        private double promotionAmount;

        public Object getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(Object promotionId) {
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
