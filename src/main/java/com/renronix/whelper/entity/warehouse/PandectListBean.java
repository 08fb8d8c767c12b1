/*
 * Holds one list entry's picking progress: a title, a DCName, the total row, picked and not-picked
 * counts and a completed rate as text, plus an int index. Values are stored and returned
 * unchanged, and nothing checks that picked plus not picked matches the total.
 */
package com.renronix.whelper.entity.warehouse;

public class PandectListBean {
    private String totalRowNum;
    private String completedRate;
    /**
     * The index is the only numeric field; it stays 0 until setIndex runs, and no method here uses
     * it in any calculation.
     */
    private int index;
    private String title;
    private String pickedNum;
    private String DCName;
    private String notPickedNum;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompletedRate() {
        return completedRate;
    }

    public void setCompletedRate(String completedRate) {
        this.completedRate = completedRate;
    }

    public String getTotalRowNum() {
        return totalRowNum;
    }

    public void setTotalRowNum(String totalRowNum) {
        this.totalRowNum = totalRowNum;
    }

    public String getPickedNum() {
        return pickedNum;
    }

    public void setPickedNum(String pickedNum) {
        this.pickedNum = pickedNum;
    }

    public String getNotPickedNum() {
        return notPickedNum;
    }

    public void setNotPickedNum(String notPickedNum) {
        this.notPickedNum = notPickedNum;
    }

    public String getDCName() {
        return DCName;
    }

    public void setDCName(String DCName) {
        this.DCName = DCName;
    }
}
