/*
 * Holds one product record with its promotion list, nested one level: the outer object only wraps
 * a DataBean. Fields on both levels are read-only from code, since no setter or constructor in
 * either class assigns them.
 */
package com.renronix.whelper.entity.commodity;

import java.util.List;

public class SapPromoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Product fields plus promoItems. getPromoItems returns the stored list itself, or null when
     * none was set.
     */
    public static class DataBean {
        private String barCode;
        private String merchCode;
        private String merchName;
        private String unit;
        private String mc;
        private List<PromoItemsBean> promoItems;

        public String getBarCode() {
            return barCode;
        }

        public String getMerchCode() {
            return merchCode;
        }

        public String getMerchName() {
            return merchName;
        }

        public String getUnit() {
            return unit;
        }

        public String getMc() {
            return mc;
        }

        public List<PromoItemsBean> getPromoItems() {
            return promoItems;
        }
    }
}
