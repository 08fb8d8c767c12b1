/*
 * Holds three separate counts and derives their total in getCount instead of storing it, so the
 * total always matches the current fields.
 */
package com.renronix.whelper.entity.free;

public class FeeMergeCount {
    //PCD 企划条款
    private int pcdCount;
    //月度生意计划
    private int investment;
    //日常通用班费
    private int daily;

    public int getInvestment() {
        return investment;
    }

    public void setInvestment(int investment) {
        this.investment = investment;
    }

    public int getDaily() {
        return daily;
    }

    public void setDaily(int daily) {
        this.daily = daily;
    }

    public int getPcdCount() {
        return pcdCount;
    }

    public void setPcdCount(int pcdCount) {
        this.pcdCount = pcdCount;
    }

    /**
     * Example: pcdCount 2, investment 3 and daily 4 give 9. A sum past Integer.MAX_VALUE wraps to
     * a negative number.
     */
    public int getCount() {
        return investment + daily + pcdCount;
    }
}
