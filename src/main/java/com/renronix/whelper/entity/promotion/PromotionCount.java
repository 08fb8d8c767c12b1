/*
 * Groups three integer tallies into one object with plain accessors; nothing here sums, compares
 * or checks them.
 */
package com.renronix.whelper.entity.promotion;

public class PromotionCount {
    /**
     * As primitive ints, unset counts read as 0 rather than null, and no setter rejects negative
     * values.
     */
    private int toCheckedCount;
    private int backCount;
    private int finishCount;

    public int getToCheckedCount() {
        return toCheckedCount;
    }

    public void setToCheckedCount(int toCheckedCount) {
        this.toCheckedCount = toCheckedCount;
    }

    public int getBackCount() {
        return backCount;
    }

    public void setBackCount(int backCount) {
        this.backCount = backCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }
}
