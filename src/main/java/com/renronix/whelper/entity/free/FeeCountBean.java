/*
 * Holds a count with its tab key, plus three per-tab totals that setTabCount fills in from other
 * instances of this class.
 */
package com.renronix.whelper.entity.free;

public class FeeCountBean {
    private int count;
    private String tab;
    private int tab1;//待审核
    private int tab2;//已审核
    private int tab3;//驳回

    public int getTab1() {
        return tab1;
    }

    public void setTab1(int tab1) {
        this.tab1 = tab1;
    }

    public int getTab2() {
        return tab2;
    }

    public void setTab2(int tab2) {
        this.tab2 = tab2;
    }

    public int getTab3() {
        return tab3;
    }

    public void setTab3(int tab3) {
        this.tab3 = tab3;
    }

    public int getCount() {
        return count;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Matches the other bean's tab text against three fixed keys. For example, a bean with tab
     * "tab_approved" and count 7 sets tab2 to 7. A null or unknown tab changes nothing, and a
     * later bean with the same key overwrites the earlier count. countBean itself must not be
     * null.
     */
    public void setTabCount(FeeCountBean countBean) {
        if ("tab_wait_approve".equals(countBean.getTab())) {
            tab1 = countBean.getCount();
        } else if ("tab_approved".equals(countBean.getTab())) {
            tab2 = countBean.getCount();
        } else if ("tab_reject".equals(countBean.getTab())) {
            tab3 = countBean.getCount();
        }
    }
}
