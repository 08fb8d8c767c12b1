/*
 * Holds a barcode type and a station use type as plain ints; can2Info reads only the station use
 * type.
 */
package com.renronix.whelper.entity.general;

/**
 * barCodeType
 */
public class BarCodeType {

    private int barCodeType;
    private int stationUseType;

    public int getBarCodeType() {
        return barCodeType;
    }

    public void setBarCodeType(int barCodeType) {
        this.barCodeType = barCodeType;
    }

    public int getStationUseType() {
        return stationUseType;
    }

    public void setStationUseType(int stationUseType) {
        this.stationUseType = stationUseType;
    }

    /**
     * 判断是否能二次扫描
     */
    public boolean can2Info() {
        // True only when stationUseType is exactly 1; the default 0 and every other value give
        // false.
        return 1 == stationUseType;
    }
}
