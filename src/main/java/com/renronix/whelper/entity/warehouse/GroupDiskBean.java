/*
 * Holds a received board count, an assembled plate count and a percentage, all as text that is
 * stored and returned unchanged.
 */
package com.renronix.whelper.entity.warehouse;

public class GroupDiskBean {
    private String receiveBoard;
    private String assemblePlate;
    /**
     * Starts as "0", so the percentage reads "0" instead of null until a setter replaces it.
     */
    private String percent = "0";

    public String getReceiveBoard() {
        return receiveBoard;
    }

    public void setReceiveBoard(String receiveBoard) {
        this.receiveBoard = receiveBoard;
    }

    public String getAssemblePlate() {
        return assemblePlate;
    }

    public void setAssemblePlate(String assemblePlate) {
        this.assemblePlate = assemblePlate;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
