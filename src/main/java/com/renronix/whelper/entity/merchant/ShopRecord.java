/*
 * Read-only check record with a result string, a remark and a check time held as a long.
 */
package com.renronix.whelper.entity.merchant;

public class ShopRecord {
    private String checkResult;
    private String remark;
    private long checkTime;

    public String getCheckResult() {
        return checkResult;
    }

    public String getRemark() {
        return remark;
    }

    public long getCheckTime() {
        return checkTime;
    }
}
