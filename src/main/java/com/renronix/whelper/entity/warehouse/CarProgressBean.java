/*
 * Holds dispatch progress as text: board, shop and truck totals with their dispatched counts, plus
 * a shop percentage and a chain-bus percentage. The accessors store and return values unchanged
 * and compute nothing.
 */
package com.renronix.whelper.entity.warehouse;

public class CarProgressBean {
    /**
     * The board counts and both percentages start as "0", so reading them before any setter runs
     * gives "0" rather than null.
     */
    private String boardTotal = "0";
    private String dispatchBoard = "0";
    /**
     * The shop and truck totals and their dispatched counts have no default and stay null until
     * set, so a caller that displays them must handle null, unlike the fields defaulted to "0".
     */
    private String shopTotal;
    private String dispatchShop;
    private String shopPercent = "0";
    private String truckTotal;
    private String dispatchTruck;
    private String chainBusPercent = "0";

    public String getBoardTotal() {
        return boardTotal;
    }

    public void setBoardTotal(String boardTotal) {
        this.boardTotal = boardTotal;
    }

    public String getDispatchBoard() {
        return dispatchBoard;
    }

    public void setDispatchBoard(String dispatchBoard) {
        this.dispatchBoard = dispatchBoard;
    }

    public String getShopTotal() {
        return shopTotal;
    }

    public void setShopTotal(String shopTotal) {
        this.shopTotal = shopTotal;
    }

    public String getDispatchShop() {
        return dispatchShop;
    }

    public void setDispatchShop(String dispatchShop) {
        this.dispatchShop = dispatchShop;
    }

    public String getShopPercent() {
        return shopPercent;
    }

    public void setShopPercent(String shopPercent) {
        this.shopPercent = shopPercent;
    }

    public String getTruckTotal() {
        return truckTotal;
    }

    public void setTruckTotal(String truckTotal) {
        this.truckTotal = truckTotal;
    }

    public String getDispatchTruck() {
        return dispatchTruck;
    }

    public void setDispatchTruck(String dispatchTruck) {
        this.dispatchTruck = dispatchTruck;
    }

    public String getChainBusPercent() {
        return chainBusPercent;
    }

    public void setChainBusPercent(String chainBusPercent) {
        this.chainBusPercent = chainBusPercent;
    }
}
