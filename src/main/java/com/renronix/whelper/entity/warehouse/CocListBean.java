/*
 * Holds one carrier's progress as text (total, completed and not-completed counts, start and
 * remaining time, and progress and time percentages) and adds two helpers that turn the
 * percentages into ints. The helpers read only the stored strings, so a setter must run first for
 * them to return anything but 0.
 */
package com.renronix.whelper.entity.warehouse;

import com.renronix.lib.util.StrUtil;

public class CocListBean {
    private String carrierName;
    private String totalCount;
    private String completeCount;
    private String notCompleteCount;
    private String startTime;
    private String residueTime;
    private String progressPercent;
    private String timePercent;

    /**
     * Returns 0 when StrUtil.isEmpty judges the text empty; otherwise Integer.valueOf parses it as
     * a whole number, so "40" gives 40, while "40.5" or "40%" throws NumberFormatException.
     */
    public int timePercentInt() {
        return StrUtil.isEmpty(timePercent) ? 0 : Integer.valueOf(timePercent);
    }

    /**
     * Applies the same empty-to-0 rule and whole-number parsing as timePercentInt, but to the
     * progress percentage.
     */
    public int progressPercentInt() {
        return StrUtil.isEmpty(progressPercent) ? 0 : Integer.valueOf(progressPercent);
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public String getNotCompleteCount() {
        return notCompleteCount;
    }

    public void setNotCompleteCount(String notCompleteCount) {
        this.notCompleteCount = notCompleteCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getResidueTime() {
        return residueTime;
    }

    public void setResidueTime(String residueTime) {
        this.residueTime = residueTime;
    }

    public String getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(String progressPercent) {
        this.progressPercent = progressPercent;
    }

    public String getTimePercent() {
        return timePercent;
    }

    public void setTimePercent(String timePercent) {
        this.timePercent = timePercent;
    }
}
