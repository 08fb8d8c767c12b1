/*
 * Pairs a member's app record with a balance query result so both travel as one value. The only
 * constructor takes both, though either may be null, and the setters replace each part on its own.
 */
package com.renronix.whelper.entity.cloudpos.sale;

/**
 * 会员详细信息
 */
public class MemberInfoBean {

    private MemberAppBean appBean;
    private QueryBalanceBean balanceBean;

    public MemberInfoBean(MemberAppBean appBean, QueryBalanceBean balanceBean) {
        this.appBean = appBean;
        this.balanceBean = balanceBean;
    }

    public MemberAppBean getAppBean() {
        return appBean;
    }

    public void setAppBean(MemberAppBean appBean) {
        this.appBean = appBean;
    }

    public QueryBalanceBean getBalanceBean() {
        return balanceBean;
    }

    public void setBalanceBean(QueryBalanceBean balanceBean) {
        this.balanceBean = balanceBean;
    }
}
