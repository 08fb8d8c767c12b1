/*
 * Holds the result of a promotion calculation as plain mutable state: top-level price texts and
 * codes, a status block, a list of sale messages, and a list of wares, where each ware carries its
 * own list of applied promotions. Every field is read and written only through a getter and setter
 * that do no checks, conversion or defaulting, so any parsing of the string amounts happens in the
 * caller. Lists and nested objects are stored and returned by reference, so changing a returned
 * list changes this bean. No order of calls is required, and unset fields stay null.
 */
package com.renronix.whelper.entity.cloudpos.sale;

import java.util.List;

public class PromoBean {

    /**
     * The price and amount fields here are all String, so a value such as "12.50" is kept exactly
     * as given and must be parsed by whoever reads it, and an unset amount is null rather than
     * zero.
     */
    private String itemText;
    private String originalPrice;
    private String discountPrice;
    private String discountAmount;
    /**
     * Typed as Object, so it holds whatever value the caller supplies, and a reader must check the
     * runtime type before casting.
     */
    private Object tmpNoList;
    private String userCode;
    private String storeCode;
    /**
     * This field holds an RcsMsgeBean, which is an inner (non-static) class, so each instance is
     * bound to an enclosing PromoBean.
     */
    private RcsMsgeBean rcsMsge;
    /**
     * Both lists are null until set, and the setters keep the caller's list itself rather than a
     * copy.
     */
    private List<SaleMsgeBean> saleMsge;
    private List<WaresBean> wares;
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public RcsMsgeBean getRcsMsge() {
        return rcsMsge;
    }

    public void setRcsMsge(RcsMsgeBean rcsMsge) {
        this.rcsMsge = rcsMsge;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Object getTmpNoList() {
        return tmpNoList;
    }

    public void setTmpNoList(Object tmpNoList) {
        this.tmpNoList = tmpNoList;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public List<SaleMsgeBean> getSaleMsge() {
        return saleMsge;
    }

    public void setSaleMsge(List<SaleMsgeBean> saleMsge) {
        this.saleMsge = saleMsge;
    }

    public List<WaresBean> getWares() {
        return wares;
    }

    public void setWares(List<WaresBean> wares) {
        this.wares = wares;
    }

    /**
     * This nested class is static, so a ware can be created on its own as new
     * PromoBean.WaresBean() without any PromoBean instance.
     */
    public static class WaresBean {
        /**
         * count : 商品数量
         * proQty : 可享受促销数量
         * promoId : 商品的促销活动号
         * warePrice : 商品总额（促销前）
         * discountPrice : 商品总金额（促销后）
         * discountAmount : 商品优惠金额（促销金额）
         * retailPrice : 零售价
         * needMemberScore : 所需积分
         */
        private String promoId; //商品的促销活动号
        /**
         * Apart from the promotion list, every ware field is a String, including count and proQty,
         * so quantities such as "3" must be parsed before any arithmetic is done on them.
         */
        private String wareCode;
        private String count;
        private String proQty;
        private String itemText;
        private String originalPrice;
        private String warePrice;
        private String discountPrice;
        private String discountAmount;
        private String retailPrice;
        private String needMemberScore;
        private String uuId;
        private String marketPrice;
        /**
         * The accessors for this field are getRPromoId and setRPromoId. JavaBeans introspection
         * keeps "RPromoId" as the property name, because its first two letters are capitals, while
         * tools that map by field name see "rPromoId".
         */
        private String rPromoId;
        /**
         * Each ware owns its own promotion list, so the same promotion can appear under several
         * wares with its own discountAmount in each.
         */
        private List<PromotionBean> promotion;
        public String getPromoId() {
            return promoId;
        }

        public void setPromoId(String promoId) {
            this.promoId = promoId;
        }
        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getProQty() {
            return proQty;
        }

        public void setProQty(String proQty) {
            this.proQty = proQty;
        }

        public String getWarePrice() {
            return warePrice;
        }

        public void setWarePrice(String warePrice) {
            this.warePrice = warePrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getNeedMemberScore() {
            return needMemberScore;
        }

        public void setNeedMemberScore(String needMemberScore) {
            this.needMemberScore = needMemberScore;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getItemText() {
            return itemText;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public String getWareCode() {
            return wareCode;
        }

        public void setWareCode(String wareCode) {
            this.wareCode = wareCode;
        }

        /**
         * Only this accessor pair decides the bean-property name for rPromoId, so renaming it
         * changes how introspection-based mappers see the field.
         */
        public String getRPromoId() {
            return rPromoId;
        }

        public void setRPromoId(String rPromoId) {
            this.rPromoId = rPromoId;
        }

        public List<PromotionBean> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<PromotionBean> promotion) {
            this.promotion = promotion;
        }

        /**
         * This class is nested two levels deep and is referenced as
         * PromoBean.WaresBean.PromotionBean. Being static, it needs no enclosing ware or promo
         * instance.
         */
        public static class PromotionBean {
            private String promotionId;
            private String promotionType;
            private String promotionName;
            private String promotionTag;
            private String promotionDesc;
            private String promotionPointNum;
            /**
             * A discountAmount exists at the promo, ware and promotion levels alike, and nothing
             * in these classes sums the inner values or checks them against the outer ones.
             */
            private String discountAmount;
            /**
             * Kept as an opaque String, and nothing in this class reads or interprets it.
             */
            private String promotionPlan;
            public String getPromotionPlan() {
                return promotionPlan;
            }

            public void setPromotionPlan(String promotionPlan) {
                this.promotionPlan = promotionPlan;
            }

            public String getPromotionId() {
                return promotionId;
            }

            public void setPromotionId(String promotionId) {
                this.promotionId = promotionId;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(String promotionName) {
                this.promotionName = promotionName;
            }

            public String getPromotionTag() {
                return promotionTag;
            }

            public void setPromotionTag(String promotionTag) {
                this.promotionTag = promotionTag;
            }

            public String getPromotionDesc() {
                return promotionDesc;
            }

            public void setPromotionDesc(String promotionDesc) {
                this.promotionDesc = promotionDesc;
            }

            public String getPromotionPointNum() {
                return promotionPointNum;
            }

            public void setPromotionPointNum(String promotionPointNum) {
                this.promotionPointNum = promotionPointNum;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }
        }
    }

    /**
     * Because this class is not static, it can only be created through an existing PromoBean, as
     * promo.new RcsMsgeBean(). Each instance also keeps a hidden reference to that PromoBean, so
     * it stays reachable for as long as the message object is.
     */
    public class RcsMsgeBean {

        private String code;
        private String msg;
        /**
         * All three fields are plain Strings, so any numeric code must be compared as text; for
         * example, "0" and "00" are different values.
         */
        private String exParameter;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getExParameter() {
            return exParameter;
        }

        public void setExParameter(String exParameter) {
            this.exParameter = exParameter;
        }

    }

    /**
     * Unlike RcsMsgeBean, this class is static, so a message can be built independently and added
     * to the saleMsge list.
     */
    public static class SaleMsgeBean {

        private String msgID;
        private String msgText;
        /**
         * The spelling is promoID, with capital "ID", whereas WaresBean uses promoId. Name-based
         * mapping treats these as two different keys.
         */
        private String promoID;
        private String itemID;

        public String getItemID() {
            return itemID;
        }

        public void setItemID(String itemID) {
            this.itemID = itemID;
        }

        /**
         * The rtnValue field is declared below these accessors, which Java allows because member
         * order inside a class does not affect access.
         */
        public String getRtnValue() {
            return rtnValue;
        }

        public void setRtnValue(String rtnValue) {
            this.rtnValue = rtnValue;
        }

        /**
         * The field is declared after its getter and setter but behaves like every other field, so
         * it is null until setRtnValue is called.
         */
        private String rtnValue;

        public String getMsgID() {
            return msgID;
        }

        public void setMsgID(String msgID) {
            this.msgID = msgID;
        }

        public String getPromoID() {
            return promoID;
        }

        public void setPromoID(String promoID) {
            this.promoID = promoID;
        }

        public String getMsgText() {
            return msgText;
        }

        public void setMsgText(String msgText) {
            this.msgText = msgText;
        }

    }


}
