/*
 * Holds three string lists, aktnrList, operList and puunitList, on top of BaseBean. Each getter
 * returns the stored list itself and each setter replaces it, with no copying or checks.
 */
package com.renronix.whelper.entity.stand;

import com.renronix.whelper.entity.goods.BaseBean;

import java.util.List;

public class PcdNaviBean extends BaseBean {

    private List<String> aktnrList;
    private List<String> operList;
    private List<String> puunitList;

    public List<String> getAktnrList() {
        return aktnrList;
    }

    public void setAktnrList(List<String> aktnrList) {
        this.aktnrList = aktnrList;
    }

    public List<String> getOperList() {
        return operList;
    }

    public void setOperList(List<String> operList) {
        this.operList = operList;
    }

    public List<String> getPuunitList() {
        return puunitList;
    }

    public void setPuunitList(List<String> puunitList) {
        this.puunitList = puunitList;
    }
}
