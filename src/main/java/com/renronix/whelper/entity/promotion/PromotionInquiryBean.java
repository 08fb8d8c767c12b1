/*
 * Bundles a list of PromotionDepreBean entries with a list of PromotionCondtnBean entries. Both
 * lists start null, and the getters return the stored list object itself, so changes made through
 * a returned list show up in this bean.
 */
package com.renronix.whelper.entity.promotion;

import java.util.ArrayList;

public class PromotionInquiryBean {
    private ArrayList<PromotionDepreBean> depre;
    private ArrayList<PromotionCondtnBean> condtns;

    public ArrayList<PromotionDepreBean> getDepre() {
        return depre;
    }

    public void setDepre(ArrayList<PromotionDepreBean> depre) {
        this.depre = depre;
    }

    public ArrayList<PromotionCondtnBean> getCondtns() {
        return condtns;
    }

    public void setCondtns(ArrayList<PromotionCondtnBean> condtns) {
        this.condtns = condtns;
    }
}
