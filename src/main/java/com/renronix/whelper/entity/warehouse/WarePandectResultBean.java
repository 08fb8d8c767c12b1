/*
 * Holds six WarePandectBean entries side by side: three with dc-prefixed names (receive, assemble
 * plate, package board) and three with ew-prefixed names (big shop, small shop, chain bus). Each
 * accessor stores or returns the same object reference without copying, so a caller that changes a
 * returned bean changes the one held here. All six start null, so a caller must check each one
 * before calling getMessage or any other method on it.
 */
package com.renronix.whelper.entity.warehouse;

public class WarePandectResultBean {
    private WarePandectBean dcReceiveRate;
    private WarePandectBean dcAssemblePlateRate;
    private WarePandectBean dcPackageBoardRate;
    private WarePandectBean ewBigShopRate;
    private WarePandectBean ewSmallShopRate;
    private WarePandectBean ewChainBusRate;

    public WarePandectBean getDcReceiveRate() {
        return dcReceiveRate;
    }

    public void setDcReceiveRate(WarePandectBean dcReceiveRate) {
        this.dcReceiveRate = dcReceiveRate;
    }

    public WarePandectBean getDcAssemblePlateRate() {
        return dcAssemblePlateRate;
    }

    public void setDcAssemblePlateRate(WarePandectBean dcAssemblePlateRate) {
        this.dcAssemblePlateRate = dcAssemblePlateRate;
    }

    public WarePandectBean getDcPackageBoardRate() {
        return dcPackageBoardRate;
    }

    public void setDcPackageBoardRate(WarePandectBean dcPackageBoardRate) {
        this.dcPackageBoardRate = dcPackageBoardRate;
    }

    public WarePandectBean getEwBigShopRate() {
        return ewBigShopRate;
    }

    public void setEwBigShopRate(WarePandectBean ewBigShopRate) {
        this.ewBigShopRate = ewBigShopRate;
    }

    public WarePandectBean getEwSmallShopRate() {
        return ewSmallShopRate;
    }

    public void setEwSmallShopRate(WarePandectBean ewSmallShopRate) {
        this.ewSmallShopRate = ewSmallShopRate;
    }

    public WarePandectBean getEwChainBusRate() {
        return ewChainBusRate;
    }

    public void setEwChainBusRate(WarePandectBean ewChainBusRate) {
        this.ewChainBusRate = ewChainBusRate;
    }
}
